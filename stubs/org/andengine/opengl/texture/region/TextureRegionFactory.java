// Stand-in for AndEngine's TextureRegionFactory (AndEngine is not served here).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
    /** A region that covers the whole texture. */
    public static TextureRegion extractFromTexture(final Texture pTexture) {
        return new TextureRegion(pTexture.getWidth(), pTexture.getHeight());
    }
}
