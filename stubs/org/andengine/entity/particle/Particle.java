// Stand-in for AndEngine's Particle (AndEngine is not served here): an entity with a life time, an
// expiry, a velocity and an acceleration; valueb1 is a flag its modifiers may keep per particle.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;

public class Particle<T extends Entity> {
    private final T mEntity;
    private float mLifeTime, mExpireTime = -1;
    private float mVelocityX, mVelocityY, mAccelerationX, mAccelerationY;
    public boolean valueb1;

    public Particle(final T pEntity) {
        this.mEntity = pEntity;
    }

    public T getEntity() { return this.mEntity; }
    public float getLifeTime() { return this.mLifeTime; }
    public void setExpireTime(final float pExpireTime) { this.mExpireTime = pExpireTime; }
    public boolean isExpired() { return this.mExpireTime >= 0 && this.mLifeTime >= this.mExpireTime; }
    public void setVelocity(final float pVelocityX, final float pVelocityY) { this.mVelocityX = pVelocityX; this.mVelocityY = pVelocityY; }
    public void setAcceleration(final float pAccelerationX, final float pAccelerationY) { this.mAccelerationX = pAccelerationX; this.mAccelerationY = pAccelerationY; }

    void onUpdate(final float pSecondsElapsed) {
        this.mLifeTime += pSecondsElapsed;
        this.mVelocityX += this.mAccelerationX * pSecondsElapsed;
        this.mVelocityY += this.mAccelerationY * pSecondsElapsed;
        this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed, this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
        this.mEntity.onUpdate(pSecondsElapsed);
    }
}
