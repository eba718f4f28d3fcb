// Stand-in for AndEngine's TextureManager (AndEngine is not served here): nothing is sent to GL, so
// it keeps no textures.
package org.andengine.opengl.texture;

public class TextureManager {
}
