// Stand-in for AndEngine's BaseLiveWallpaperService (AndEngine is not served here; nothing is
// rendered): a WallpaperService whose engine builds the game (engine options, engine, resources,
// scene, populate) when the first surface comes, hands on touches, offsets and surface sizes, and
// while visible draws frames on the main looper at the engine's rate.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Runs the game's lifecycle without OpenGL. AndEngine renders through a GL surface on a render
 * thread of its own, but this engine calls the engine's onDrawFrame on the main looper, and only
 * while the wallpaper is visible. Each frame is rescheduled every 1000 / frames-per-second whole
 * milliseconds, so 16 ms at 60. An IOException from onPopulateScene is rethrown as
 * IllegalStateException. An InterruptedException from a frame ends the frame loop until visibility
 * next changes.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
    protected org.andengine.engine.Engine mEngine;
    private final TextureManager mTextureManager = new TextureManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final ShaderProgramManager mShaderProgramManager = new ShaderProgramManager();
    private final GLState mGLState = new GLState();
    private boolean mGameCreated;

    @Override
    public void onCreate() {
        super.onCreate();
        this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
    }

    @Override
    public org.andengine.engine.Engine onCreateEngine(final EngineOptions pEngineOptions) {
        return new org.andengine.engine.Engine(pEngineOptions);
    }

    public org.andengine.engine.Engine getEngine() { return this.mEngine; }
    public TextureManager getTextureManager() { return this.mTextureManager; }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mVertexBufferObjectManager; }
    public ShaderProgramManager getShaderProgramManager() { return this.mShaderProgramManager; }

    private void onCreateGame() {
        this.onCreateResources(() -> this.onCreateScene(pScene -> {
            this.mEngine.setScene(pScene);
            try {
                this.onPopulateScene(pScene, () -> this.mGameCreated = true);
            } catch (final IOException e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    /** The scene has no touch areas of its own. */
    public void _onTouch(final MotionEvent pMotionEvent) {
    }

    public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
    }

    protected void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    private class WallpaperEngine extends WallpaperService.Engine {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Runnable mDrawFrame = new Runnable() {
            @Override
            public void run() {
                try {
                    mEngine.onDrawFrame(mGLState);
                } catch (final InterruptedException e) {
                    return;
                }
                mHandler.postDelayed(this, 1000 / mEngine.getFramesPerSecond());
            }
        };

        @Override
        public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
            super.onSurfaceCreated(pSurfaceHolder);
            if (!mGameCreated) onCreateGame();
        }

        @Override
        public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
            super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
            mEngine.getCamera().setSurfaceSize(0, 0, pWidth, pHeight);
            BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
        }

        @Override
        public void onVisibilityChanged(final boolean pVisible) {
            mHandler.removeCallbacks(this.mDrawFrame);
            if (pVisible) {
                mEngine.start();
                mHandler.post(this.mDrawFrame);
            }
        }

        @Override
        public void onTouchEvent(final MotionEvent pMotionEvent) {
            _onTouch(pMotionEvent);
        }

        @Override
        public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
            BaseLiveWallpaperService.this.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
        }

        @Override
        public void onDestroy() {
            mHandler.removeCallbacks(this.mDrawFrame);
            super.onDestroy();
        }
    }
}
