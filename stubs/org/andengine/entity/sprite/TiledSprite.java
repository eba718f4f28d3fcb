// Stand-in for AndEngine's TiledSprite (AndEngine is not served here): a Sprite the size of one
// tile of its region, showing the tile at its current index.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
    private int mCurrentTileIndex;

    public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public int getTileCount() { return ((ITiledTextureRegion) this.mTextureRegion).getTileCount(); }
    public int getCurrentTileIndex() { return this.mCurrentTileIndex; }
    public void setCurrentTileIndex(final int pCurrentTileIndex) { this.mCurrentTileIndex = pCurrentTileIndex; }
}
