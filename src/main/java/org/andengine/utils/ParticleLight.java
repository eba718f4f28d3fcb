/*
 * Builds a particle system of soft light motes spawned along a strip over a back sprite; no
 * velocity is set, so they stay where they spawn while they swell, spin and fade. Initializers fix
 * each mote's 8-second lifetime, white colour, start angle and blending once at spawn. Modifiers
 * then run on every update: alpha rises from 0 to 0.18 over the first 4 seconds and falls back to
 * 0 over the last 4, scale grows over the first 4 seconds, and a custom modifier keeps turning the
 * mote.
 */
package org.andengine.utils;

import android.opengl.GLES20;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleLight extends BatchedSpriteParticleSystem {
    public ParticleLight(final Sprite spriteBack,final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The strip is 100 wide and 1 tall, centred on the back sprite's x at 0.6 of its height
		// above its y. It spawns 0.2 to 2 motes per second, capped at 200 alive.
		super(new RectangleParticleEmitter(spriteBack.getX(), spriteBack.getY()+spriteBack.getHeight()*0.6f, 100,1), 0.2f, 2f, 200, pTextureRegion, pVertexBufferObjectManager);
		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(8f));
		this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(1f, 1f, 1f));
		
		// The start angle is random from -360 to 360 degrees, so motes do not line up.
		this.addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(-360f, 360f));
		// With source factor ONE, texture colour is added without being scaled by its alpha, while
		// what lies beneath is still dimmed by the source alpha.
		this.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		
		this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, 4, 0f, 0.18f));
		// The fade-out starts exactly where the fade-in ends and reaches 0 at the 8-second expiry,
		// so a mote has vanished by the time it is removed.
		this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(4, 8, 0.18f, 0f));
	
		// Scale runs from 0 to 10 in x and from 0 to 4 in y between seconds 0 and 4, stretching
		// each mote into a wide streak.
		this.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0, 4, 0, 10.0f, 0f, 4f));
		// Turns 0.03 degrees per update call with no elapsed time, so spin speed follows the frame
		// rate. valueb1, drawn once per particle at initialisation, sets the way it turns.
		IParticleModifier<UncoloredSprite> customParticleModifier=new IParticleModifier<UncoloredSprite>() {
			
			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> pParticle) {
				float angle = pParticle.getEntity().getRotation();
				if(pParticle.valueb1){
					angle+=0.03f;
				}else{
					angle -=0.03f;
				}
				pParticle.getEntity().setRotation(angle);
			}
			
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
				pParticle.valueb1 = Utils.getRandomBoolean();				
			}
		};
		this.addParticleModifier(customParticleModifier);
	}	
}
