package com.zalnerex.shaw.game.level;

import com.zalnerex.shaw.game.MessageCenter;
import com.zalnerex.shaw.game.data.UserData;

import org.junit.Test;

import static org.junit.Assert.*;

public class LevelPauseTest extends LevelTest {

    @Test
    public void pauseStopsTheLevelAndShowsTheNativeAdUntilResumed() {
        enter("map/MAP_1_Grass/grass1.tmx");
        play();
        answers.put("isNativeLoaded", true);
        click(controller().gameUI.findActor("btnPause"));
        assertTrue(MessageCenter.gamePause);
        assertTrue(calls.contains("isNativeLoaded(pause)"));
        float x = player().getX(), time = UserData.gameTime;
        click(player());
        step(1);
        assertEquals(x, player().getX(), 0);
        assertEquals(time, UserData.gameTime, 0);
        assertEquals("no jump while paused", 0, player().body.getLinearVelocity().y, 0);

        click(controller().gameUI.findActor("btnPause"));
        assertFalse(MessageCenter.gamePause);
        assertTrue(calls.contains("hideNativeAd()"));
        step(0.2f);
        assertTrue(player().getX() > x);
        assertTrue(UserData.gameTime < time);
        click(player());
        assertTrue("a touch off the buttons jumps", player().body.getLinearVelocity().y > 0);
    }
}
