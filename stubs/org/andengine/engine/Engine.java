// Stand-in for AndEngine's Engine (AndEngine is not served here): each frame updates the handlers,
// the scene and the camera with the time since the last frame, then draws the scene.
package org.andengine.engine;

import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.util.GLState;

public class Engine {
    protected Camera mCamera;
    protected Scene mScene;
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private long mLastTick;

    public Engine(final EngineOptions pEngineOptions) {
        this.mCamera = pEngineOptions.getCamera();
    }

    public Camera getCamera() { return this.mCamera; }
    public Scene getScene() { return this.mScene; }
    public void setScene(final Scene pScene) { this.mScene = pScene; }

    public int getFramesPerSecond() { return 60; }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    /** Starts counting the elapsed time anew, so the first frame after it gets 0. */
    public void start() {
        this.mLastTick = 0;
    }

    public void onDrawFrame(final GLState pGLState) throws InterruptedException {
        final long now = SystemClock.uptimeMillis();
        final float secondsElapsed = (this.mLastTick == 0) ? 0 : (now - this.mLastTick) / 1000f;
        this.mLastTick = now;
        for (int i = 0; i < this.mUpdateHandlers.size(); i++) {
            this.mUpdateHandlers.get(i).onUpdate(secondsElapsed);
        }
        if (this.mScene != null) {
            this.mScene.onUpdate(secondsElapsed);
            this.mScene.onDraw(pGLState, this.mCamera);
        }
    }
}
