/*
 * Drives LiveWallpaperService the way Android runs a live wallpaper: the service is set up, an
 * engine is created, and its surface is created, sized to 320 by 470 and shown. Frames advance by
 * idling the main looper for a given number of milliseconds. store writes settings and makes App
 * reread them at once. touch maps a scene point back to screen pixels before sending it. The tests
 * then check sizes, z order and children, and how settings, touches, home-screen offsets and a
 * surface change alter them, plus the ripple shader path.
 */
package com.elvolor.tropicfishesaquarium;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.utils.ShaderScrRipple;
import org.andengine.utils.SpriteFish;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
    private LiveWallpaperService service;
    private WallpaperService.Engine engine;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // App's static settings are reset so each test starts from the preference defaults.
        App.sharedPref = null;
        App.lastPrefsLoad = 0;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores settings as the settings screen does and lets App read them at once. */
    private void store(Object... keysAndValues) {
        SharedPreferences.Editor editor = prefs.edit();
        // Arguments alternate key and value; the value's type picks the editor method, with
        // anything not Boolean or Integer cast to String.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else editor.putString(key, (String) value);
        }
        editor.commit();
        // Zeroing lastPrefsLoad lifts the five-second skip, so getCommonOptions rereads what was
        // just committed.
        App.lastPrefsLoad = 0;
        App.getCommonOptions(RuntimeEnvironment.getApplication());
    }

    /** Starts the wallpaper as Android does: service, engine, surface, shown. */
    private void start() {
        service = Robolectric.setupService(LiveWallpaperService.class);
        engine = service.onCreateEngine();
        // The callbacks run in Android's order: create, surface created, surface sized, then
        // visible.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 320, 470);
        engine.onVisibilityChanged(true);
    }

    private void frames(long millis) {
        // Idling the main looper for this many milliseconds runs the work posted in that span,
        // which here includes the wallpaper's frames.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private Scene scene() {
        return service.getEngine().getScene();
    }

    private List<Integer> zOrder() {
        List<Integer> z = new ArrayList<>();
        // Collects each child's z index in child order, so a test checks both the count and the
        // layering.
        for (int i = 0; i < scene().getChildCount(); i++) z.add(scene().getChildByIndex(i).getZIndex());
        return z;
    }

    /** A touch at a point of the scene, given in the screen's pixels with Android's top origin. */
    private void touch(int action, float sceneX, float sceneY) {
        // The camera's left edge in scene units is its centre minus half the virtual width.
        float left = service.getEngine().getCamera().getCenterX() - service.newScreenWidth / 2f;
        // The offset from that edge is scaled from virtual units to real pixels.
        float x = (sceneX - left) * service.realScreenWidth / service.newScreenWidth;
        // Scene y grows upward from the bottom while Android's y grows downward from the top, so
        // the point is measured down from the top of the virtual height before scaling.
        float y = (service.newScreenHeight - sceneY) * service.realScreenHeight / service.newScreenHeight;
        // The event carries one pointer at the computed pixels and no meta state.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        engine.onTouchEvent(event);
    }

    @Test
    public void startBuildsTheSceneFromTheSettings() {
        start();
        // 320x470 portrait: a virtual 817x1200 screen, the 1200x750 background scaled to 1920x1200.
        assertEquals(1200f, service.spriteBkg.getHeight(), 0.01f);
        assertEquals(1920f, service.spriteBkg.getWidth(), 0.01f);
        // The left bound sits 960 units, half the 1920 width, left of the background's x, so that
        // x is the background's centre.
        assertEquals(service.spriteBkg.getX() - 960f, service.getEngine().getCamera().getBoundsXMin(), 0.01f);
        // 13 fishes match the prfCount default, and scale 1 is the sea size; tank fishes are
        // smaller, as the next test shows.
        assertEquals(13, service.spritesFishes.length);
        assertEquals(1f, service.spritesFishes[0].getScaleX(), 0f);
        assertSame(scene(), service.spriteSand.getParent());
        assertSame(scene(), service.particleBubble.getParent());
        assertSame(scene(), service.spriteStainAd.getParent());
        // In child order the 17 z indexes open with 0, 2 and 10 and close with 10, 100 and 200.
        List<Integer> z = zOrder();
        assertEquals(17, z.size());
        assertEquals(List.of(0, 2, 10), z.subList(0, 3));
        assertEquals(List.of(10, 100, 200), z.subList(14, 17));
    }

    @Test
    public void tankFishesAreSmallAndGreyAndSandIsLeftOut() {
        // With the tank background, sand off and 3 fishes, the scene drops to six children: the z
        // 100 child is gone and three children sit at z 10, one per fish.
        store("prfUseSeaBkg", false, "prfSand", false, "prfCount", 3);
        start();
        assertEquals(List.of(0, 2, 10, 10, 10, 200), zOrder());
        // Every tank fish is scaled to 0.43 and tinted with red at 0.7.
        for (SpriteFish fish : service.spritesFishes) {
            assertEquals(0.43f, fish.getScaleX(), 0f);
            assertEquals(0.7f, fish.getRed(), 0f);
        }
    }

    @Test
    public void fishTexturesAreFiveFramesWarpedThroughTheMesh() {
        start();
        // Each fish region is a strip of 5 tiles, 175 by 102 each, so the loaded bitmap is 5 × 102
        // = 510 pixels tall.
        for (int i = 0; i < service.FISHCOUNT; i++) {
            assertEquals(5, service.regionsFishes[i].getTileCount());
            assertEquals(175f, service.regionsFishes[i].getWidth(), 0f);
            assertEquals(102f, service.regionsFishes[i].getHeight(), 0f);
            Bitmap frames = service.decoratedTextureAtlasSource[i].onLoadBitmap(Bitmap.Config.ARGB_8888);
            assertEquals(510, frames.getHeight());
            for (int frame = 0; frame < 5; frame++) {
                // Sampling the middle of each frame, at x 87 and y 102 × frame + 51, shows every
                // frame has visible pixels.
                assertNotEquals(0, Color.alpha(frames.getPixel(87, 102 * frame + 51)));
            }
            // The mesh moves the left edge of frame 4 right by 16 pixels.
            assertNotEquals(0, Color.alpha(frames.getPixel(6, 51)));
            // Row 102 × 4 + 51 = 459 is the middle of frame 4, where x 6 lies left of the shifted
            // edge.
            assertEquals(0, Color.alpha(frames.getPixel(6, 102 * 4 + 51)));
        }
    }

    @Test
    public void framesMoveFishesAndApplyChangedSettings() {
        start();
        SpriteFish fish = service.spritesFishes[0];
        float x = fish.getX();
        // Half a second of frames must move the first fish off its starting x.
        frames(500);
        assertNotEquals(x, fish.getX(), 0.001f);

        Sprite background = service.spriteBkg;
        SpriteFish[] fishes = service.spritesFishes;
        // A new sea background replaces the background sprite within 20 ms of frames but keeps the
        // fish array.
        store("prfBkgSea", "3");
        frames(20);
        assertNotSame(background, service.spriteBkg);
        assertSame(fishes, service.spritesFishes);
        assertEquals(3, service.prfBkgSea);

        // A count and a sea/tank change read in the same poll apply both.
        Object seaRegion = service.regionBkg;
        store("prfCount", 4, "prfUseSeaBkg", false);
        frames(20);
        // Four fishes leave 8 children, and the background region object is replaced because the
        // tank image took the sea image's place.
        assertEquals(4, service.spritesFishes.length);
        assertEquals(8, scene().getChildCount());
        assertNotSame(seaRegion, service.regionBkg);
    }

    @Test
    public void touchesScatterFishesSwitchBackgroundsAndOpenTheStain() throws Exception {
        start();
        SpriteFish fish = service.spritesFishes[0];
        // The fish sits 10 units left of a move event, and within 100 ms it is expected to flip
        // and swim left past x 380.
        fish.setPosition(400, 300);
        touch(MotionEvent.ACTION_MOVE, 410, 300);
        frames(100);
        assertTrue(fish.isFlippedHorizontal());
        assertTrue(fish.getX() < 380);

        Sprite background = service.spriteBkg;
        // Two downs at the same point 50 ms apart count as a double tap, which advances the sea
        // background to 1 and replaces its sprite.
        touch(MotionEvent.ACTION_DOWN, 400, 400);
        Thread.sleep(50);
        touch(MotionEvent.ACTION_DOWN, 400, 400);
        frames(20);
        assertEquals(1, App.prfBkgSea);
        assertNotSame(background, service.spriteBkg);

        // With prfDoubleTap off, the same pair of taps leaves the background at 1.
        store("prfDoubleTap", false);
        touch(MotionEvent.ACTION_DOWN, 400, 400);
        Thread.sleep(50);
        touch(MotionEvent.ACTION_DOWN, 400, 400);
        assertEquals(1, App.prfBkgSea);

        // The stain shows after 120 s when online; an up on it, on any home screen, opens its link.
        engine.onOffsetsChanged(0.25f, 0f, 0.25f, 0f, 0, 0);
        // 121 s passes the stain's 120-s wait, and 3 more seconds let it fade in before the up
        // lands on its position.
        service.spriteStainAd.onUpdate(121);
        service.spriteStainAd.onUpdate(3);
        touch(MotionEvent.ACTION_UP, service.spriteStainAd.getX(), service.spriteStainAd.getY());
        // Robolectric records activities started from the application, so the link's view intent
        // is read there.
        Intent opened = shadowOf(service.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
    }

    @Test
    public void homeScreenOffsetsMoveTheCameraToTheirSlice() {
        start();
        // A step of 0.25 gives five home screens, from offset 0 at the far left to 1 at the far
        // right, so 0.5 is the middle one.
        engine.onOffsetsChanged(0f, 0f, 0.25f, 0f, 0, 0);
        float left = service.getEngine().getCamera().getCenterX();
        engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, 0, 0);
        float middle = service.getEngine().getCamera().getCenterX();
        assertTrue(middle > left);
        // At the middle offset the camera centre equals the background's x, which is its centre.
        assertEquals(service.spriteBkg.getX(), middle, 0.01f);
    }

    @Test
    public void surfaceChangeRebuildsTheSceneForTheNewAspect() {
        start();
        // Turning to 470 by 320 landscape makes the virtual width 1200; the background height
        // becomes 320 × 1200 / 470 ≈ 817, the render texture takes the real 470-pixel width, and
        // the rebuilt scene again has 17 children.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 470, 320);
        assertEquals(1200f, service.newScreenWidth, 0f);
        assertEquals(320 * 1200f / 470, service.spriteBkg.getHeight(), 0.01f);
        assertEquals(470, service.mRenderTexture.getWidth());
        assertEquals(17, scene().getChildCount());
    }

    @Test
    public void waterRipplesDrawThroughTheRenderTextureAndShader() throws Exception {
        // The ripple path runs only with prfWaterShader set, which is off by default.
        store("prfWaterShader", true);
        start();
        // A down sets the private mCurrentWaveLength to 2000, which the test reads through
        // reflection.
        touch(MotionEvent.ACTION_DOWN, 400, 400);
        Field wave = LiveWallpaperService.class.getDeclaredField("mCurrentWaveLength");
        wave.setAccessible(true);
        assertEquals(2000, wave.getInt(service));
        // After 100 ms the scene has been drawn into the render texture, and its sprite uses the
        // ripple shader. That shader is compiled with its time uniform found, and the wave length
        // has dropped to between 0 and 2000.
        frames(100);
        assertTrue(service.mRenderTexture.getFramesDrawn() > 0);
        assertSame(ShaderScrRipple.getInstance(), service.mRenderTextureSprite.getShaderProgram());
        assertTrue(ShaderScrRipple.getInstance().isCompiled());
        assertNotEquals(-1, ShaderScrRipple.sUniformTime);
        int wave1 = wave.getInt(service);
        assertTrue(wave1 < 2000 && wave1 > 0);
    }
}
