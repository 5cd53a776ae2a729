package com.zalnerex.shaw.game.screen;

import com.twopear.gdx.LeScreen;
import com.twopear.gdx.utils.UIUtils;
import com.zalnerex.shaw.game.data.Bool;
import com.zalnerex.shaw.game.ui.ChoosePage;
import com.zalnerex.shaw.game.ui.LvChooseWindow;

/** The scene selection screen; its page is built anew at each show. */
public class ChooseScreen extends LeScreen {
    @Override
    public void show() {
        dialogUi.clearChildren();
        stage.getRoot().clearChildren();
        ChoosePage page = new ChoosePage();
        stage.addActor(page);
        super.show();
        if (Bool.showLvChooseWindow) {
            // Back from a won level: the level window opens again at once.
            LvChooseWindow window = UIUtils.obtain(LvChooseWindow.class);
            window.showCurrentLv();
            page.changeSecondaryUI(window);
        }
    }
}
