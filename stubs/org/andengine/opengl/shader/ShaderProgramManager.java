// Stand-in for AndEngine's ShaderProgramManager (AndEngine is not served here): a program links at
// its first bind, so loading it here has nothing to do.
package org.andengine.opengl.shader;

public class ShaderProgramManager {
    public void loadShaderProgram(final ShaderProgram pShaderProgram) {
    }
}
