// Stand-in for AndEngine's RenderTexture (AndEngine is not served here): a texture that frames are
// drawn into between begin and end. The GL calls are inert here.
package org.andengine.opengl.texture.render;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;

public class RenderTexture extends Texture {
    private int mFramesDrawn;

    public RenderTexture(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
        super(pWidth, pHeight);
    }

    public int getFramesDrawn() { return this.mFramesDrawn; }

    public void init(final GLState pGLState) {
    }

    public void begin(final GLState pGLState) {
    }

    public void end(final GLState pGLState) {
        this.mFramesDrawn++;
    }
}
