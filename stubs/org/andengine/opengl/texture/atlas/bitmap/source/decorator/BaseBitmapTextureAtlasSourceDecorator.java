// Stand-in for AndEngine's BaseBitmapTextureAtlasSourceDecorator (AndEngine is not served here): it
// loads the bitmap of the source it decorates and draws onto it through onDecorateBitmap.
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public abstract class BaseBitmapTextureAtlasSourceDecorator implements IBitmapTextureAtlasSource {
    protected final IBitmapTextureAtlasSource mBitmapTextureAtlasSource;

    public BaseBitmapTextureAtlasSourceDecorator(final IBitmapTextureAtlasSource pBitmapTextureAtlasSource) {
        this.mBitmapTextureAtlasSource = pBitmapTextureAtlasSource;
    }

    protected abstract void onDecorateBitmap(Canvas pCanvas) throws Exception;

    public abstract BaseBitmapTextureAtlasSourceDecorator deepCopy();

    @Override
    public int getTextureWidth() { return this.mBitmapTextureAtlasSource.getTextureWidth(); }
    @Override
    public int getTextureHeight() { return this.mBitmapTextureAtlasSource.getTextureHeight(); }

    @Override
    public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
        // Unlike AndEngine, no mutable copy is made: an immutable decoded bitmap makes new Canvas
        // throw, so the error is logged and the bitmap returns undecorated.
        final Bitmap bitmap = this.mBitmapTextureAtlasSource.onLoadBitmap(pBitmapConfig);
        try {
            this.onDecorateBitmap(new Canvas(bitmap));
        } catch (final Exception e) {
            Log.e("AndEngine", "Failed decorating the bitmap", e);
        }
        return bitmap;
    }
}
