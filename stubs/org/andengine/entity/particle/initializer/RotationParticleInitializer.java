// Stand-in for AndEngine's RotationParticleInitializer (AndEngine is not served here): each particle gets a random rotation within the range.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class RotationParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
    private final float mMinRotation, mMaxRotation;

    public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
        this.mMinRotation = pMinRotation;
        this.mMaxRotation = pMaxRotation;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.getEntity().setRotation(IParticleInitializer.random(this.mMinRotation, this.mMaxRotation));
    }
}
