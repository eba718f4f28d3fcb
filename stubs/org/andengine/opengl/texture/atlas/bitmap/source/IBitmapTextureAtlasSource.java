// Stand-in for AndEngine's IBitmapTextureAtlasSource (AndEngine is not served here): what an atlas
// loads a bitmap from.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
    int getTextureWidth();
    int getTextureHeight();
    Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
