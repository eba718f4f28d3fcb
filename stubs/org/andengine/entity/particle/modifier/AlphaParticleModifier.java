// Stand-in for AndEngine's AlphaParticleModifier (AndEngine is not served here): between the two
// life times the particle's alpha goes evenly from the first value to the second.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class AlphaParticleModifier<T extends Entity> implements IParticleModifier<T> {
    private final float mFromTime, mToTime, mFromAlpha, mToAlpha;

    public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
        this.mFromTime = pFromTime;
        this.mToTime = pToTime;
        this.mFromAlpha = pFromAlpha;
        this.mToAlpha = pToAlpha;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        this.onUpdateParticle(pParticle);
    }

    @Override
    public void onUpdateParticle(final Particle<T> pParticle) {
        final float lifeTime = pParticle.getLifeTime();
        if (lifeTime >= this.mFromTime && lifeTime <= this.mToTime) {
            final float progress = (lifeTime - this.mFromTime) / (this.mToTime - this.mFromTime);
            pParticle.getEntity().setAlpha(this.mFromAlpha + (this.mToAlpha - this.mFromAlpha) * progress);
        }
    }
}
