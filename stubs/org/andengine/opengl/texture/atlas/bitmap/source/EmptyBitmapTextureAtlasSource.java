// Stand-in for AndEngine's EmptyBitmapTextureAtlasSource (AndEngine is not served here): a clear
// bitmap of a given size.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public class EmptyBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
    private final int mWidth, mHeight;

    public EmptyBitmapTextureAtlasSource(final int pWidth, final int pHeight) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    @Override
    public int getTextureWidth() { return this.mWidth; }
    @Override
    public int getTextureHeight() { return this.mHeight; }

    @Override
    public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
        return Bitmap.createBitmap(this.mWidth, this.mHeight, pBitmapConfig);
    }
}
