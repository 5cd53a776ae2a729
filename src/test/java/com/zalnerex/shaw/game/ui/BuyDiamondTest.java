/*
 * Drives the diamond store from the scene-choice page, using GdxTest's SDK and billing doubles.
 * Element 0 of the store is the free-diamond offer and the rest are packs, so pack n sits at index
 * n + 1. The tests cover a failed and then a paid purchase, with its banner and no-ads effects.
 * They also cover the banner once 3 has been paid, the daily free claim, and the offer element's
 * timed grants before it opens the offer wall.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.twopear.gdx.utils.UIUtils;
import com.zalnerex.shaw.game.GdxTest;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.screen.ChooseScreen;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.*;

public class BuyDiamondTest extends GdxTest {
    BuyDiamond store;

    void open(float scrollX) {
        // The choose screen is opened only on the first call; later calls reuse it.
        if (store == null) {
            game.setScreen(ChooseScreen.class);
            step(0.5f);
        }
        // The ChoosePage is the stage root's first child; its groupDiamond button opens the store.
        click(((ChoosePage) stage().getRoot().getChild(0)).getButton("groupDiamond"));
        step(1);
        store = UIUtils.obtain(BuyDiamond.class);
        // updateVisualScroll jumps to the new scroll position at once instead of easing there.
        store.scrollPane.setScrollPercentX(scrollX).updateVisualScroll();
        step(0.1f);
    }

    void buy(int pack) {
        click(((DiamondElement) store._elements.get(pack + 1)).getButton("btnBuy"));
    }

    @Test
    public void buysAPackThroughTheStore() {
        open(0);
        assertTrue(store.isVisible() && store.findActor("text3NoAD").isVisible());
        assertEquals(6, store._elements.size());
        buy(4);
        // Pack 4 costs 49.99; with paying false the billing fails, so nothing is credited and ads
        // stay on.
        assertTrue(calls.contains("billing(4, 49.99)"));
        assertEquals(0, UserData.getInstance().getDiamondValue());
        assertFalse(UserData.getInstance().getNoAD());
        paying = true;
        // Scrolled to the far end so that pack 0's button is within the pane's visible area.
        store.scrollPane.setScrollPercentX(1).updateVisualScroll();
        step(0.1f);
        buy(0);
        assertEquals(500, UserData.getInstance().getDiamondValue());
        // After this purchase, setPay(0) returns 0.99, the price of pack 0.
        assertEquals(0.99, UserData.getInstance().setPay(0), 1e-4);
        assertTrue(UserData.getInstance().getNoAD() && calls.contains("pay(0.99, 500.0)") && calls.contains("hideBanner()"));
        ToastDiamond toast = store.findActor("groupToast");
        assertEquals("+500", toast.label.getText().toString());
        assertFalse(calls.contains("showBanner(main)"));
        // The banner hidden after the purchase is asked back for page main within 2 s.
        step(2);
        assertTrue(calls.contains("showBanner(main)"));
        click(store.getButton("btnClose"));
        assertNull(store.getParent());
    }

    @Test
    public void bannerStaysOnceThreeIsPaidAndFreeClaimsComeBackNextDay() throws Exception {
        open(1);
        // An earlier 2.5 plus this 0.99 makes 3.49, and neither banner call is then made.
        UserData.getInstance().setPay(2.5);
        paying = true;
        buy(0);
        step(2);
        assertFalse(calls.contains("hideBanner()") || calls.contains("showBanner(main)"));
        // Three gems counted make the free claim unavailable for today.
        UserData.getInstance().addGemsCount(3);
        assertFalse(UserData.getInstance().hasIapFreeDiamond());
        // An old lastDay and a rebuilt UserData make the next load see a new day.
        Gdx.app.getPreferences("shaw").putString("lastDay", "20000101");
        Field instance = UserData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertTrue(UserData.getInstance().hasIapFreeDiamond());
    }

    @Test
    public void offerElementCountsDownGrantsFreeDiamondsThenOpensTheOfferWall() {
        open(1);
        OfferPropListElement offer = (OfferPropListElement) store._elements.get(0);
        ToastDiamond toast = store.findActor("groupToast");
        answers.put("canPlayVideo", true);
        int diamonds = 0;
        // Each claim takes two taps. The first starts a countdown (label white, nothing granted);
        // after the start time is set 120 s back, the second tap grants 50, then 80, then 120.
        for (int grant : new int[]{50, 80, 120}) {
            click(offer.btn);
            assertEquals(Color.WHITE, offer.btn.getChild(0).getColor());
            assertEquals(diamonds, UserData.getInstance().getDiamondValue());
            UserData.getInstance().setIapFreeDiamondStartTime(System.currentTimeMillis() - 120000);
            step(0.1f);
            click(offer.btn);
            assertEquals(diamonds += grant, UserData.getInstance().getDiamondValue());
            assertEquals("+" + grant, toast.label.getText().toString());
        }
        assertTrue(calls.contains("playVideo(main)"));
        // After three claims the label turns grey. A later tap opens the offer wall only once
        // hasOffer is answered true and the store has been reopened.
        assertEquals(Color.GRAY, offer.btn.getChild(0).getColor());
        click(offer.btn);
        assertFalse(calls.contains("showOffer(main)"));
        answers.put("hasOffer", true);
        store.hiddenOwn(true);
        step(0.1f);
        open(1);
        click(offer.btn);
        assertTrue(calls.contains("onEnterOffer(1)") && calls.contains("showOffer(main)"));
    }
}
