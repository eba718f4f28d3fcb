// Stand-in for AndEngine's Camera (AndEngine is not served here): a view of the scene with a centre,
// optional bounds that keep the view inside them, and the size of the surface it is shown on.
package org.andengine.engine.camera;

public class Camera {
    private final float mWidth, mHeight;
    private float mCenterX, mCenterY;
    private boolean mBoundsEnabled;
    private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
    private int mSurfaceWidth, mSurfaceHeight;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
        this.mCenterX = pX + pWidth * 0.5f;
        this.mCenterY = pY + pHeight * 0.5f;
    }

    public float getCenterX() { return this.mCenterX; }
    public float getCenterY() { return this.mCenterY; }
    public float getBoundsXMin() { return this.mBoundsXMin; }
    public float getBoundsXMax() { return this.mBoundsXMax; }
    public int getSurfaceWidth() { return this.mSurfaceWidth; }
    public int getSurfaceHeight() { return this.mSurfaceHeight; }

    public void setBoundsEnabled(final boolean pBoundsEnabled) { this.mBoundsEnabled = pBoundsEnabled; }

    public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
        this.mBoundsXMin = pXMin; this.mBoundsYMin = pYMin;
        this.mBoundsXMax = pXMax; this.mBoundsYMax = pYMax;
        this.setCenter(this.mCenterX, this.mCenterY);
    }

    /** With bounds on, the view stays inside them; where they are narrower it centres on them. */
    public void setCenter(final float pCenterX, final float pCenterY) {
        this.mCenterX = this.mBoundsEnabled ? bound(pCenterX, this.mBoundsXMin, this.mBoundsXMax, this.mWidth) : pCenterX;
        this.mCenterY = this.mBoundsEnabled ? bound(pCenterY, this.mBoundsYMin, this.mBoundsYMax, this.mHeight) : pCenterY;
    }

    private static float bound(final float pCenter, final float pMin, final float pMax, final float pSize) {
        if (pMax - pMin < pSize) return (pMin + pMax) * 0.5f;
        return Math.max(pMin + pSize * 0.5f, Math.min(pMax - pSize * 0.5f, pCenter));
    }

    public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
        this.mSurfaceWidth = pSurfaceWidth;
        this.mSurfaceHeight = pSurfaceHeight;
    }

    /** Nothing is drawn here, so the stand-in's view keeps its size whatever the surface. */
    public void setResizeOnSurfaceSizeChanged(final boolean pResizeOnSurfaceSizeChanged) {
    }
}
