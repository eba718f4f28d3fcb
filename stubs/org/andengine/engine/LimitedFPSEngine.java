// Stand-in for AndEngine's LimitedFPSEngine (AndEngine is not served here): an Engine whose frames
// come at most at the given rate.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
    private final int mFramesPerSecond;

    public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
        super(pEngineOptions);
        this.mFramesPerSecond = pFramesPerSecond;
    }

    @Override
    public int getFramesPerSecond() { return this.mFramesPerSecond; }
}
