/*
 * Covers a grass1 level's start and end: the gift screen that opens the level, the gift's prop,
 * the scene and level label, and the guide shown once. It also covers the win, with its props
 * spent and its ads. Restarts call the screen's hide, initGame and startGame in that order.
 */
package com.zalnerex.shaw.game.level;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.utils.Tools;
import com.twopear.gdx.utils.UIUtils;
import com.zalnerex.shaw.game.MessageCenter;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.screen.GameScreen;
import com.zalnerex.shaw.game.ui.GameUI;
import com.zalnerex.shaw.game.ui.StartUI;
import com.zalnerex.shaw.game.ui.Tip;
import com.zalnerex.shaw.game.ui.WinWindow;
import com.zalnerex.shaw.game.utils.SceneUtils;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

public class LevelStartTest extends LevelTest {

    @Test
    public void theGiftScreenStartsTheLevelAndTheGuideShowsOnce() {
        // Entering reports startLevel(1-1) and sets grass1's 45 s and 3 coins; the game UI stays
        // transparent and untouchable while the gift screen shows.
        GameScreen screen = enter("map/MAP_1_Grass/grass1.tmx");
        assertTrue(StartUI.show);
        assertTrue(calls.contains("startLevel(1-1)"));
        assertEquals(45, UserData.gameTime, 0);
        assertEquals(3, UserData.gameTotalGold);
        assertEquals(0, controller().gameUI.getColor().a, 0);
        assertEquals(Touchable.disabled, controller().gameUI.getTouchable());
        float x = player().getX();
        step(1);
        // Frames run, but the runner stays put under the gift screen.
        assertEquals("nothing moves under the gift screen", x, player().getX(), 0);

        // Tapping image212 produces the gift; a second later btnPlayGame starts the level.
        click(stage().getRoot().findActor("image212"));
        step(1);
        click(stage().getRoot().findActor("btnPlayGame"));
        step(0.5f);
        assertFalse(StartUI.show);
        assertEquals(1, controller().gameUI.getColor().a, 0);
        // childrenOnly lets the UI's buttons take touches while the group itself ignores them.
        assertEquals(Touchable.childrenOnly, controller().gameUI.getTouchable());
        Tip tip = UIUtils.obtain(Tip.class);
        assertSame(stage(), tip.getStage());
        assertTrue(tip.findActor("tipJump").isVisible());
        assertTrue(UserData.getInstance().isGuide());
        // The guide keeps the game paused until the tip is tapped.
        assertTrue(MessageCenter.gamePause);
        click(tip);
        assertFalse(MessageCenter.gamePause);
        step(1);
        assertTrue("the player runs", player().getX() > x + 200);

        // On a restart the guide is already marked seen, so closing the gift screen neither shows
        // the tip nor pauses.
        screen.hide();
        screen.initGame();
        screen.startGame();
        click(stage().getRoot().findActor("btnCloseGift"));
        step(0.5f);
        assertNull("the guide shows once", tip.getStage());
        assertFalse(MessageCenter.gamePause);
    }

    String text(String label) {
        return ((LeLabel) stage().getRoot().findActor(label)).getText().toString();
    }

    @Test
    public void theGiftScreenShowsTheSceneAndTheLevel() {
        SceneUtils.setScene("groupDesert");
        // The desert scene with level 3 shows as 02-03, two digits each.
        UserData.lvID = 3;
        enter("map/MAP_1_Grass/grass1.tmx");
        assertEquals("02-03", text("fntLvValue"));
    }

    @Test
    public void theGiftGoesToThePropOfItsKindAndShowsItsCount() {
        GameScreen screen = enter("map/MAP_1_Grass/grass1.tmx");
        String[] pictures = {"icoShopBullet.png", "icoShopTime.png", "icoShopLife.png"};
        Set<Integer> kinds = new HashSet<Integer>();
        // Seed 1 fixes which gifts come, so all three kinds appear within the 30 tries.
        MathUtils.random.setSeed(1); // the same draws each run: all three kinds within a few gifts
        for (int i = 0; i < 30 && kinds.size() < 3; i++) {
            float[] props = {UserData.numBullet, UserData.gameTime, UserData.numLife};
            click(stage().getRoot().findActor("image212"));
            step(1);
            Image gift = stage().getRoot().findActor("gift");
            int kind = 0;
            // Finds the kind by comparing the gift's texture with each picture's; index 0 is
            // bullets, 1 time and 2 a life, in the same order as props.
            while (((TextureRegionDrawable) gift.getDrawable()).getRegion().getTexture() != Tools.loadTexture(pictures[kind]))
                kind++;
            // The count is the label's text after its first character.
            int count = Integer.parseInt(text("fntGameStartLifeNum").substring(1));
            float[] now = {UserData.numBullet, UserData.gameTime, UserData.numLife};
            // Only the prop of the drawn kind grows, and by exactly the shown count; the others
            // keep their earlier values.
            for (int prop = 0; prop < 3; prop++)
                assertEquals(pictures[kind], prop == kind ? count : 0, now[prop] - props[prop], 0);
            kinds.add(kind);
            screen.hide();
            screen.initGame();
            screen.startGame();
        }
        assertEquals("bullets, time and a life all came", 3, kinds.size());
    }

    /** From before grass1's last coin, runs until the level is won. */
    void reachTheEnd() {
        enter("map/MAP_1_Grass/grass1.tmx");
        play();
        // 2930 and 241 pixels at 32 per unit; at most 90 frames (1.5 s) are run, stopping once the
        // win sets GameUI.wing.
        player().body.setTransform(2930 / 32f, 241 / 32f, 0);
        for (int i = 0; i < 90 && !GameUI.wing; i++)
            step(1 / 60f);
    }

    @Test
    public void reachingTheEndWinsAndSpendsTheProps() {
        UserData.numLife = 2;
        reachTheEnd();
        assertTrue(GameUI.wing);
        assertSame(stage(), UIUtils.obtain(WinWindow.class).getStage());
        assertTrue(calls.contains("victoryLevel(1)"));
        assertEquals("the coin on the way", 1, UserData.resultGold);
        // Winning spends the props: both lives and all the remaining time go to zero.
        assertEquals(0, UserData.numLife);
        assertEquals(0, UserData.gameTime, 0);
    }

    @Test
    public void aWinShowsTheOverAdAndHalfASecondLaterTheInterstitial() throws InterruptedException {
        UserData.getInstance().setWIN(2); // the ads start at the third win
        for (String loaded : new String[]{"isNativeLoaded", "isNativeWithNgs", "hasInterstitial"})
            answers.put(loaded, true);
        reachTheEnd();
        // The success native ad is shown at once on the win.
        assertTrue(calls.contains("showNative(624, 40, 800.0, 500.0, success)"));
        // After 250 ms the interstitial has not yet been asked for, since the timer waits 500 ms.
        Thread.sleep(250);
        assertFalse(calls.contains("hasInterstitial(success)"));
        awaitInterstitials();
        // The log then ends with one query and two shows, types 1 then 2, all for page success.
        assertTrue(calls.toString().endsWith("hasInterstitial(success), showInterstitial(1, success), showInterstitial(2, success)]"));
    }
}
