// Stand-in for AndEngine's ShaderProgramLinkException (AndEngine is not served here).
package org.andengine.opengl.shader.exception;

public class ShaderProgramLinkException extends ShaderProgramException {
}
