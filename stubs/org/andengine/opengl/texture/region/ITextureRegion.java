// Stand-in for AndEngine's ITextureRegion (AndEngine is not served here): a part of a texture with its size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    float getWidth();
    float getHeight();
}
