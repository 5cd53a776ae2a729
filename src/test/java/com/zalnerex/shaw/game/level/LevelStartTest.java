package com.zalnerex.shaw.game.level;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.twopear.gdx.utils.UIUtils;
import com.zalnerex.shaw.game.MessageCenter;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.screen.GameScreen;
import com.zalnerex.shaw.game.ui.GameUI;
import com.zalnerex.shaw.game.ui.StartUI;
import com.zalnerex.shaw.game.ui.Tip;
import com.zalnerex.shaw.game.ui.WinWindow;

import org.junit.Test;

import static org.junit.Assert.*;

public class LevelStartTest extends LevelTest {

    @Test
    public void theGiftScreenStartsTheLevelAndTheGuideShowsOnce() {
        GameScreen screen = enter("map/MAP_1_Grass/grass1.tmx");
        assertTrue(StartUI.show);
        assertTrue(calls.contains("startLevel(1-1)"));
        assertEquals(45, UserData.gameTime, 0);
        assertEquals(3, UserData.gameTotalGold);
        assertEquals(0, controller().gameUI.getColor().a, 0);
        assertEquals(Touchable.disabled, controller().gameUI.getTouchable());
        float x = player().getX();
        step(1);
        assertEquals("nothing moves under the gift screen", x, player().getX(), 0);

        click(stage().getRoot().findActor("image212"));
        step(1);
        assertTrue(UserData.numBullet + UserData.numLife + UserData.gameTime > 45);
        click(stage().getRoot().findActor("btnPlayGame"));
        step(0.5f);
        assertFalse(StartUI.show);
        assertEquals(1, controller().gameUI.getColor().a, 0);
        assertEquals(Touchable.childrenOnly, controller().gameUI.getTouchable());
        Tip tip = UIUtils.obtain(Tip.class);
        assertSame(stage(), tip.getStage());
        assertTrue(tip.findActor("tipJump").isVisible());
        assertTrue(UserData.getInstance().isGuide());
        assertTrue(MessageCenter.gamePause);
        click(tip);
        assertFalse(MessageCenter.gamePause);
        step(1);
        assertTrue("the player runs", player().getX() > x + 200);

        screen.hide();
        screen.initGame();
        screen.startGame();
        click(stage().getRoot().findActor("btnCloseGift"));
        step(0.5f);
        assertNull("the guide shows once", tip.getStage());
        assertFalse(MessageCenter.gamePause);
    }

    @Test
    public void reachingTheEndWinsAndSpendsTheProps() throws InterruptedException {
        enter("map/MAP_1_Grass/grass1.tmx");
        UserData.numLife = 2;
        play();
        player().body.setTransform(2930 / 32f, 241 / 32f, 0);
        step(1.5f);
        assertTrue(GameUI.wing);
        assertSame(stage(), UIUtils.obtain(WinWindow.class).getStage());
        assertTrue(calls.contains("victoryLevel(1)"));
        assertEquals("the coin on the way", 1, UserData.resultGold);
        assertEquals(0, UserData.numLife);
        assertEquals(0, UserData.gameTime, 0);
        Thread.sleep(700);
        assertTrue("the win's delayed interstitial", calls.contains("hasInterstitial(success)"));
    }
}
