package org.andengine.utils;

import org.andengine.entity.scene.Scene;

/**
 * Scene that can be emptied, so LoadResources rebuilds it from nothing.
 */
public class MScene extends Scene {
	public void _freeEntities() {
		detachChildren();
	}
}
