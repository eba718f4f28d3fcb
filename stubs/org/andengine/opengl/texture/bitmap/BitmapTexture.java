// Stand-in for AndEngine's BitmapTexture (AndEngine is not served here): a texture made from one bitmap.
package org.andengine.opengl.texture.bitmap;

import org.andengine.opengl.texture.Texture;

public abstract class BitmapTexture extends Texture {
    protected BitmapTexture(final int pWidth, final int pHeight) {
        super(pWidth, pHeight);
    }
}
