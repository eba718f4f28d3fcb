// Stand-in for AndEngine's ScaleParticleModifier (AndEngine is not served here): between the two
// life times the particle's x and y scales go evenly from their first values to their second.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

public class ScaleParticleModifier<T extends Entity> extends BaseSpanParticleModifier<T> {
    private final float mFromScaleX, mToScaleX, mFromScaleY, mToScaleY;

    public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY) {
        super(pFromTime, pToTime);
        this.mFromScaleX = pFromScaleX;
        this.mToScaleX = pToScaleX;
        this.mFromScaleY = pFromScaleY;
        this.mToScaleY = pToScaleY;
    }

    @Override
    protected void onSetValue(final T pEntity, final float pProgress) {
        pEntity.setScale(this.mFromScaleX + (this.mToScaleX - this.mFromScaleX) * pProgress, this.mFromScaleY + (this.mToScaleY - this.mFromScaleY) * pProgress);
    }
}
