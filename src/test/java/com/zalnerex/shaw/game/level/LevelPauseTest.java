/*
 * Checks the level's pause button: while paused, the runner, the clock and jumping all stop, and a
 * second tap resumes all three. With a native ad loaded, pausing shows it for page pause, and
 * resuming only hides it.
 */
package com.zalnerex.shaw.game.level;

import com.zalnerex.shaw.game.MessageCenter;
import com.zalnerex.shaw.game.data.UserData;

import org.junit.Test;

import static org.junit.Assert.*;

public class LevelPauseTest extends LevelTest {

    void tapPause() {
        // The button lives in the player controller's gameUI.
        click(controller().gameUI.findActor("btnPause"));
    }

    @Test
    public void pauseStopsTheLevelUntilResumed() {
        enter("map/MAP_1_Grass/grass1.tmx");
        play();
        tapPause();
        assertTrue(MessageCenter.gamePause);
        float x = player().getX(), time = UserData.gameTime;
        // A tap on the player while paused would make it jump if input were live.
        click(player());
        step(1);
        assertEquals(x, player().getX(), 0);
        assertEquals(time, UserData.gameTime, 0);
        assertEquals("no jump while paused", 0, player().body.getLinearVelocity().y, 0);

        tapPause();
        assertFalse(MessageCenter.gamePause);
        step(0.2f);
        assertTrue(player().getX() > x);
        assertTrue(UserData.gameTime < time);
        click(player());
        // Once resumed, the same tap gives an upward velocity.
        assertTrue("a touch off the buttons jumps", player().body.getLinearVelocity().y > 0);
    }

    @Test
    public void pauseShowsTheNativeAdInThePauseSizeAndResumingHidesIt() {
        enter("map/MAP_1_Grass/grass1.tmx");
        play();
        answers.put("isNativeLoaded", true);
        tapPause();
        assertTrue(calls.contains("showNative(624, 300, 800.0, 420.0, pause)"));
        calls.clear();
        tapPause();
        // After clearing, the whole log is one hideNativeAd, so resuming makes no other SDK call.
        assertEquals("[hideNativeAd()]", calls.toString());
    }
}
