/*
 * Checks the scene-choice page: its layout in a window wider than 4:3, locked scenes, the diamond
 * counter and its red point, and the video and chest rewards. It also covers the back button and
 * the daily change of chest amounts. open shows ChooseScreen and takes the page as the stage
 * root's first child. ago writes a time that many milliseconds back into the preferences, then
 * runs a short step so the page reacts.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.twopear.gdx.LeScreen;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.utils.UIUtils;
import com.zalnerex.shaw.game.GdxTest;
import com.zalnerex.shaw.game.data.ScreenOffest;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.screen.ChooseScreen;
import com.zalnerex.shaw.game.screen.MenuScreen;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.*;

public class ChoosePageTest extends GdxTest {
    Preferences prefs = Gdx.app.getPreferences("shaw");
    ChoosePage page;

    void open() {
        game.setScreen(ChooseScreen.class);
        step(1.1f);
        page = (ChoosePage) stage().getRoot().getChild(0);
    }

    Actor find(String name) {
        return page.findActor(name);
    }

    String text(String label) {
        return ((LeLabel) find(label)).getText() + "";
    }

    boolean locked(int scene) {
        // The lock image is looked up beside the scene image, in its parent.
        return find("imgScene" + scene).getParent().findActor("imgLock").isVisible();
    }

    int diamonds() {
        return UserData.getInstance().getDiamondValue();
    }

    void ago(String key, long millis) {
        prefs.putLong(key, System.currentTimeMillis() - millis).flush();
        step(0.1f);
    }

    @Test
    public void inAWindowWiderThanFourToThreeTheMovedButtonsSitAtTheVisibleEdges() {
        // At 1024x600 a 4:3 view would be 800 wide, leaving 112 extra pixels on each side; 112 ×
        // 2.56 gives the expected x offset of 286.72.
        game.resize(1024, 600);
        assertEquals(2.56f, ScreenOffest.sc, 1e-5f);
        assertEquals(0.96f, ScreenOffest.scale, 1e-5f);
        assertTrue(ScreenOffest.screenOffestVector2.epsilonEquals(112 * 2.56f, 0, 1e-3f));
        open();
        // The whole 2048x1536 stage shows; the layout's buttons were placed for its middle 1024 rows.
        assertEquals(1536 - 10, find("groupAwared").getTop(), 0);
        assertEquals(1536 - 30, find("btnShop").getTop(), 0);
        assertEquals(1536 - 50, find("groupDiamond").getTop(), 0);
        assertEquals(40, find("btnBack").getY(), 0);
    }

    @Test
    public void onlyTheFirstSceneIsOpenAndATapOnItOpensItsLevels() {
        open();
        for (int i = 1; i <= 5; i++) assertEquals(i > 1, locked(i));
        // A locked scene opens no dialog; the open scene puts LvChooseWindow on the stage.
        click(find("imgScene2"));
        assertEquals(0, ((LeScreen) game.getScreen()).dialogUi.getChildren().size);
        click(find("imgScene1"));
        assertEquals(stage(), UIUtils.obtain(LvChooseWindow.class).getStage());
    }

    @Test
    public void theCounterShowsTheDiamonds() {
        open();
        UserData.getInstance().addDiamond(7);
        step(0.1f);
        assertEquals("7", text("fntDiamondNum"));
    }

    @Test
    public void theRedPointOfTheCounterGoesForGoodOnceTheStoreIsOpened() {
        open();
        assertTrue(find("imgRedPoint").isVisible());
        // Opening the store once is enough; the reopened page keeps the red point hidden.
        click(find("groupDiamond"));
        open();
        assertFalse(find("imgRedPoint").isVisible());
    }

    @Test
    public void theVideoButtonPaysThreeHundredAndShowsTheRewardUntilTapped() {
        answers.put("canPlayVideo", true);
        open();
        click(find("btnVideo"));
        step(0.1f);
        // The watched video gives 300 diamonds at once, through the reward listener.
        assertEquals(300, diamonds());
        assertTrue(find("groupBtnReward").isVisible() && find("groupToast").isVisible());
        assertFalse(find("btnVideo").isVisible());
        click(find("groupBtnReward"));
        step(0.3f);
        assertFalse(find("groupBtnReward").isVisible());
    }

    @Test
    public void backGoesToTheTitleScreen() {
        open();
        click(find("btnBack"));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void chestTiersClaimLimitAndNewDay() throws Exception {
        open();
        String amounts = "";
        for (int n = 1; n <= 4; n++) {
            // For n = 1 to 4, the chest start is set n hours back, and each claim grants the
            // amount shown: 60, 110, 160, 210, 50 more each time. The timer then reads 02:00:00,
            // 03:00:00, 04:00:00, and 00:00:00 after the fourth claim, when the chest group hides.
            ago("piggyBankStart", n * 3600000L);
            assertTrue(find("imgOpen").isVisible());
            String shown = text("fntAwared");
            amounts += shown + " ";
            int granted = diamonds() + Integer.parseInt(shown);
            click(find("groupBtnGet"));
            step(0.1f);
            assertEquals(granted, diamonds());
            assertEquals(n < 4, find("groupAwared").isVisible());
            amounts += text("fntTime") + " ";
        }
        // lastDay is set one day back twice, then two days back, with UserData rebuilt each time;
        // the closed chest then shows 70, 80 and 60.
        for (int days : new int[]{1, 1, 2}) {
            Date day = new Date(System.currentTimeMillis() - days * 86400000L);
            prefs.putString("lastDay", new SimpleDateFormat("yyyyMMdd").format(day));
            java.lang.reflect.Field instance = UserData.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            step(0.1f);
            assertTrue(find("imgClose").isVisible());
            amounts += text("fntAwared") + " ";
        }
        assertEquals("60 02:00:00 110 03:00:00 160 04:00:00 210 00:00:00 70 80 60 ", amounts);
    }

    @Test
    public void videoAgainAfterHalfAnHour() {
        answers.put("canPlayVideo", true);
        // Reset so the video button depends only on videoEnd: 29 minutes back keeps it hidden, and
        // 30 minutes back shows it.
        UserData.getInstance().setWatchVideoTime(false);
        open();
        ago("videoEnd", 29 * 60000);
        assertFalse(find("btnVideo").isVisible());
        ago("videoEnd", 30 * 60000);
        assertTrue(find("btnVideo").isVisible());
    }
}
