// Stand-in for AndEngine's ShaderProgram (AndEngine is not served here): the first bind creates and
// links the program, once; each bind then uses it. The GL calls themselves are inert here.
package org.andengine.opengl.shader;

import android.opengl.GLES20;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderProgram {
    protected int mProgramID = -1;
    private boolean mCompiled;

    /** The sources are not compiled here, since GL is inert. */
    public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) {
    }

    public boolean isCompiled() { return this.mCompiled; }

    protected void link(final GLState pGLState) throws ShaderProgramLinkException {
        GLES20.glLinkProgram(this.mProgramID);
    }

    public int getUniformLocation(final String pUniformName) {
        return GLES20.glGetUniformLocation(this.mProgramID, pUniformName);
    }

    public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        if (!this.mCompiled) {
            this.mProgramID = GLES20.glCreateProgram();
            this.link(pGLState);
            this.mCompiled = true;
        }
        GLES20.glUseProgram(this.mProgramID);
    }

    public void unbind(final GLState pGLState) throws ShaderProgramException {
    }
}
