// Stand-in for AndEngine's IParticleInitializer (AndEngine is not served here): sets up a new particle.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T extends Entity> {
    void onInitializeParticle(Particle<T> pParticle);

    /** A random value from pMin to pMax. */
    static float random(final float pMin, final float pMax) {
        return pMin + (float) Math.random() * (pMax - pMin);
    }
}
