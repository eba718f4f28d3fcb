// Stand-in for AndEngine's EngineOptions (AndEngine is not served here): it hands on the camera.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
    private final Camera mCamera;

    public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
        this.mCamera = pCamera;
    }

    public Camera getCamera() { return this.mCamera; }
}
