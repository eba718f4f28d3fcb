/*
 * Renders an aquarium live wallpaper with AndEngine: a background scaled to a virtual canvas whose
 * longer side is 1200 units, plus fish, sand, bubbles and a tappable stain sprite. Engine options
 * fix the scene size and camera, onCreateResources loads the textures, and onPopulateScene builds
 * the sprites through LoadResources. A per-frame update handler compares App preferences with
 * snapshots kept in fields, then reloads the background or rebuilds every entity. With the water
 * shader on, each frame renders into a RenderTexture that is redrawn through a ripple shader
 * driven by touches, while home-screen offsets pan the camera.
 */
package com.elvolor.tropicfishesaquarium;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.BaseBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;
import org.andengine.utils.MScene;
import org.andengine.utils.ParticleBubble;
import org.andengine.utils.ShaderScrRipple;
import org.andengine.utils.SpriteFish;
import org.andengine.utils.SpriteStain;
import org.andengine.utils.Utils;

public class LiveWallpaperService extends BaseLiveWallpaperService implements
                                            SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Background texture, replaced by AtlasesLoad and ReloadBkg, which both unload the previous
     * one first.
     */
    BitmapTextureAtlas atlasBkg;
    BitmapTexture mNoiseTexture;
    ParticleBubble particleBubble;
    private MScene mScene;
    private SmoothCamera mCamera;
    /**
     * Filled by AtlasesLoad, so AtlasesLoad must run before LoadResources or ReloadBkg reads them.
     */
    ITextureRegion regionBkg, regionSand, regionBubble, regionTop, regionStainAd;
    Sprite spriteBkg, spriteTop, spriteSand;
    SpriteStain spriteStainAd;

    /**
     * Snapshots of the App values used for the last build; the update handler compares them with
     * App to detect changes.
     */
    int prfCount;
    boolean prfSand, prfWaterShader;

    /**
     * Time in milliseconds of the last ACTION_DOWN that was not treated as a double tap.
     */
    long lastTouch = 0;
    int homeScreensCount = 0, currentScreen = 0;
    int prfBkgSea = 0, prfBkgTank = 0;
    boolean prfUseSeaBkg = true;

    //Water Fishes
    float[] meshArray = new float[4 * 5];
    /**
     * FREESPACE is a one-pixel vertical padding inside each frame, and FRAMECOUNT is the number of
     * frames stacked vertically in each fish atlas.
     */
    final int FREESPACE = 1, FRAMECOUNT = 5;
    /**
     * Size of one frame cell, set to 175 by 102 in AtlasesLoad before the first loadFish call.
     */
    int FISHHEIGHT = 0, FISHWIDTH = 0;
    final Paint paint = new Paint();
    /**
     * Sizes the parallel per-fish arrays below; loadFish reads the assets gfx/fish0.png to
     * gfx/fish4.png by index.
     */
    final int FISHCOUNT = 5; //Don't change
    IBitmapTextureAtlasSource [] baseTextureSource = new IBitmapTextureAtlasSource[FISHCOUNT];
    ITiledTextureRegion [] regionsFishes = new ITiledTextureRegion[FISHCOUNT];
    IBitmapTextureAtlasSource [] decoratedTextureAtlasSource = new IBitmapTextureAtlasSource[FISHCOUNT];
    BitmapTextureAtlas [] fishAtlases = new BitmapTextureAtlas[FISHCOUNT];
    /**
     * AtlasesLoad fills slots 0 to 2 with sand, bubble and stain.
     */
    BitmapTextureAtlas [] atlases = new BitmapTextureAtlas[15];
    /**
     * Stays null until LoadResources runs with a positive fish count.
     */
    SpriteFish [] spritesFishes = null;

    /**
     * Scene units given to the longer screen side; the shorter side is scaled to keep the aspect
     * ratio.
     */
    float WIDTH = 1200;
    /**
     * Real pixels are used for the shader and the offscreen sprite, and scene units for entities
     * and the camera.
     */
    int realScreenWidth = 0, realScreenHeight = 0;
    float newScreenWidth = 0, newScreenHeight = 0;
    /**
     * mTouchX and mTouchY hold the last touch in scene units with the origin at the bottom.
     */
    float mTouchX = 0, mTouchY = 0, time = 0;

    //Water shader
    private float mDropCenterX = -1f, mDropCenterY = -1f;
    /**
     * mCurrentWaveLength counts down by 25 on each ripple draw, and 0 means no ripple. Starting at
     * 2000, a ripple lasts 80 draws, about 1.3 seconds at 60 fps.
     */
    private int mWaveLength = 2000, mCurrentWaveLength = 0;

    /**
     * Created lazily by initRenderTextures and dropped when the surface size changes, so it is
     * rebuilt at the new size.
     */
    public RenderTexture mRenderTexture = null;
    public UncoloredSprite mRenderTextureSprite = null;

    @Override
    public LimitedFPSEngine onCreateEngine(final EngineOptions pEngineOptions) {
        // The shader flag is read before the first frame; the update handler keeps it in step with
        // App afterwards.
        prfWaterShader = App.prfWaterShader;
       return getNewEngine(pEngineOptions);
    }

    //W shader
    LimitedFPSEngine getNewEngine(final EngineOptions pEngineOptions) {
        // Frame rate is capped at 60.
        return new LimitedFPSEngine(pEngineOptions,60) {
            private boolean mRenderTextureInitialized;
            @Override
            @SuppressLint("WrongCall")
            public void onDrawFrame(GLState pGLState) throws InterruptedException {
                if (!prfWaterShader) {
                    super.onDrawFrame(pGLState); //without Waves
                } else {
                    // Initialised inside the draw call because a GLState is only available there.
                    if (!this.mRenderTextureInitialized) {
                        initRenderTextures(pGLState);
                        this.mRenderTextureInitialized = true;
                    }

                    int surfaceWidth = mCamera.getSurfaceWidth();
                    int surfaceHeight = mCamera.getSurfaceHeight();

                    // The scene is redirected into the offscreen texture. The null checks let a
                    // frame go straight to the screen while the textures are being recreated.
                    if (mRenderTexture != null) mRenderTexture.begin(pGLState);

                    super.onDrawFrame(pGLState);

                    if (mRenderTexture != null) mRenderTexture.end(pGLState);

                    // An orthographic projection in surface pixels matches the sprite's pixel
                    // placement at half the screen size, so it covers the surface. Push and pop
                    // restore the camera projection for the next frame.
                    pGLState.pushProjectionGLMatrix();
                    pGLState.orthoProjectionGLMatrixf(0, surfaceWidth, 0, surfaceHeight, -1, 1);
                    if (mRenderTextureSprite != null) mRenderTextureSprite.onDraw(pGLState, this.mCamera);
                    pGLState.popProjectionGLMatrix();
                }
            }
        };
    }
    /**
     * Creates only the missing texture and sprite, so a repeat call just re-inits the existing
     * texture. onSurfaceChanged nulls both on a size change to force new ones.
     */
    void initRenderTextures(GLState pGLState) {
        int surfaceWidth = mCamera.getSurfaceWidth();
        int surfaceHeight = mCamera.getSurfaceHeight();

        //could be replaced with real sceen size

        if (mRenderTexture == null) mRenderTexture = new RenderTexture(getTextureManager(), surfaceWidth, surfaceHeight);
        mRenderTexture.init(pGLState);

        if (mRenderTextureSprite == null) {
            ITextureRegion renderTextureTextureRegion = TextureRegionFactory.extractFromTexture(mRenderTexture);
            // Centred at half the real pixel size to line up with the orthographic projection set
            // in onDrawFrame.
            mRenderTextureSprite = new UncoloredSprite(realScreenWidth / 2, realScreenHeight / 2, renderTextureTextureRegion, getVertexBufferObjectManager()) {
                @Override //preDraw invoked just before OpenGL draw, so we can add our own parameters to the shader at this point, so we can choose another shader (ShaderScrRipple)
                protected void preDraw(GLState pGLState, Camera pCamera) {
                    setShaderProgram(ShaderScrRipple.getInstance());
                    // The extra glUniform calls come after super.preDraw, which binds the shader
                    // program they must be written to.
                    super.preDraw(pGLState, pCamera);

                    // Example: from 2000, one draw leaves 1975, giving currentTime -1.975 and
                    // aliveTimer 0.9875. The values fall toward 0 as the ripple fades.
                    if (mCurrentWaveLength > 25) {
                        mCurrentWaveLength = mCurrentWaveLength - 25;
                    } else {
                        mCurrentWaveLength = 0;
                    }

                    float currentTime = -0.001f * mCurrentWaveLength;
                    float aliveTimer = (float) mCurrentWaveLength / mWaveLength;

                    // Screen size and drop centre are packed into one vec4, and elapsed time and
                    // remaining fraction into one vec2.
                    GLES20.glUniform4f(ShaderScrRipple.sUniformResolution, realScreenWidth, realScreenHeight, mDropCenterX, mDropCenterY);
                    GLES20.glUniform2f(ShaderScrRipple.sUniformTime, currentTime, aliveTimer);
                }
            };
        }
    }

    //Touch Events
    @Override
    public void _onTouch(MotionEvent event) {
        if (event != null) {
            // Converts pixels to scene units with Y flipped to a bottom origin. For example, on a
            // 1080 by 1920 portrait screen the scene is 675 by 1200, so a touch at (540, 480)
            // becomes (337.5, 900).
            mTouchX = event.getX() * newScreenWidth / realScreenWidth;
            mTouchY = newScreenHeight - event.getY() * newScreenHeight / realScreenHeight;

            // Left edge of the camera in scene units. Fishes get scene X and the bottom-origin Y
            // that they are placed in.
            float x = mCamera.getCenterX() - newScreenWidth / 2f;
            if (spritesFishes != null) {
                for (int i = 0; i < spritesFishes.length; i++) {
                    if (spritesFishes[i] != null) {
                        spritesFishes[i]._touch(mTouchX + x, mTouchY);
                    }
                }
            }

            //SpriteStain Event
            if ((event.getAction() == MotionEvent.ACTION_UP) && (spriteStainAd != null)) {
                // The stain follows the camera, so the touch is tested in scene units like the
                // fishes.
                if (spriteStainAd.contains(mTouchX + x, mTouchY)) {
                    spriteStainAd._up(getApplicationContext());
                }
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A new ripple starts only after the previous one has counted down to zero.
                if (mCurrentWaveLength == 0) {
                    mCurrentWaveLength = mWaveLength;
                    mDropCenterX = mTouchX;
                    mDropCenterY = mTouchY;
                }

                long curTime = System.currentTimeMillis();
                // A down event that comes 2 to 299 ms after the recorded one counts as a double
                // tap when App.prfDoubleTap is set, and is passed to App.incrementBkg.
                if ((curTime - lastTouch > 1) && (curTime - lastTouch < 300) && (App.prfDoubleTap)) {
                    //Double tap event
                    App.incrementBkg(this);
                } else {
                    lastTouch = curTime;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mTouchX = event.getX();
                mTouchY = event.getY();
            }
            // Forwards the event to the base service for scene touch handling.
            super._onTouch(event);   //Scene Touch Event
        }
    }
    /**
     * Reads the default display size into the real-pixel fields; this is used before any surface
     * exists.
     */
    void getScreenWidthHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        realScreenWidth = displayMetrics.widthPixels;
        realScreenHeight = displayMetrics.heightPixels;
    }
    /**
     * Builds every scene entity from the loaded regions. The background is placed first because
     * the camera bounds, fish and sand are derived from it. freeRes clears the existing entities
     * so that rebuilt ones are not stacked on top.
     */
    void LoadResources(boolean freeRes) {
        if (freeRes) mScene._freeEntities();

        //Background
        float newHeight = newScreenHeight;
        float newWidth = Utils.proportionalF(regionBkg.getHeight(), newHeight, regionBkg.getWidth());
        // Widened to at least 110% of the scene width, and in portrait to 110% of the height,
        // leaving room to pan. In a 675 by 1200 portrait scene the width is at least 1320.
        if (newWidth < newScreenWidth * (1f + 0.1f)) newWidth = newScreenWidth * (1f + 0.1f);
        if (newScreenHeight > newScreenWidth) if (newWidth < newScreenHeight * (1f + 0.1f)) newWidth = newScreenHeight * (1f + 0.1f);
        spriteBkg = new Sprite(0.5f * newScreenWidth, 0.5f * newHeight, newWidth, newHeight, regionBkg, getVertexBufferObjectManager()) {
            @Override protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };
        spriteBkg.setZIndex(0);
        mScene.attachChild(spriteBkg);

        //Setting Camera Bounds
        float minX = spriteBkg.getX() - spriteBkg.getWidth() * 0.5f;
        float maxX = spriteBkg.getX() + spriteBkg.getWidth() * 0.5f;
        mCamera.setBoundsEnabled(true);
        mCamera.setBounds(minX, newScreenHeight/2, maxX, newScreenHeight/2);

        //Let's draw fishes
        prfCount = App.prfCount; prfUseSeaBkg = App.prfUseSeaBkg;
        if (prfCount > 0) {
            spritesFishes = new SpriteFish[prfCount];
            int curIndex = 0;
            for (int i=0; i<spritesFishes.length; i++) {
                // Fish cycle through the five textures; with a count of 7 the indices are 0, 1, 2,
                // 3, 4, 0, 1.
                if (curIndex >= regionsFishes.length) curIndex = 0;
                spritesFishes[i] = new SpriteFish(spriteBkg, regionsFishes[curIndex], getVertexBufferObjectManager());
                spritesFishes[i].setZIndex(10); //fishes before particles
                mScene.attachChild(spritesFishes[i]);

                //Small fish
                if (!prfUseSeaBkg) {
                    spritesFishes[i].setScale(0.43f);
                    spritesFishes[i].setColor(0.7f, 0.7f, 0.7f);
                }
                curIndex++;
            }
        }

        //Draw Sand
        prfSand = App.prfSand;
        if (prfSand) {
            newWidth = spriteBkg.getWidth();
            newHeight = Utils.proportionalF(regionSand.getWidth(), newWidth, regionSand.getHeight());
            // Centred at half its height so its bottom edge sits at scene Y 0, and as wide as the
            // background.
            spriteSand = new Sprite(spriteBkg.getX(), 0.5f * newHeight, newWidth, newHeight, regionSand, getVertexBufferObjectManager());
            spriteSand.setZIndex(100); //sand before windows ads, sort child by zIndex values
            mScene.attachChild(spriteSand);
        }

        //Let's draw bubbles
        particleBubble = new ParticleBubble(newScreenWidth, newScreenHeight, regionBubble, getVertexBufferObjectManager());
        // Z order is background 0, bubbles 2, fish 10, sand 100 and stain 200; sortChildren at the
        // end applies it.
        particleBubble.setZIndex(2); //Particles before Stains!
        mScene.attachChild(particleBubble);

        spriteStainAd = new SpriteStain("00000000-0000-0000-0000-000000000000", this, mCamera, newScreenWidth, newScreenHeight, regionStainAd, getVertexBufferObjectManager());
        spriteStainAd.setZIndex(200);
        mScene.attachChild(spriteStainAd);

        mScene.sortChildren();
    }
    /**
     * Loads textures into atlases. With freeResources set, entities, the background atlas and the
     * shared atlases are unloaded first. The fish atlases are built only once, guarded by
     * fishAtlases[0].
     */
    void AtlasesLoad(boolean freeResources) {

        //Defining Paths
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        //ReCreating all Atlases
        if (freeResources) {
            mScene._freeEntities();
            if (atlasBkg != null) {atlasBkg.unload(); atlasBkg.clearTextureAtlasSources(); atlasBkg = null;}
            for (int i=0; i< atlases.length; i++) {
                if (atlases[i] != null) {atlases[i].unload(); atlases[i].clearTextureAtlasSources(); atlases[i] = null;}
            }
        }

        //Background PNG
        String s = null;
        // The asset path comes from the preference index; for example prfBkgSea 3 gives
        // "sea/3.jpg" under gfx/.
        prfBkgSea = App.prfBkgSea; prfBkgTank = App.prfBkgTank; prfUseSeaBkg = App.prfUseSeaBkg;
        if (prfUseSeaBkg) {
            s = "sea/" +  Integer.toString(prfBkgSea) + ".jpg";
        } else {  //Tank
            s = "tank/" +  Integer.toString(prfBkgTank) + ".jpg";
        }
        // The atlas is fixed at 1200 by 750, so the background asset must fit inside it.
        atlasBkg = new BitmapTextureAtlas(getTextureManager(), 1200, 750, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionBkg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBkg, this, s, 0, 0);
        atlasBkg.load();

        // Indexes the shared atlases array: sand 0, bubble 1, stain 2.
        int curAtlas = 0;
        //Sand PNG
        atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(), 1200, 56, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionSand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[curAtlas], this, "sand.png", 0, 0);
        atlases[curAtlas].load();
        curAtlas++;

        //Bubble PNG
        atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionBubble = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[curAtlas], this, "bubble.png", 0, 0);
        atlases[curAtlas].load();
        curAtlas++;

        //Stain PNG
        atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(), 155, 145, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionStainAd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[curAtlas], this, "stain_ad.png", 0, 0);
        atlases[curAtlas].load();
        curAtlas++;

        //Fishes PNG
        paint.setAntiAlias(true);
        paint.setDither(true);
        if (fishAtlases[0] == null) {
            // curAtlas restarts at 0 because fish use the separate fishAtlases array, one slot per
            // fish.
            FISHWIDTH = 175; FISHHEIGHT = 102; curAtlas = 0;
            for (int i=0; i<regionsFishes.length;i++) {
                loadFish(curAtlas, i);
                curAtlas++;
            }
        }
    }

    /**
     * Replaces only the background texture and sprite, then resets the fish look for sea or tank.
     * The other entities and the camera bounds are kept, and the width is only clamped to the
     * scene width.
     */
    void ReloadBkg() {
        //ReCreating Background Atlas
        if (atlasBkg != null) {atlasBkg.unload(); atlasBkg.clearTextureAtlasSources(); atlasBkg = null;}
        if (spriteBkg != null) {spriteBkg.detachSelf(); spriteBkg = null;}

        String s = null;
        prfBkgSea = App.prfBkgSea; prfBkgTank = App.prfBkgTank; prfUseSeaBkg = App.prfUseSeaBkg;
        if (prfUseSeaBkg) {
            s = "sea/" +  Integer.toString(prfBkgSea) + ".jpg";
        } else {  //Tank
            s = "tank/" +  Integer.toString(prfBkgTank) + ".jpg";
        }
        atlasBkg = new BitmapTextureAtlas(getTextureManager(), 1200, 750, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionBkg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBkg, this, s, 0, 0);
        atlasBkg.load();

        //Creating background sprite
        float newHeight = newScreenHeight;
        float newWidth = Utils.proportionalF(regionBkg.getHeight(), newHeight, regionBkg.getWidth());
        if (newWidth < newScreenWidth) newWidth = newScreenWidth;
        spriteBkg = new Sprite(0.5f * newScreenWidth, 0.5f * newHeight, newWidth, newHeight, regionBkg, getVertexBufferObjectManager()) {
            @Override protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };
        spriteBkg.setZIndex(0);
        mScene.attachChild(spriteBkg);

        //small fish
        if (spritesFishes != null) {
            for (int i=0; i<spritesFishes.length; i++) {
                if (spritesFishes[i] != null) {
                    if (!prfUseSeaBkg) {
                        spritesFishes[i].setScale(0.43f);
                        spritesFishes[i].setColor(0.7f, 0.7f, 0.7f); //small fish coloration granulation
                    } else {
                        // With the sea background, fish return to full size and colour, undoing
                        // the tank shrink.
                        spritesFishes[i].setScale(1f);
                        spritesFishes[i].setColor(1f, 1f, 1f);
                    }
                }
            }
        }

        //Sort Children
        mScene.sortChildren();
    }

    /**
     * Builds a tiled region of FRAMECOUNT frames stacked vertically. Each frame redraws the fish
     * bitmap through a warped mesh when the atlas loads its decorated source.
     */
    void loadFish(final int curAtlas, final int fishNumber) {
        fishAtlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(), FISHWIDTH, FISHHEIGHT * FRAMECOUNT, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        baseTextureSource[fishNumber] = new EmptyBitmapTextureAtlasSource(FISHWIDTH, FISHHEIGHT * FRAMECOUNT);
        decoratedTextureAtlasSource[fishNumber] = new BaseBitmapTextureAtlasSourceDecorator(baseTextureSource[fishNumber]) {
            @Override
            protected void onDecorateBitmap(Canvas pCanvas) throws Exception {
                final InputStream fishStream = getAssets().open("gfx/fish" +  Integer.toString(fishNumber) + ".png");
                final Bitmap fish = BitmapFactory.decodeStream(fishStream);
                fishStream.close();
                for (int i = 0; i < FRAMECOUNT; i++) {
                    // Frame i starts at 102 times i. inc is -2i, which pulls the left column in by
                    // 4i pixels and squeezes it 2i pixels at top and bottom. Frame 2 has left x 8
                    // and top y 209.
                    final float topInc = FISHHEIGHT * i;
                    final float inc = i * -2;
                    int index = 0;
                    //from the top left corner clockwise
                    meshArray[index++] = -2f * inc;                   meshArray[index++] = topInc - FREESPACE * inc + FREESPACE;
                    meshArray[index++] = FISHWIDTH * 0.3f;            meshArray[index++] = topInc + FREESPACE;
                    meshArray[index++] = FISHWIDTH * 0.7f;            meshArray[index++] = topInc + FREESPACE;
                    meshArray[index++] = FISHWIDTH;                   meshArray[index++] = topInc + FREESPACE;
                    meshArray[index++] = -2f * inc;                   meshArray[index++] = fish.getHeight() + topInc + inc + FREESPACE;
                    meshArray[index++] = FISHWIDTH * 0.3f;            meshArray[index++] = fish.getHeight() + topInc + FREESPACE;
                    meshArray[index++] = FISHWIDTH * 0.7f;            meshArray[index++] = fish.getHeight() + topInc + FREESPACE;
                    meshArray[index++] = FISHWIDTH;                   meshArray[index++] = fish.getHeight() + topInc + FREESPACE;
                    //draw mesh
                    pCanvas.drawBitmapMesh(fish, 3, 1, meshArray, 0, null, 0, paint);
                }
                // Recycled only after all frames have been drawn from it.
                fish.recycle();
            }
            @Override
            public BaseBitmapTextureAtlasSourceDecorator deepCopy() {
                return null;
            }
        };
        // One column and FRAMECOUNT rows, matching the vertical layout drawn above.
        regionsFishes[fishNumber] = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(fishAtlases[curAtlas], decoratedTextureAtlasSource[fishNumber], 0, 0, 1, FRAMECOUNT);
        fishAtlases[curAtlas].load();
    }


    /**
     * Preferences load first because AtlasesLoad reads App values. The ripple shader is loaded
     * here so the offscreen sprite can use it.
     */
    @Override
    public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
        //Let's load preferences
        App.getCommonOptions(getApplicationContext());

        getScreenWidthHeight(); //Getting Screen W & H
        AtlasesLoad(false); //Loading Atlases

        //Load Water Shader
        getShaderProgramManager().loadShaderProgram(ShaderScrRipple.getInstance());

        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        // Used as a per-frame update handler that re-reads App options on every update.
        mEngine.registerUpdateHandler(new FPSLogger() {
            @Override
            public void onUpdate(final float pSecondsElapsed) {

                App.getCommonOptions(LiveWallpaperService.this);

                if (prfWaterShader != App.prfWaterShader) {
                    prfWaterShader = App.prfWaterShader;
                }

                // A background change triggers ReloadBkg, while a sand or count change rebuilds
                // everything; both can run in the same update.
                if ((prfUseSeaBkg != App.prfUseSeaBkg) || (prfBkgSea != App.prfBkgSea) || (prfBkgTank != App.prfBkgTank)) {
                    ReloadBkg();
                }

                 if ((prfSand != App.prfSand) || (App.prfCount != prfCount)) {
                     LoadResources(true); //Recreate resources on the fly
                 }
            }
            @Override
            public void reset() {
            }
        });

        // The scene is created only after the handler is registered.
        mScene = new MScene();
        pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        getScreenWidthHeight();

        //Scaling the screen to the virtual width
        if (realScreenHeight > realScreenWidth) {
            newScreenWidth = realScreenWidth * WIDTH / realScreenHeight; newScreenHeight = WIDTH;      //Portrait
        } else {
            newScreenWidth = WIDTH; newScreenHeight = realScreenHeight * WIDTH / realScreenWidth;      //Landscape
        }

        // Smooth camera with a maximum velocity of 35 on both axes and a zoom change of 5, centred
        // on the scene at once.
        this.mCamera = new SmoothCamera(0, 0, newScreenWidth, newScreenHeight, 35, 35, 5);
        mCamera.setCenterDirect(newScreenWidth / 2, newScreenHeight / 2);
        mCamera.setResizeOnSurfaceSizeChanged(true);

        // Fixed portrait orientation with a fill resolution policy using this camera.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.mCamera);

        return engineOptions;
    }

    @Override
    public void onSurfaceChanged(GLState pGLState, final int pWidth, final int pHeight) {
        // The scene is rebuilt only when the pixel size changes, and the render objects are
        // dropped so initRenderTextures recreates them at the new size.
        if ((realScreenWidth != pWidth) || (realScreenHeight != pHeight)) {
            realScreenWidth = pWidth; realScreenHeight = pHeight;
            if (realScreenHeight > realScreenWidth) {
                newScreenWidth = realScreenWidth * WIDTH / realScreenHeight; newScreenHeight = WIDTH; //Portrait
            } else {
                newScreenWidth = WIDTH; newScreenHeight = realScreenHeight * WIDTH / realScreenWidth; //Landscape
            }

            //Change AntiBorderCut
            LoadResources(true);

            //then destroy Water To Change Size
            if (mRenderTextureSprite != null) {this.mRenderTextureSprite.detachSelf(); this.mRenderTextureSprite = null;}
            if (mRenderTexture != null) {this.mRenderTexture.unload(); this.mRenderTexture = null;}

        }
        // Runs on every surface change so the offscreen texture is re-inited in the current GL
        // state.
        initRenderTextures(pGLState);
        mCamera.setSurfaceSize(0, 0, realScreenWidth, realScreenHeight);
        mCamera.setCenter(newScreenWidth / 2, newScreenHeight / 2);
        super.onSurfaceChanged(pGLState, pWidth, pHeight);
    }

    @Override
    public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
        LoadResources(true);
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    //Screen Move Methods
    @Override
    protected void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
        super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);

        // A step of 0 is skipped, which also avoids a division by zero. Example: step 0.25 gives 5
        // screens, and offset 0.5 gives screen 2.
        if (pXOffsetStep != 0) {
            homeScreensCount = (int)(1f / pXOffsetStep) + 1;
            currentScreen = (int) (pXOffset / pXOffsetStep);
            if (homeScreensCount != 0) {
                float y = mCamera.getCenterY();
                float minX = mCamera.getBoundsXMin();
                float maxX = mCamera.getBoundsXMax();

                // Example: a background at x 337.5 with width 1320 has bounds -322.5 to 997.5, so
                // each screen spans 264. Screen 2 then centres at 337.5, the middle of the
                // background.
                float oneScreenDistance = (maxX - minX) / (homeScreensCount);
                float newX = (currentScreen * oneScreenDistance) + minX + 0.5f * oneScreenDistance;
                this.mCamera.setCenter(newX, y);
            }
        }
    }
}
