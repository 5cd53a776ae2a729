/*
 * Tests play grass1 to its end and then exercise the victory panel: the count-up, stars, diamond
 * pay, the double button, the rating prompt, restart, menu and continue. win() picks the map,
 * shows GameScreen and calls reachTheEnd(), which closes the gift panel, moves the runner's Box2D
 * body to a fixed point and waits 4.5 seconds before fetching the WinWindow into w. Restarting
 * calls reachTheEnd() alone, because the level screen is already there. The last test calls
 * settlement() directly with gold counts written into UserData statics.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.utils.UIUtils;
import com.zalnerex.shaw.game.GdxTest;
import com.zalnerex.shaw.game.MessageCenter;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.player.PlayerController;
import com.zalnerex.shaw.game.screen.ChooseScreen;
import com.zalnerex.shaw.game.screen.GameScreen;
import com.zalnerex.shaw.tiled.utils.TiledMapManager;

import org.junit.Test;

import static org.junit.Assert.*;

/** Wins grass1 as LevelStartTest does (lvID as set), then plays the victory panel through. */
public class WinTest extends GdxTest {
    WinWindow w;

    void win() {
        // The map is chosen before GameScreen is shown, so that screen loads it.
        TiledMapManager.choose("map/MAP_1_Grass/grass1.tmx");
        game.setScreen(GameScreen.class);
        reachTheEnd();
    }

    void reachTheEnd() {
        UserData.getInstance().setGuide(true);
        click(stage().getRoot().findActor("btnCloseGift"));
        step(0.5f);
        ((PlayerController) stage()).player.body.setTransform(2930 / 32f, 241 / 32f, 0);
        step(4.5f);
        w = UIUtils.obtain(WinWindow.class);
    }

    String text(String label) {
        return ((LeLabel) w.findActor(label)).getText().toString();
    }

    int diamonds() {
        return UserData.getInstance().getDiamondValue();
    }

    @Test
    public void aFirstWinCountsUpLandsTheStarsPaysAndAsksForARating() {
        // The double button depends on the canned answer for canPlayVideo.
        answers.put("canPlayVideo", true);
        // Two earlier wins are preset, so this one counts as the third.
        UserData.getInstance().setWIN(2);
        win();
        // One of grass1's three gold pieces is collected, and 1/3 is not above 50%, so only one
        // star lands.
        assertEquals("1/3", text("fntWinGold"));
        assertEquals(1, w.findActor("star0").getScaleX(), 0);
        assertEquals(0, w.findActor("star1").getScaleX(), 0);
        assertEquals("a new record: the diamonds show", 1, w.findActor("groupDiamond").getColor().a, 0);
        // A first record pays 10 per star: one star here gives x10, and three stars later give 30.
        assertEquals("x10", text("fntWinDiamond"));
        assertEquals(10, diamonds());
        assertEquals(1, UserData.getInstance().getStar(1));

        Rate rate = UIUtils.obtain(Rate.class);
        assertSame("the third win asks for a rating", stage(), rate.getStage());
        // The rating prompt hides the victory panel until it is answered.
        assertFalse(w.isVisible());
        click(rate.findActor("btnRate"));
        assertTrue(calls.contains("rateApp()"));
        assertTrue(w.isVisible());
        assertFalse(UserData.getInstance().showRate());

        Actor dbl = w.findActor("groupBtnDouble");
        click(dbl);
        step(1);
        assertEquals("x20", text("fntWinDiamond"));
        assertEquals(20, diamonds());
        // After doubling, the button takes no taps, so the reward cannot be doubled twice.
        assertEquals(Touchable.disabled, dbl.getTouchable());
    }

    @Test
    public void restartPlaysAgainAndAnEqualRecordPaysButDoublesToFifty() {
        answers.put("canPlayVideo", true);
        win();
        click(w.findActor("btnPauseRestart"));
        step(0.5f);
        assertNull(w.getStage());
        // List.remove drops only the first recorded start, so the contains check proves that a
        // second start was made.
        calls.remove("startLevel(1-1)");
        assertTrue("the same level starts again", calls.contains("startLevel(1-1)"));
        reachTheEnd();
        // The repeat win with an equal record pays again: 10 + 10.
        assertEquals(20, diamonds());
        assertFalse(w.findActor("groupDiamond").isVisible());
        click(w.findActor("groupBtnDouble"));
        // On an equal record, doubling adds 50 instead of the shown amount: 20 + 50.
        assertEquals(70, diamonds());
        assertTrue(w.toastDiamond.isVisible());

        click(w.findActor("btnPauseMenu"));
        assertTrue(game.getScreen() instanceof ChooseScreen);
        // Menu returns to ChooseScreen without putting the level window on its stage.
        assertNotSame(stage(), UIUtils.obtain(LvChooseWindow.class).getStage());
    }

    @Test
    public void continueOpensTheLevelWindowOrAfterTheLastLevelTheNextScene() {
        win();
        click(w.findActor("btnPauseContinue"));
        // One frame is enough because continue opens the window without its animation.
        step(1 / 60f);
        LvChooseWindow window = UIUtils.obtain(LvChooseWindow.class);
        assertSame(stage(), window.getStage());
        assertEquals("opened without its animation", 1, window.getScaleX(), 0);
        // After level 1 is won, level 2 opens while level 3 stays locked.
        assertEquals(Touchable.enabled, window.pointElements.get(1).getTouchable());
        assertEquals(Touchable.disabled, window.pointElements.get(2).getTouchable());

        // This grass1 run counts as level 6, the last of the six grass levels, so continue moves
        // on to the next scene.
        UserData.lvID = 6;
        MessageCenter.ImmediatelyPass = true;
        win();
        assertEquals("three stars land one after another", 1, w.findActor("star2").getScaleX(), 0);
        // 10 from the earlier one-star win plus 30 for three stars.
        assertEquals(10 + 30, diamonds());
        click(w.findActor("btnPauseContinue"));
        assertNull(window.getStage());
        Actor desert = stage().getRoot().findActor("groupDesert");
        // The desert card is tappable at once while still shrunk, and it grows to 1.2 within two
        // seconds.
        assertEquals(Touchable.enabled, desert.getTouchable());
        assertTrue(desert.getScaleX() < 1);
        step(2);
        assertEquals("the carousel slid on to it", 1.2f, desert.getScaleX(), 0.01f);
    }

    @Test
    public void starsFollowTheGoldRatiosWithAtLeastOne() {
        WinWindow win = UIUtils.obtain(WinWindow.class);
        // collected, total, stars: more than 50% for 2, more than 80% for 3; none or no gold at all gives 1.
        int[][] cases = {{0, 10, 1}, {5, 10, 1}, {6, 10, 2}, {8, 10, 2}, {9, 10, 3}, {0, 0, 1}};
        for (int[] c : cases) {
            UserData.resultGold = c[0];
            UserData.gameTotalGold = c[1];
            // settlement() reads the two UserData statics, so each case is written there just
            // before the call.
            assertEquals(c[0] + "/" + c[1], c[2], win.settlement());
        }
    }
}
