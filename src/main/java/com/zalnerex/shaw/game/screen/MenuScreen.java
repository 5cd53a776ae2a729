/*
 * Shows the title menu: when the screen is built, its stage gets a single Menu actor.
 */
package com.zalnerex.shaw.game.screen;

import com.twopear.gdx.LeScreen;
import com.zalnerex.shaw.game.ui.Menu;

/** The title screen. */
public class MenuScreen extends LeScreen {
    public MenuScreen() {
        stage.addActor(new Menu());
    }
}
