// Stand-in for AndEngine's AssetBitmapTextureAtlasSource (AndEngine is not served here): an image in
// the assets, whose size is read when the source is made and whose pixels are read when it loads.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
    private final AssetManager mAssetManager;
    private final String mAssetPath;
    private final int mWidth, mHeight;

    public AssetBitmapTextureAtlasSource(final AssetManager pAssetManager, final String pAssetPath) {
        this.mAssetManager = pAssetManager;
        this.mAssetPath = pAssetPath;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        this.decode(options);
        this.mWidth = options.outWidth;
        this.mHeight = options.outHeight;
    }

    @Override
    public int getTextureWidth() { return this.mWidth; }
    @Override
    public int getTextureHeight() { return this.mHeight; }

    @Override
    public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = pBitmapConfig;
        return this.decode(options);
    }

    /**
     * A failed asset open throws IllegalArgumentException here, from the constructor or from
     * onLoadBitmap, whereas AndEngine logs the failure and goes on.
     */
    private Bitmap decode(final BitmapFactory.Options pOptions) {
        try (InputStream in = this.mAssetManager.open(this.mAssetPath)) {
            return BitmapFactory.decodeStream(in, null, pOptions);
        } catch (final IOException e) {
            throw new IllegalArgumentException("Failed loading asset: " + this.mAssetPath, e);
        }
    }
}
