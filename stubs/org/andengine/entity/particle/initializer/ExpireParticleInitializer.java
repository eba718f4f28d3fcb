// Stand-in for AndEngine's ExpireParticleInitializer (AndEngine is not served here): each particle expires after a life time from the minimum to the maximum.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class ExpireParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
    private final float mMinLifeTime, mMaxLifeTime;

    public ExpireParticleInitializer(final float pLifeTime) {
        this(pLifeTime, pLifeTime);
    }

    public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
        this.mMinLifeTime = pMinLifeTime;
        this.mMaxLifeTime = pMaxLifeTime;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.setExpireTime(IParticleInitializer.random(this.mMinLifeTime, this.mMaxLifeTime));
    }
}
