// Stand-in for AndEngine's FillResolutionPolicy (AndEngine is not served here): the view fills the surface.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
