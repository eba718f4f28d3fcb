// Stand-in for AndEngine's BlendFunctionParticleInitializer (AndEngine is not served here): each
// particle's sprite gets the blend function.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;

public class BlendFunctionParticleInitializer<T extends Sprite> implements IParticleInitializer<T> {
    private final int mBlendFunctionSource, mBlendFunctionDestination;

    public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
        this.mBlendFunctionSource = pBlendFunctionSource;
        this.mBlendFunctionDestination = pBlendFunctionDestination;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.getEntity().setBlendFunction(this.mBlendFunctionSource, this.mBlendFunctionDestination);
    }
}
