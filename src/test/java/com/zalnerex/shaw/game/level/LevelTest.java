package com.zalnerex.shaw.game.level;

import com.zalnerex.shaw.game.GdxTest;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.player.PlayerActor;
import com.zalnerex.shaw.game.player.PlayerController;
import com.zalnerex.shaw.game.screen.GameScreen;
import com.zalnerex.shaw.tiled.utils.TiledMapManager;

/** Opens a level as the level window does; the props start empty. */
abstract class LevelTest extends GdxTest {
    GameScreen enter(String map) {
        TiledMapManager.choose(map);
        game.setScreen(GameScreen.class);
        return (GameScreen) game.getScreen();
    }

    /** Closes the gift screen (the guide already seen). */
    void play() {
        UserData.getInstance().setGuide(true);
        click(stage().getRoot().findActor("btnCloseGift"));
        step(0.5f);
    }

    PlayerController controller() {
        return (PlayerController) stage();
    }

    PlayerActor player() {
        return controller().player;
    }
}
