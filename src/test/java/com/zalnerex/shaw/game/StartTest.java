/*
 * Checks that the game opens on MenuScreen and that, after half a second of frames, a tap at stage
 * point (1024, 768) switches it to ChooseScreen.
 */
package com.zalnerex.shaw.game;

import com.zalnerex.shaw.game.screen.ChooseScreen;
import com.zalnerex.shaw.game.screen.MenuScreen;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends GdxTest {

    @Test
    public void startsOnTheTitleScreenAndATapOpensTheSceneSelection() {
        assertTrue(game.getScreen() instanceof MenuScreen);
        step(0.5f);
        tap(1024, 768);
        assertTrue(game.getScreen() instanceof ChooseScreen);
    }
}
