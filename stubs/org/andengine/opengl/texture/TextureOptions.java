// Stand-in for AndEngine's TextureOptions (AndEngine is not served here): the filtering of a texture,
// which makes no difference where nothing is drawn.
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
