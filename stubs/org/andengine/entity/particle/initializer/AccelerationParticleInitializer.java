// Stand-in for AndEngine's AccelerationParticleInitializer (AndEngine is not served here): each particle gets a random acceleration within the ranges.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class AccelerationParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
    private final float mMinAccelerationX, mMaxAccelerationX, mMinAccelerationY, mMaxAccelerationY;

    public AccelerationParticleInitializer(final float pMinAccelerationX, final float pMaxAccelerationX, final float pMinAccelerationY, final float pMaxAccelerationY) {
        this.mMinAccelerationX = pMinAccelerationX;
        this.mMaxAccelerationX = pMaxAccelerationX;
        this.mMinAccelerationY = pMinAccelerationY;
        this.mMaxAccelerationY = pMaxAccelerationY;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.setAcceleration(IParticleInitializer.random(this.mMinAccelerationX, this.mMaxAccelerationX), IParticleInitializer.random(this.mMinAccelerationY, this.mMaxAccelerationY));
    }
}
