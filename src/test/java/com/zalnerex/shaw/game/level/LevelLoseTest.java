/*
 * Plays grass1 to check losing. With no one jumping, the runner falls into the first gap: while
 * lives remain, a fall costs one life and puts the player back. Once lives are gone, or the clock
 * runs out, the level is reported lost and starts again behind the gift screen. The time test also
 * checks the failed page's native ad and that closing the gift screen hides it.
 */
package com.zalnerex.shaw.game.level;

import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.player.PlayerActor;
import com.zalnerex.shaw.game.ui.GameUI;
import com.zalnerex.shaw.game.ui.StartUI;

import org.junit.Test;

import static org.junit.Assert.*;

public class LevelLoseTest extends LevelTest {

    @Test
    public void aFallCostsALifeThenTheLevelIsLostAndStartsAgain() {
        enter("map/MAP_1_Grass/grass1.tmx");
        // With one life, the first fall spends it and the next one loses the level; the four
        // bullets show that the restart empties the props.
        UserData.numLife = 1;
        UserData.numBullet = 4;
        play();
        PlayerActor player = player();
        // Nobody jumps: the runner falls into the first gap.
        for (int i = 0; i < 600 && UserData.numLife > 0; i++)
            step(1 / 60f);
        assertEquals(0, UserData.numLife);
        assertTrue("back at the start", player.getX() < 200);
        assertFalse(calls.contains("failLevel()"));

        // Set by hand so the restart can be seen to clear it.
        GameUI.wing = true;
        // A new player object marks the restarted level.
        for (int i = 0; i < 600 && player() == player; i++)
            step(1 / 60f);
        assertTrue(calls.contains("failLevel()"));
        assertFalse(GameUI.wing);
        assertEquals(0, UserData.numBullet);
        assertEquals("the props are spent, the map's time given again", 45, UserData.gameTime, 0);
        assertTrue("the level starts again", StartUI.show);
        assertNotNull(stage().getRoot().findActor("btnCloseGift"));
    }

    @Test
    public void theLevelIsLostWhenTheTimeRunsOutAndShowsTheOverAdUntilTheNextStart() {
        enter("map/MAP_1_Grass/grass1.tmx");
        play();
        answers.put("isNativeLoaded", true);
        // Half a second is left: 0.4 s of frames leaves the level running, and 0.3 s more runs the
        // clock out.
        UserData.gameTime = 0.5f;
        step(0.4f);
        assertFalse(calls.contains("failLevel()"));
        step(0.3f);
        assertTrue(calls.contains("failLevel()"));
        assertTrue(StartUI.show);
        // The native ad for page failed is placed at x 624, y 40, 800 by 500.
        assertTrue(calls.contains("showNative(624, 40, 800.0, 500.0, failed)"));
        calls.clear();
        click(stage().getRoot().findActor("btnCloseGift"));
        assertTrue(calls.contains("hideNativeAd()"));
    }
}
