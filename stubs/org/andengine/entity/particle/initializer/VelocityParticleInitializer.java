// Stand-in for AndEngine's VelocityParticleInitializer (AndEngine is not served here): each particle starts at a random velocity within the ranges.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class VelocityParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
    private final float mMinVelocityX, mMaxVelocityX, mMinVelocityY, mMaxVelocityY;

    public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
        this.mMinVelocityX = pMinVelocityX;
        this.mMaxVelocityX = pMaxVelocityX;
        this.mMinVelocityY = pMinVelocityY;
        this.mMaxVelocityY = pMaxVelocityY;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.setVelocity(IParticleInitializer.random(this.mMinVelocityX, this.mMaxVelocityX), IParticleInitializer.random(this.mMinVelocityY, this.mMaxVelocityY));
    }
}
