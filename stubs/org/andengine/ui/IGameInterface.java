// Stand-in for AndEngine's IGameInterface (AndEngine is not served here): the steps that build a
// game, each of which reports through its callback when it is done.
package org.andengine.ui;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public interface IGameInterface {
    EngineOptions onCreateEngineOptions();
    Engine onCreateEngine(EngineOptions pEngineOptions);
    void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback);
    void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);
    void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;

    interface OnCreateResourcesCallback {
        void onCreateResourcesFinished();
    }

    interface OnCreateSceneCallback {
        void onCreateSceneFinished(Scene pScene);
    }

    interface OnPopulateSceneCallback {
        void onPopulateSceneFinished();
    }
}
