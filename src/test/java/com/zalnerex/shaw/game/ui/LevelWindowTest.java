/*
 * Tests drive the level window, the shop and the level run itself through the real screens, with
 * taps and time steps supplied by GdxTest. open() sets a scene, shows ChooseScreen, taps that
 * scene's carousel card, fetches the LvChooseWindow through UIUtils and records the trophy's
 * touchable state before letting one second pass. The play test then starts every level from the
 * shop and wins it with winByTaps, which probes Box2D fixtures under and ahead of the runner to
 * decide each tap. The other tests check star totals, lock states and the one-time trophy reward,
 * then prop prices and the store fallback. Bool.openAllLevel is static, so it is reset after every
 * test.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.utils.UIUtils;
import com.zalnerex.shaw.game.GdxTest;
import com.zalnerex.shaw.game.data.Bool;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.player.PlayerActor;
import com.zalnerex.shaw.game.player.PlayerController;
import com.zalnerex.shaw.game.screen.ChooseScreen;
import com.zalnerex.shaw.game.utils.SceneUtils;

import org.junit.After;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

public class LevelWindowTest extends GdxTest {
    /**
     * Reassigned by every open(), so assertions always see the window of the latest opening.
     */
    LvChooseWindow window;
    /**
     * Read before any time passes, so it shows the trophy's state during the opening animation;
     * the stars test expects it disabled.
     */
    Touchable trophyWhileOpening;

    @After
    public void closeLevels() {
        // The flag is static and outlives the test instance; left on, it would unlock every level
        // for the tests that run after.
        Bool.openAllLevel = false;
    }

    /** Taps the carousel's card of scene s (1-based) and lets the level window open. */
    void open(int s) {
        // Row s-1 of sceneStrings is used: column 1 goes to setScene and column 0 names the card
        // actor to tap, so open(2) uses row 1.
        SceneUtils.setScene(SceneUtils.sceneStrings[s - 1][1]);
        game.setScreen(ChooseScreen.class);
        click(stage().getRoot().findActor(SceneUtils.sceneStrings[s - 1][0]));
        // Assumes obtain hands back the same window instance that the tap just opened, since every
        // later assertion reads it.
        window = UIUtils.obtain(LvChooseWindow.class);
        trophyWhileOpening = window.findActor("icoTrophy").getTouchable();
        step(1);
    }

    String total() {
        // Gives the scene's star count, for example "8/18".
        return ((LeLabel) window.findActor("fntTotal")).getText().toString();
    }

    /** Every map, chosen in its window and started from the shop, is won by taps from no props. */
    @Test
    public void everyLevelOfEverySceneIsChosenThroughTheShopAndWonByTaps() {
        // Without it, unstarred levels are locked and a tap on their point does nothing.
        Bool.openAllLevel = true;
        for (int s = 1; s <= 5; s++) {
            open(s);
            // The bound is read from the grid of each scene, so every scene's own level count
            // drives the loop, for example six levels on grass and nine on desert.
            for (int lv = 1; lv <= window.gridLayoutWidget.getChildren().size; lv++) {
                // Level 1 uses the window that open() already showed; each later level needs
                // ChooseScreen rebuilt with showLvChooseWindow set.
                if (lv > 1) {
                    // Back from a level, as after a win; the last page shows after level 12.
                    Bool.showLvChooseWindow = true;
                    game.setScreen(ChooseScreen.class);
                    step(0.5f);
                }
                // Points are 0-based, so level lv is point lv-1.
                click(window.pointElements.get(lv - 1));
                step(0.5f);
                click(UIUtils.obtain(ShopWindow.class).findActor("btnPlay"));
                // Play must start exactly this level as the last recorded call, for example
                // "startLevel(2-3)" for scene 2, level 3.
                assertEquals("startLevel(" + s + "-" + lv + ")", calls.get(calls.size() - 1));
                // The guide flag is set before the gift panel is closed, the same order
                // WinTest.reachTheEnd uses.
                UserData.getInstance().setGuide(true);
                click(stage().getRoot().findActor("btnCloseGift"));
                assertTrue("level " + s + "-" + lv, winByTaps());
            }
        }
    }

    /**
     * Plays the level as a player would: a tap whenever what the runner stands on ends within 40
     * pixels ahead of it. True once the victory panel opens, false when the level starts again.
     */
    boolean winByTaps() {
        PlayerActor player = ((PlayerController) stage()).player;
        // Caps the run at 60*45 = 2700 frames of 1/60 s, which is 45 simulated seconds; the loop
        // also stops once the controller holds a new player, the restart case.
        for (int i = 0; i < 60 * 45 && ((PlayerController) stage()).player == player; i++) {
            if (UIUtils.obtain(WinWindow.class).getStage() != null)
                return true;
            // Probes 3 pixels below the runner's bottom edge, just inside whatever it stands on.
            float feet = player.getY() - 3;
            // Foot points are inset 2 pixels from each side so that a neighbouring wall is not
            // counted as ground.
            Set<Body> under = bodiesAt(player, feet, player.getX() + 2, player.getRight() - 2);
            // What remains are the bodies under the feet that also reach 40 pixels past the right
            // edge. If a platform ends 30 pixels ahead, it is missing at that probe and the set
            // empties. While airborne, nothing is under the feet, so every frame taps.
            under.retainAll(bodiesAt(player, feet, player.getRight() + 40));
            if (under.isEmpty())
                click(player);
            step(1 / 60f);
        }
        return false;
    }

    /** The bodies, the runner's aside, at those points (pixels). */
    static Set<Body> bodiesAt(PlayerActor player, float y, float... xs) {
        Array<Body> bodies = new Array<Body>();
        player.body.getWorld().getBodies(bodies);
        Set<Body> found = new HashSet<Body>();
        for (Body body : bodies)
            for (Fixture fixture : body.getFixtureList())
                for (float x : xs)
                    if (body != player.body && !fixture.isSensor() && fixture.testPoint(x / 32, y / 32))
                        found.add(body);
        return found;
    }

    @Test
    public void starsLockLevelsAndTheFullSceneGivesItsTrophyOnce() {
        UserData data = UserData.getInstance();
        // An unlocked desert with no stars yet counts 0 of 9 levels × 3 stars.
        data.saveUnLockScene("groupDesert");
        open(2);
        assertEquals("0/27", total());
        // Stars are saved after the scene is chosen, since saveStar takes no scene; the desert
        // saves further down follow the same order.
        SceneUtils.setScene("groupGrass");
        data.saveStar(1, 3);
        data.saveStar(2, 2);
        data.saveStar(4, 3);
        open(1);
        // 3 + 2 + 3 stars out of 6 levels × 3 = 18.
        assertEquals("8/18", total());
        assertEquals(6, window.gridLayoutWidget.getChildren().size);
        // Grass has only six levels, so the seventh point stays hidden.
        assertFalse(window.pointElements.get(6).isVisible());
        // A level is open when it has stars or the level before it has. Level 3 follows the
        // starred level 2, level 4 has its own stars, and level 6 follows the starless level 5, so
        // it stays locked.
        boolean[] open = {true, true, true, false, true, false};
        for (int i = 0; i < 6; i++) {
            PointElement point = window.pointElements.get(i);
            assertEquals(open[i], point.getTouchable() == Touchable.enabled);
            assertEquals(!open[i], point.findActor("imgLock").isVisible());
        }
        // With two stars on level 2, imgStar1 shows and imgStar2 stays hidden.
        assertTrue(window.pointElements.get(1).findActor("imgStar1").isVisible());
        assertFalse(window.pointElements.get(1).findActor("imgStar2").isVisible());
        // Kept across reopenings, which works only because open() keeps getting the same window
        // instance.
        Actor trophy = window.findActor("icoTrophy");
        assertFalse(window.findActor("icoTrophyDiamond").isVisible());

        // The new stars show only after the window is closed and opened again, so the total is
        // rebuilt on opening.
        for (int lv = 1; lv <= 6; lv++) data.saveStar(lv, 3);
        click(window.getButton("btnClose"));
        assertNull(window.getStage());
        open(1);
        assertEquals("18/18", total());
        assertEquals(Touchable.disabled, trophyWhileOpening);
        click(trophy);
        // The second tap checks that a double tap pays only once.
        click(trophy);
        assertEquals(2000, data.getDiamondValue());
        assertTrue(calls.contains("bonus(2000.0, 5)"));
        assertTrue(window.findActor("groupRewardDiamond").isVisible());
        open(1);
        // Reopening and tapping again must not pay twice, so the claim is remembered beyond the
        // window.
        click(trophy);
        assertEquals("claimed once", 2000, data.getDiamondValue());

        SceneUtils.setScene("groupDesert");
        for (int lv = 1; lv <= 9; lv++) data.saveStar(lv, 3);
        open(2);
        assertEquals(9, window.gridLayoutWidget.getChildren().size);
        assertEquals("27/27", total());
        click(trophy);
        // Desert pays 3000 on top of the 2000 from grass.
        assertEquals(5000, data.getDiamondValue());
        assertTrue(calls.contains("bonus(3000.0, 6)"));
    }

    @Test
    public void propsCostDiamondsAndTooFewOpenTheStore() {
        // 250 covers two of the three props at 100 each, leaving 50.
        UserData.getInstance().addDiamond(250);
        game.setScreen(ChooseScreen.class);
        click(stage().getRoot().findActor("btnShop"));
        step(0.5f);
        ShopWindow shop = UIUtils.obtain(ShopWindow.class);
        // When the shop is reached through btnShop rather than a level point, it has no play
        // button.
        assertFalse(shop.findActor("btnPlay").isVisible());
        for (int i = 0; i < 3; i++) click(shop.findActor("btnBuy" + i));
        assertEquals(5, UserData.numBullet);
        assertEquals(30, UserData.gameTime, 0);
        // The third purchase is unaffordable with 50 left, so no life is added; the store opens
        // over the shop instead.
        assertEquals(0, UserData.numLife);
        assertEquals(50, UserData.getInstance().getDiamondValue());
        assertTrue(calls.contains("buy(bullet, 1, 100.0)"));
        assertTrue(calls.contains("buy(time, 1, 100.0)"));
        assertSame(stage(), UIUtils.obtain(BuyDiamond.class).getStage());
        assertSame(stage(), shop.getStage());
        // The diamond label shows the new balance only after a frame has passed.
        step(0.1f);
        assertEquals("50", ((LeLabel) shop.findActor("fntShopDiamond")).getText().toString());
    }
}
