// Stand-in for AndEngine's TextureRegion (AndEngine is not served here): a region of a given size.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
    private final float mWidth, mHeight;

    public TextureRegion(final float pWidth, final float pHeight) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    @Override
    public float getWidth() { return this.mWidth; }
    @Override
    public float getHeight() { return this.mHeight; }
}
