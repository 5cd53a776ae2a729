/*
 * The level's stage, using a FitViewport of the configured screen size. It owns the GameUI, and
 * GameScreen sets player after each map load.
 */
package com.zalnerex.shaw.game.player;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.twopear.gdx.LeApplicationConfiguration;
import com.zalnerex.shaw.game.ui.GameUI;

/**
 * The level's stage: a touch that no button took makes the player jump.
 */
public class PlayerController extends Stage {
    public GameUI gameUI;
    public PlayerActor player;

    public PlayerController() {
        super(new FitViewport(LeApplicationConfiguration.screenwidth, LeApplicationConfiguration.screenhight));
        gameUI = new GameUI();
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A touch already handled by a UI actor is skipped. The null check covers touches
                // made before a level is loaded.
                if (!event.isHandled() && player != null)
                    player.jump();
                // Returning false means this listener takes no touch focus, so no touchUp or drag
                // events follow.
                return false;
            }
        });
    }
}
