// Stand-in for AndEngine's ColorParticleInitializer (AndEngine is not served here): each particle gets the colour.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class ColorParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
    private final float mRed, mGreen, mBlue;

    public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
        this.mRed = pRed;
        this.mGreen = pGreen;
        this.mBlue = pBlue;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.getEntity().setColor(this.mRed, this.mGreen, this.mBlue);
    }
}
