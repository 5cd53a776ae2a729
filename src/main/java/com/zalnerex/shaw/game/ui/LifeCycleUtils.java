package com.zalnerex.shaw.game.ui;

import com.zalnerex.shaw.game.MyGame;
import com.zalnerex.shaw.game.data.Bool;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.screen.ChooseScreen;
import com.zalnerex.shaw.game.utils.SceneUtils;
import com.twopear.gdx.psd.PsdUISecondaryUI;

/**
 * Steps between the levels and the scene page.
 */
public class LifeCycleUtils {

    /**
     * Leaves a won level: after the scene's last level the scene page slides to the next scene,
     * otherwise it reopens the level window.
     */
    public static void winGame(PsdUISecondaryUI win) {
        win.hiddenOwn(true);
        if (UserData.lvID >= SceneUtils.getSceneLvsNum()) {
            ChoosePage.setNextScene();
        } else {
            Bool.showLvChooseWindow = true;
        }
        MyGame.getInstance().setScreen(ChooseScreen.class);
    }
}
