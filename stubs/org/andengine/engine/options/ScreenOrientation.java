// Stand-in for AndEngine's ScreenOrientation (AndEngine is not served here).
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_FIXED
}
