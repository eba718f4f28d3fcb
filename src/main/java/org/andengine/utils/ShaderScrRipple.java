/*
 * A singleton GLSL program that draws a texture through a circular ripple around a tapped point.
 * link binds the position and texture-coordinate attributes to fixed slots, links, and then stores
 * the uniform locations in static fields. bind turns off the colour attribute array and sets the
 * matrix and sampler. unbind turns that array back on. Values for the resolution and time uniforms
 * come from outside this class, which only records their locations.
 */
package org.andengine.utils;

import android.opengl.GLES20;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderScrRipple extends ShaderProgram {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String UNIFORM_TIME = "time";
	/**
	 * Both names must match the uniform names in FRAGMENTSHADER, or the lookups in link return -1.
	 */
	private static final String UNIFORM_RESOLUTION = "resolution";
	public static final String VERTEXSHADER =
			"precision highp float;\n" +
			"uniform mat4 u_modelViewProjectionMatrix;\n" +
			"attribute vec4 a_position;\n" +
			"attribute vec2 a_textureCoordinates;\n" +
			"varying vec2 v_textureCoordinates;\n" +
			"void main() {\n" +
				"\tv_textureCoordinates = a_textureCoordinates;\n" +
				"\tgl_Position = u_modelViewProjectionMatrix * a_position;\n" +
			"}";
	
	/**
	 * resolution.xy is the target size and zw the tap point. The mirrored tap x plus the sum in
	 * cPos put the ripple centre at tap.x across and at resolution.y minus tap.y up; on 800 by 480
	 * with a tap at (200, 100), cPos is zero at fragment (200, 380). time.x moves the wave, while
	 * time.y scales both ring density and displacement, so time.y of 0 leaves the image unchanged.
	 * Output alpha is always 1.
	 */
	public static final String FRAGMENTSHADER = 
			"precision highp float;\n" +
			"uniform sampler2D u_texture_0;\n" +
			"varying highp vec2 v_textureCoordinates;\n" +
			"uniform vec4 resolution;\n" +
			"uniform vec2 time;\n" +
			"void main() {\n" +
				"\tvec2 tap = resolution.zw;\n" +
			    "\ttap.x = resolution.x - tap.x;\n" +
			    "\tvec2 tPos = -1.0 + 2.0 * tap.xy / resolution.xy;\n" +
			    "\tvec2 cPos = -1.0 + 2.0 * gl_FragCoord.xy / resolution.xy;\n" +
			    "\tcPos = cPos + tPos;\n" +
			    "\tfloat cLength = length(cPos);\n" +
			    "\tfloat radius = 28.0 * time.y;\n" +
			    "\tfloat amplitude = 0.01 * time.y;\n" +
			    "\tvec2 uv = gl_FragCoord.xy/resolution.xy+(cPos/cLength)*cos(cLength*radius-time.x *4.0)*amplitude;\n" +
			    "\tvec3 col = texture2D(u_texture_0,uv).xyz;\n" +
			    "\tgl_FragColor = vec4(col,1.0); \n" +
	    	"}";
    // ===========================================================
    // Fields
    // ===========================================================

    private static ShaderScrRipple INSTANCE;

    /**
     * These are static, so callers can reach them. Each holds -1 until link runs, and GL ignores
     * uniform calls made at location -1.
     */
    public static int sUniformModelViewPositionMatrixLocation = -1;
    public static int sUniformTexture0Location = -1;
    public static int sUniformResolution = -1;
    public static int sUniformTime = -1;

    // ===========================================================
    // Constructors
    // ===========================================================

    public static ShaderScrRipple getInstance() {
            // Created on the first request; later calls return the same program, so the static
            // locations always describe that one object.
            if(INSTANCE == null) {
                    INSTANCE = new ShaderScrRipple();
            }
            return INSTANCE;
    }

    private ShaderScrRipple() {
            super(VERTEXSHADER, FRAGMENTSHADER);
    }

    // ===========================================================
    // Methods for/from SuperClass
    // ===========================================================

    @Override
    protected void link(final GLState pGLState) throws ShaderProgramLinkException {
            // Attribute slots must be bound before linking, because glBindAttribLocation takes
            // effect only at the next link.
            GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, ShaderProgramConstants.ATTRIBUTE_POSITION);
            GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);

            super.link(pGLState);

            // Uniform locations exist only after a successful link, which is why these lookups
            // follow super.link.
            ShaderScrRipple.sUniformModelViewPositionMatrixLocation = this.getUniformLocation(ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX);
            ShaderScrRipple.sUniformTexture0Location = this.getUniformLocation(ShaderProgramConstants.UNIFORM_TEXTURE_0);

            ShaderScrRipple.sUniformResolution = this.getUniformLocation(UNIFORM_RESOLUTION);
            ShaderScrRipple.sUniformTime = this.getUniformLocation(UNIFORM_TIME);
    }

    @Override
    public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
    	// This shader has no colour attribute, so the colour array is switched off before drawing;
    	// unbind switches it back on for programs that read it.
    	GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);

            super.bind(pGLState, pVertexBufferObjectAttributes);

            GLES20.glUniformMatrix4fv(ShaderScrRipple.sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
            // The sampler reads from texture unit 0.
            GLES20.glUniform1i(ShaderScrRipple.sUniformTexture0Location, 0);
    }

    @Override
    public void unbind(final GLState pGLState) throws ShaderProgramException {
    	GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);

            super.unbind(pGLState);
    }
}
