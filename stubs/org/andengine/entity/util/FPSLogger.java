// Stand-in for AndEngine's FPSLogger (AndEngine is not served here): an update handler that logs nothing.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
    @Override
    public void onUpdate(final float pSecondsElapsed) {
    }

    @Override
    public void reset() {
    }
}
