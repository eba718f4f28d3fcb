// Stand-in for AndEngine's VertexBufferObjectManager (AndEngine is not served here): nothing is
// rendered, so it holds no buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
