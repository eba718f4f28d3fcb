/*
 * Unit tests for the scene's effect classes, each driven only through onUpdate with chosen
 * seconds, so timings can be traced by hand. They cover the fish's swimming, tile animation,
 * respawn and scatter on touch, and the stain's timed fade in, link and fade out. They also cover
 * the light's sweep, the bubble and light particles, emptying an MScene, and the Utils random
 * helpers. The 800 by 400 water sprite at 400,200 gives fishes and lights their area.
 */
package org.andengine.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.opengl.GLES20;

import java.util.HashSet;
import java.util.Set;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    private final VertexBufferObjectManager vbom = new VertexBufferObjectManager();
    private final Sprite water = new Sprite(400, 200, new TextureRegion(800, 400), vbom);

    private SpriteFish fish() {
        // A 175 by 510 region split into 1 column and 5 rows, the same five 102-pixel frames the
        // wallpaper builds.
        return new SpriteFish(water, new TiledTextureRegion(175, 510, 1, 5), vbom);
    }

    @Test
    public void fishSwimsWithinItsBoundsAndCyclesItsTilesBackAndForth() {
        SpriteFish fish = null;
        // Ten fresh fishes cover random starts. Each 0.11-s step moves at most one tile and 20
        // steps visit all five, so the animation walks back and forth instead of jumping.
        for (int f = 0; f < 10; f++) {
            fish = fish();
            int tile = fish.getCurrentTileIndex();
            Set<Integer> tiles = new HashSet<>();
            for (int i = 0; i < 20; i++) {
                fish.onUpdate(0.11f);
                assertTrue(Math.abs(fish.getCurrentTileIndex() - tile) <= 1);
                tile = fish.getCurrentTileIndex();
                tiles.add(tile);
            }
            assertEquals(Set.of(0, 1, 2, 3, 4), tiles);
        }
        for (int i = 0; i < 5000; i++) {
            fish.onUpdate(0.05f);
            // Y may pass minY or maxY by at most one step's YSPEED × 0.05, and the tilt stays
            // within 31 degrees either way.
            assertTrue(fish.getY() >= fish.minY - fish.YSPEED * 0.05f && fish.getY() <= fish.maxY + fish.YSPEED * 0.05f);
            assertTrue(fish.getRotation() >= -31 && fish.getRotation() <= 31);
        }
    }

    @Test
    public void fishRespawnsAtTheEdgeItSwimsAwayFrom() {
        SpriteFish fish = fish();
        // 100 units past maxX forces a respawn on the next update: at minX when heading right, at
        // maxX when heading left, unflipped only when heading right.
        fish.setPosition(fish.maxX + 100, fish.getY());
        fish.onUpdate(0.01f);
        assertEquals(fish.directionXPlus ? fish.minX : fish.maxX, fish.getX(), 0f);
        assertEquals(fish.directionXPlus, !fish.isFlippedHorizontal());
    }

    @Test
    public void touchedFishScattersAndFacesAway() {
        SpriteFish fish = fish();
        // A touch 500 units away is out of reach, so the scatter speed stays 0.
        fish._touch(fish.getX() + 500, fish.getY());
        assertEquals(0, fish.scatterSpeedX, 0f);

        // A touch up and right of the fish sends it left and down, with both scatter speeds
        // negative, and flips it to face left.
        fish._touch(fish.getX() + 10, fish.getY() + 10);
        assertFalse(fish.directionXPlus);
        assertTrue(fish.isFlippedHorizontal());
        assertTrue(fish.scatterSpeedX < 0 && fish.scatterSpeedY < 0);

        // A touch down and left sends it right and up, with both speeds positive.
        fish._touch(fish.getX() - 10, fish.getY() - 10);
        assertTrue(fish.directionXPlus);
        assertTrue(fish.scatterSpeedX > 0 && fish.scatterSpeedY > 0);
    }

    @Test
    public void stainHidesFadesInWhenOnlineShowsAndFadesOut() {
        Context context = RuntimeEnvironment.getApplication();
        SpriteStain stain = new SpriteStain("id", context, new Camera(0, 0, 800, 480), 800, 480, new TextureRegion(155, 145), vbom);
        // While the stain is hidden, an up opens nothing.
        stain._up(context);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // 119 s keeps it hidden; once the wait has passed, alpha stands at 0.5 after the next 3 s
        // of updates, and 1.1 s more makes it fully visible.
        stain.onUpdate(119);
        assertEquals(stain.S_INVISIBLE, stain.curStatus);
        stain.onUpdate(2);
        stain.onUpdate(1);
        assertEquals(0.5f, stain.getAlpha(), 0.001f);
        stain.onUpdate(1.1f);
        assertEquals(stain.S_VISIBLE, stain.curStatus);
        stain._up(context);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The opened link ends with "id=" followed by the id given to the constructor.
        assertTrue(opened.getDataString().endsWith("id=id"));
        // After 16 s shown and 2.1 s more, it is hidden again with alpha 0.
        stain.onUpdate(16);
        stain.onUpdate(2.1f);
        assertEquals(stain.S_INVISIBLE, stain.curStatus);
        assertEquals(0f, stain.getAlpha(), 0f);

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network even 121 s leaves it hidden, so it shows only online.
        shadowOf(cm).setActiveNetworkInfo(null);
        stain.onUpdate(121);
        assertEquals(stain.S_INVISIBLE, stain.curStatus);
    }

    @Test
    public void lightSweepsAndTurnsAtEachBound() {
        SpriteLight light = new SpriteLight(true, water, new TextureRegion(100, 100), vbom);
        // The steps imply 70 units a second: x is 470 after one second and is clamped at maxX
        // after two more. After the turn it is 70 back one second later, and ten more seconds
        // clamp it at minX with inc set to move right again.
        light.onUpdate(1);
        assertEquals(470f, light.getX(), 0.001f);
        light.onUpdate(2);
        assertEquals(light.maxX, light.getX(), 0f);
        light.onUpdate(1);
        assertEquals(light.maxX - 70, light.getX(), 0.001f);
        light.onUpdate(10);
        assertEquals(light.minX, light.getX(), 0f);
        assertTrue(light.inc);
    }

    @Test
    public void bubblesRiseFromTheBottomAndExpire() {
        ParticleBubble bubbles = new ParticleBubble(800, 480, new TextureRegion(64, 64), vbom);
        // One second emits 15 to 20 bubbles, the first within 35 of x 400, the middle of the 800
        // width, at a scale from 0.05 to 0.2.
        bubbles.onUpdate(1);
        assertTrue(bubbles.getParticles().size() >= 15 && bubbles.getParticles().size() <= 20);
        Particle<UncoloredSprite> bubble = bubbles.getParticles().get(0);
        assertEquals(400, bubble.getEntity().getX(), 35);
        assertTrue(bubble.getEntity().getScaleX() >= 0.05f && bubble.getEntity().getScaleX() <= 0.2f);
        bubbles.onUpdate(1);
        // Another second lifts it to y 17 or more, and 11.5 s later it has expired and left the
        // list.
        assertTrue(bubble.getEntity().getY() >= 12 + 5);
        bubbles.onUpdate(11.5f);
        assertFalse(bubbles.getParticles().contains(bubble));
    }

    @Test
    public void lightParticlesFadeGrowAndSpin() {
        ParticleLight lights = new ParticleLight(water, new TextureRegion(64, 64), vbom);
        // Ten seconds give a light particle with rotation within 360 degrees either way and GL_ONE
        // as its blend source.
        lights.onUpdate(10);
        Particle<UncoloredSprite> light = lights.getParticles().get(0);
        float rotation = light.getEntity().getRotation();
        assertTrue(rotation >= -360 && rotation <= 360);
        assertEquals(GLES20.GL_ONE, light.getEntity().getBlendFunctionSource());
        // Two more seconds turn it by 0.03 in the direction valueb1 picks, set alpha to 0.09, and
        // scale it to 5 by 2.
        lights.onUpdate(2);
        assertEquals(rotation + (light.valueb1 ? 0.03f : -0.03f), light.getEntity().getRotation(), 0.0001f);
        assertEquals(0.09f, light.getEntity().getAlpha(), 0.0001f);
        assertEquals(5f, light.getEntity().getScaleX(), 0.0001f);
        assertEquals(2f, light.getEntity().getScaleY(), 0.0001f);
    }

    @Test
    public void freeEntitiesEmptiesTheScene() {
        MScene scene = new MScene();
        scene.attachChild(water);
        // Emptying detaches every child and clears the child's parent link.
        scene._freeEntities();
        assertEquals(0, scene.getChildCount());
        assertNull(water.getParent());
    }

    @Test
    public void utilsScaleAndDrawWithinTheirRanges() {
        // 1200 × 1200 / 750 = 1920, the background width the wallpaper test expects on a 1200-tall
        // virtual screen.
        assertEquals(1920f, Utils.proportionalF(750, 1200, 1200), 0.001f);
        Set<Integer> tiles = new HashSet<>();
        Set<Boolean> booleans = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            // RandomFromToF with min above max still lands between them. 500 draws of
            // RandomFromTo(0, 5) hit every value from 0 to 4 and never 5, and both booleans
            // appear.
            float rotation = Utils.RandomFromToF(0f, -30f);
            assertTrue(rotation <= 0 && rotation >= -30);
            tiles.add(Utils.RandomFromTo(0, 5));
            booleans.add(Utils.getRandomBoolean());
        }
        assertEquals(Set.of(0, 1, 2, 3, 4), tiles);
        assertEquals(2, booleans.size());
    }
}
