// Stand-in for AndEngine's VertexBufferObjectAttributes (AndEngine is not served here).
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
