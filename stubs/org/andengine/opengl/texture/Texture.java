// Stand-in for AndEngine's Texture (AndEngine is not served here): a texture of a given size; nothing
// is sent to GL, so unloading it frees nothing.
package org.andengine.opengl.texture;

public abstract class Texture {
    private final int mWidth, mHeight;

    protected Texture(final int pWidth, final int pHeight) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public int getWidth() { return this.mWidth; }
    public int getHeight() { return this.mHeight; }

    public void unload() {
    }
}
