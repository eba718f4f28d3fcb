// Stand-in for AndEngine's span particle modifiers (AndEngine is not served here): between two life
// times it hands on how far the particle is through that span, from 0 to 1.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public abstract class BaseSpanParticleModifier<T extends Entity> implements IParticleModifier<T> {
    private final float mFromTime, mToTime;

    protected BaseSpanParticleModifier(final float pFromTime, final float pToTime) {
        this.mFromTime = pFromTime;
        this.mToTime = pToTime;
    }

    protected abstract void onSetValue(T pEntity, float pProgress);

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        this.onUpdateParticle(pParticle);
    }

    @Override
    public void onUpdateParticle(final Particle<T> pParticle) {
        final float lifeTime = pParticle.getLifeTime();
        if (lifeTime >= this.mFromTime && lifeTime <= this.mToTime) {
            this.onSetValue(pParticle.getEntity(), (lifeTime - this.mFromTime) / (this.mToTime - this.mFromTime));
        }
    }
}
