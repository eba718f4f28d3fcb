// Stand-in for AndEngine's ITiledTextureRegion (AndEngine is not served here): a region cut into
// equal tiles; its size is that of one tile.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();
}
