package com.zalnerex.shaw.game.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** The scenes and the one chosen last (saved). */
public class SceneUtils {
    /** Per scene: a child actor of its group in Choose.pson, and the group's name. */
    public static String[][] sceneStrings = {{"imgScene1", "groupGrass"}, {"imgScene2", "groupDesert"},
            {"imgScene3", "groupSnow"}, {"imgScene4", "groupCave"}, {"imgScene5", "groupCastle"}};
    static int[] lvsNum = {6, 9, 6, 9, 13};

    static Preferences prefs() {
        return Gdx.app.getPreferences("shaw");
    }

    public static void setScene(String sceneName) {
        prefs().putString("scene", sceneName).flush();
    }

    public static String getScene() {
        return prefs().getString("scene", sceneStrings[0][1]);
    }

    /** 1-based number of the current scene. */
    public static int getSceneValue() {
        for (int i = 0; i < sceneStrings.length; i++) {
            if (sceneStrings[i][1].equals(getScene())) return i + 1;
        }
        return 1;
    }

    public static int getSceneLvsNum() {
        return lvsNum[getSceneValue() - 1];
    }
}
