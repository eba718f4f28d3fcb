// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (AndEngine is not served here):
// adds a source to an atlas and gives the region that the source's real size takes.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Both methods ignore pTextureX and pTextureY and do not check that the source fits the atlas;
 * AndEngine places the source at that position and gives the region that offset.
 */
public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
        final IBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext.getAssets(), sAssetBasePath + pAssetPath);
        pBitmapTextureAtlas.addTextureAtlasSource(source);
        return new TextureRegion(source.getTextureWidth(), source.getTextureHeight());
    }

    public static TiledTextureRegion createTiledFromSource(final BitmapTextureAtlas pBitmapTextureAtlas, final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
        pBitmapTextureAtlas.addTextureAtlasSource(pBitmapTextureAtlasSource);
        return new TiledTextureRegion(pBitmapTextureAtlasSource.getTextureWidth(), pBitmapTextureAtlasSource.getTextureHeight(), pTileColumns, pTileRows);
    }
}
