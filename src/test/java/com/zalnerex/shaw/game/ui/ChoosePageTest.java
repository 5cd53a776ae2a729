package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.twopear.gdx.LeScreen;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.utils.UIUtils;
import com.zalnerex.shaw.game.GdxTest;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.screen.ChooseScreen;
import com.zalnerex.shaw.game.screen.MenuScreen;
import com.zalnerex.shaw.game.utils.SceneUtils;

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
        return find("imgScene" + scene).getParent().findActor("imgLock").isVisible();
    }

    int diamonds() {
        return UserData.getInstance().getDiamondValue();
    }

    int dialogs() {
        int n = ((LeScreen) game.getScreen()).dialogUi.getChildren().size;
        ((LeScreen) game.getScreen()).dialogUi.clearChildren();
        return n;
    }

    void ago(String key, long millis) {
        prefs.putLong(key, System.currentTimeMillis() - millis).flush();
        step(0.1f);
    }

    @Test
    public void theSceneSelectionJobs() {
        answers.put("canPlayVideo", true);
        open();
        assertEquals(1110 + 256, find("groupDiamond").getY(), 0);
        assertEquals(296 - 256, find("btnBack").getY(), 0);
        for (int i = 1; i <= 5; i++) assertEquals(i > 1, locked(i));
        click(find("imgScene2"));
        assertEquals(0, dialogs());
        click(find("imgScene1"));
        assertEquals(stage(), UIUtils.obtain(LvChooseWindow.class).getStage());
        dialogs();
        UserData.getInstance().addDiamond(7);
        step(0.1f);
        assertEquals("7", text("fntDiamondNum"));
        click(find("groupDiamond"));
        assertEquals(stage(), UIUtils.obtain(BuyDiamond.class).getStage());
        assertFalse(find("imgRedPoint").isVisible() || UserData.getInstance().getShopTip());
        dialogs();
        click(find("btnShop"));
        ShopWindow shop = UIUtils.obtain(ShopWindow.class);
        assertTrue(shop.getStage() == stage() && !shop.findActor("btnPlay").isVisible());
        dialogs();
        click(find("btnVideo"));
        step(0.1f);
        assertEquals(307, diamonds());
        assertTrue(find("groupBtnReward").isVisible() && find("groupToast").isVisible());
        assertFalse(find("btnVideo").isVisible());
        click(find("groupBtnReward"));
        step(0.3f);
        click(find("btnBack"));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void lastLevelStarOpensNextScene() {
        UserData.getInstance().saveStar(5, 3);
        open();
        assertTrue(locked(2));
        UserData.getInstance().saveStar(6, 1);
        ChoosePage.setNextScene();
        open();
        assertTrue(!locked(2) && locked(3));
        assertEquals(1.2f, find("imgScene2").getParent().getScaleX(), 0.01f);
        click(find("imgScene2"));
        assertEquals(2, SceneUtils.getSceneValue());
    }

    @Test
    public void chestTiersClaimLimitAndNewDay() throws Exception {
        open();
        String amounts = "";
        for (int n = 1; n <= 4; n++) {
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
        UserData.getInstance().setWatchVideoTime(false);
        open();
        ago("videoEnd", 29 * 60000);
        assertFalse(find("btnVideo").isVisible());
        ago("videoEnd", 30 * 60000);
        assertTrue(find("btnVideo").isVisible());
    }
}
