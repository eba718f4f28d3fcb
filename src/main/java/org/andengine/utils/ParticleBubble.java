/*
 * Sets up a batched sprite particle system of bubbles spawned from a thin strip at y 0, centred
 * across the screen. All behaviour comes from initializers fixed at construction, each drawing a
 * random value per particle from its range; no modifier changes a bubble after it spawns.
 */
package org.andengine.utils;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleBubble extends BatchedSpriteParticleSystem {

    public ParticleBubble(final float scrWidth, final float scrHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The emitter is 70 wide and 1 tall, centred at half the screen width on y 0. It spawns 15
		// to 20 particles per second, with at most 500 alive at once.
		super(new RectangleParticleEmitter(scrWidth / 2f, 0, 70,1), 15, 20, 500, pTextureRegion, pVertexBufferObjectManager);

		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(9,12)); 

		// Velocity and acceleration have no x part, so bubbles move only along y, starting at 12
		// to 30 units per second and gaining 10 to 30 per second each second.
		this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(0, 0, 12, 30));
	
		this.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(0, 0, 10, 30));
		
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.05f, 0.2f));
	}
}
