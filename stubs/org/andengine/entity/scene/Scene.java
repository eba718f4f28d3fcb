// Stand-in for AndEngine's Scene (AndEngine is not served here): the root of the drawn entity tree.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
    public Scene() {
        super(0, 0);
    }
}
