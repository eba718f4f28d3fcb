// Stand-in for AndEngine's ScaleParticleInitializer (AndEngine is not served here): each particle gets a random scale within the range.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
    private final float mMinScale, mMaxScale;

    public ScaleParticleInitializer(final float pMinScale, final float pMaxScale) {
        this.mMinScale = pMinScale;
        this.mMaxScale = pMaxScale;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.getEntity().setScale(IParticleInitializer.random(this.mMinScale, this.mMaxScale));
    }
}
