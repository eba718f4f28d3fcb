// Stand-in for AndEngine's Sprite (AndEngine is not served here): an entity with a size, a texture
// region, a horizontal flip, a blend function and a shader program that is bound while it draws.
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Nothing is drawn here: the vertex buffer object manager is ignored, and the blend function
 * starts at 0 rather than AndEngine's alpha-blending default. The shader program starts null and
 * is bound with null attributes, where AndEngine binds a default program with the sprite's vertex
 * attributes.
 */
public class Sprite extends Entity {
    protected final ITextureRegion mTextureRegion;
    private final float mWidth, mHeight;
    private boolean mFlippedHorizontal;
    private int mBlendFunctionSource, mBlendFunctionDestination;
    private ShaderProgram mShaderProgram;

    public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
    }

    public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        this.mWidth = pWidth;
        this.mHeight = pHeight;
        this.mTextureRegion = pTextureRegion;
    }

    public float getWidth() { return this.mWidth; }
    public float getHeight() { return this.mHeight; }
    public boolean isFlippedHorizontal() { return this.mFlippedHorizontal; }
    public void setFlippedHorizontal(final boolean pFlippedHorizontal) { this.mFlippedHorizontal = pFlippedHorizontal; }
    public int getBlendFunctionSource() { return this.mBlendFunctionSource; }
    public void setBlendFunction(final int pSource, final int pDestination) {
        this.mBlendFunctionSource = pSource;
        this.mBlendFunctionDestination = pDestination;
    }
    public ShaderProgram getShaderProgram() { return this.mShaderProgram; }
    public void setShaderProgram(final ShaderProgram pShaderProgram) { this.mShaderProgram = pShaderProgram; }

    /** Whether the point lies in the scaled, unrotated rectangle around the centre. */
    public boolean contains(final float pX, final float pY) {
        return Math.abs(pX - this.getX()) <= this.mWidth * this.getScaleX() * 0.5f
            && Math.abs(pY - this.getY()) <= this.mHeight * this.getScaleY() * 0.5f;
    }

    @Override
    protected void preDraw(final GLState pGLState, final Camera pCamera) {
        if (this.mShaderProgram != null) this.mShaderProgram.bind(pGLState, null);
    }

    @Override
    protected void postDraw(final GLState pGLState, final Camera pCamera) {
        if (this.mShaderProgram != null) this.mShaderProgram.unbind(pGLState);
    }
}
