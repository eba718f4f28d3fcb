// Stand-in for AndEngine's ShaderProgramException (AndEngine is not served here).
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends RuntimeException {
}
