// Stand-in for AndEngine's GLState (AndEngine is not served here): nothing is rendered, so these GL
// state calls do nothing.
package org.andengine.opengl.util;

public class GLState {
    private final float[] mModelViewProjectionGLMatrix = new float[16];

    public void enableDither() {
    }

    public void pushProjectionGLMatrix() {
    }

    public void popProjectionGLMatrix() {
    }

    public void orthoProjectionGLMatrixf(final float pLeft, final float pRight, final float pBottom, final float pTop, final float pZNear, final float pZFar) {
    }

    public float[] getModelViewProjectionGLMatrix() {
        return this.mModelViewProjectionGLMatrix;
    }
}
