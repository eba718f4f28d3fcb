// Stand-in for AndEngine's AlphaParticleModifier (AndEngine is not served here): between the two
// life times the particle's alpha goes evenly from the first value to the second.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

public class AlphaParticleModifier<T extends Entity> extends BaseSpanParticleModifier<T> {
    private final float mFromAlpha, mToAlpha;

    public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
        super(pFromTime, pToTime);
        this.mFromAlpha = pFromAlpha;
        this.mToAlpha = pToAlpha;
    }

    @Override
    protected void onSetValue(final T pEntity, final float pProgress) {
        pEntity.setAlpha(this.mFromAlpha + (this.mToAlpha - this.mFromAlpha) * pProgress);
    }
}
