// Stand-in for AndEngine's BitmapTextureAtlas (AndEngine is not served here): loading it makes the
// bitmap of each of its sources, as a real atlas does before it sends them to GL; nothing is sent.
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas extends Texture {
    private final ArrayList<IBitmapTextureAtlasSource> mTextureAtlasSources = new ArrayList<IBitmapTextureAtlasSource>();

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
        super(pWidth, pHeight);
    }

    void addTextureAtlasSource(final IBitmapTextureAtlasSource pTextureAtlasSource) {
        this.mTextureAtlasSources.add(pTextureAtlasSource);
    }

    public void clearTextureAtlasSources() {
        this.mTextureAtlasSources.clear();
    }

    public void load() {
        for (final IBitmapTextureAtlasSource source : this.mTextureAtlasSources) {
            source.onLoadBitmap(Bitmap.Config.ARGB_8888).recycle();
        }
    }
}
