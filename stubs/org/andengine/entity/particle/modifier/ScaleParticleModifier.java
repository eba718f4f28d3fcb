// Stand-in for AndEngine's ScaleParticleModifier (AndEngine is not served here): between the two
// life times the particle's x and y scales go evenly from their first values to their second.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleModifier<T extends Entity> implements IParticleModifier<T> {
    private final float mFromTime, mToTime, mFromScaleX, mToScaleX, mFromScaleY, mToScaleY;

    public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY) {
        this.mFromTime = pFromTime;
        this.mToTime = pToTime;
        this.mFromScaleX = pFromScaleX;
        this.mToScaleX = pToScaleX;
        this.mFromScaleY = pFromScaleY;
        this.mToScaleY = pToScaleY;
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
            pParticle.getEntity().setScale(this.mFromScaleX + (this.mToScaleX - this.mFromScaleX) * progress, this.mFromScaleY + (this.mToScaleY - this.mFromScaleY) * progress);
        }
    }
}
