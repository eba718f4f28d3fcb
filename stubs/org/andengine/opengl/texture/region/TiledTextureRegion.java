// Stand-in for AndEngine's TiledTextureRegion (AndEngine is not served here): a region of columns by
// rows tiles, whose size is that of one tile.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int mTileCount;

    public TiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
        super(pWidth / pTileColumns, pHeight / pTileRows);
        this.mTileCount = pTileColumns * pTileRows;
    }

    @Override
    public int getTileCount() { return this.mTileCount; }
}
