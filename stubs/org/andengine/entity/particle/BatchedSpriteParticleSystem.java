// Stand-in for AndEngine's BatchedSpriteParticleSystem (AndEngine is not served here): each update
// ages its particles through their modifiers, drops the expired ones, and emits new ones at a rate
// between its minimum and maximum, up to its maximum count, each set up by the initializers.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stands in for AndEngine's batched particle system without drawing anything. Particles are held
 * in a list rather than drawn through a sprite batch, and they are never attached as children.
 * Particles that fall due while the list is full are dropped, not carried over as AndEngine does.
 * For example, with 1.5 due, at most one is spawned and the remaining 0.5 waits for the next
 * update.
 */
public class BatchedSpriteParticleSystem extends Entity {
    private final RectangleParticleEmitter mParticleEmitter;
    private final float mRateMinimum, mRateMaximum;
    private final int mParticlesMaximum;
    private final ITextureRegion mTextureRegion;
    private final VertexBufferObjectManager mVertexBufferObjectManager;
    private final ArrayList<Particle<UncoloredSprite>> mParticles = new ArrayList<Particle<UncoloredSprite>>();
    private final ArrayList<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
    private final ArrayList<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
    private float mParticlesDueToSpawn;

    public BatchedSpriteParticleSystem(final RectangleParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(0, 0);
        this.mParticleEmitter = pParticleEmitter;
        this.mRateMinimum = pRateMinimum;
        this.mRateMaximum = pRateMaximum;
        this.mParticlesMaximum = pParticlesMaximum;
        this.mTextureRegion = pTextureRegion;
        this.mVertexBufferObjectManager = pVertexBufferObjectManager;
    }

    public ArrayList<Particle<UncoloredSprite>> getParticles() { return this.mParticles; }

    public void addParticleInitializer(final IParticleInitializer<UncoloredSprite> pParticleInitializer) {
        this.mParticleInitializers.add(pParticleInitializer);
    }

    public void addParticleModifier(final IParticleModifier<UncoloredSprite> pParticleModifier) {
        this.mParticleModifiers.add(pParticleModifier);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        for (int i = this.mParticles.size() - 1; i >= 0; i--) {
            final Particle<UncoloredSprite> particle = this.mParticles.get(i);
            particle.onUpdate(pSecondsElapsed);
            for (final IParticleModifier<UncoloredSprite> modifier : this.mParticleModifiers) modifier.onUpdateParticle(particle);
            if (particle.isExpired()) this.mParticles.remove(i);
        }
        this.mParticlesDueToSpawn += IParticleInitializer.random(this.mRateMinimum, this.mRateMaximum) * pSecondsElapsed;
        for (; this.mParticlesDueToSpawn >= 1; this.mParticlesDueToSpawn--) {
            if (this.mParticles.size() < this.mParticlesMaximum) this.spawnParticle();
        }
    }

    private void spawnParticle() {
        final float[] position = new float[2];
        this.mParticleEmitter.getPositionOffset(position);
        final Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(new UncoloredSprite(position[0], position[1], this.mTextureRegion, this.mVertexBufferObjectManager));
        for (final IParticleInitializer<UncoloredSprite> initializer : this.mParticleInitializers) initializer.onInitializeParticle(particle);
        for (final IParticleModifier<UncoloredSprite> modifier : this.mParticleModifiers) modifier.onInitializeParticle(particle);
        this.mParticles.add(particle);
    }
}
