package sdk.game.shaw;

import com.twopear.gdx.utils.DeBug;
import com.twopear.gdx.utils.LeDate;
import com.zalnerex.shaw.game.GdxTest;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.ui.GameUI;

import org.junit.Test;

import java.lang.reflect.Field;

import open.sdk.game.ShowAD;

import static org.junit.Assert.*;

public class AdLayerTest extends GdxTest {

    @Test
    public void pauseAdShowsInItsRectangleAndReplaysThroughPauseEnd() {
        assertTrue(ADAgent.pauseAD instanceof ShowAD && ADAgent.overAd instanceof ShowAD);
        assertFalse(ADAgent.setPause());
        answers.put("isNativeLoaded", true);
        assertTrue(ADAgent.setPause());
        calls.clear();
        ADAgent.showCacheNative();
        assertEquals("[hideNativeAd(), showNative(624, 300, 800.0, 420.0, pause)]", calls.toString());
    }

    @Test
    public void overAdPicksTheRectangleByVideoAndReplaysThroughWinEnd() {
        answers.put("isNativeLoaded", true);
        answers.put("isNativeWithNgs", true);
        UserData.getInstance().setWIN(2);
        GameUI.wing = true;
        assertTrue(ADAgent.setOver(true));
        calls.clear();
        ADAgent.showCacheNative();
        assertTrue(calls.contains("showNative(624, 40, 800.0, 500.0, success)"));
        answers.put("canPlayVideo", true);
        GameUI.wing = false;
        assertTrue(ADAgent.setOver(false));
        calls.clear();
        ADAgent.showCacheNative();
        assertTrue(calls.contains("showNative(624, 120, 800.0, 420.0, failed)"));
        answers.put("canPlayVideo", false);
        assertTrue(ADAgent.setOverChangeADSize(false, false));
        calls.clear();
        ADAgent.showCacheNative();
        assertTrue(calls.contains("showNative(624, 40, 800.0, 500.0, failed)"));
    }

    @Test
    public void winsAreCountedToTenAndAdsStartAtTheThird() {
        answers.put("isNativeLoaded", true);
        answers.put("isNativeWithNgs", true);
        ShowAD ad = new ShowAD();
        ad.setName("success");
        assertFalse(ad.showUseTime(true));
        assertFalse(ad.showUseTime(true));
        assertTrue(ad.showUseTime(true));
        UserData.getInstance().setWIN(10);
        ad.showUseTime(true);
        assertEquals(10, UserData.getInstance().getWIN());
        UserData.getInstance().setPay(0.99);
        assertFalse(ad.showUseTime(true));
        UserData.getInstance().setWIN(5);
        ad.showUseTime(true);
        assertEquals(6, UserData.getInstance().getWIN());
        assertFalse(ad.show());
    }

    @Test
    public void dueInterstitialAllowsTheNativeOnlyAlongsideIt() {
        answers.put("isNativeLoaded", true);
        answers.put("hasInterstitial", true);
        ShowAD ad = new ShowAD();
        ad.setName("failed");
        assertFalse(ad.showUseTime(false));
        DeBug.DeBug = false;
        assertFalse(ad.show());
        assertFalse(DeBug.DeBug);
        answers.put("isNativeWithNgs", true);
        assertTrue(ad.showUseTime(false));
        assertTrue(ad.show());
        answers.put("hasInterstitial", false);
        answers.put("isNativeWithNgs", false);
        assertTrue(ad.show());
    }

    @Test
    public void intervalRestartsAfterThreeMinutes() throws Exception {
        ShowAD ad = new ShowAD();
        Field start = ShowAD.class.getDeclaredField("start");
        start.setAccessible(true);
        long old = LeDate.currentTime() - 2 * 60 * 1000L;
        start.set(ad, old);
        ad.showUseTime(false);
        assertEquals(old, start.get(ad));
        start.set(ad, old - 60 * 1000L);
        ad.showUseTime(false);
        assertTrue((Long) start.get(ad) > old);
    }

    @Test
    public void openGameCreditsBonusRecordsOffersAndDelaysInterstitials() throws Exception {
        OpenGame.bonus(50.9, 2);
        assertEquals(50, UserData.getInstance().getDiamondValue());
        assertTrue(calls.contains("bonus(50.9, 2)"));
        OpenGame.showOffer("main");
        OpenGame.showOffer("main");
        assertTrue(calls.toString().contains("onEnterOffer(2), showOffer(main)"));
        calls.clear();
        answers.put("hasInterstitial", true);
        OpenGame.showInterstitial("success");
        assertTrue(calls.isEmpty());
        Thread.sleep(800);
        assertEquals("[hasInterstitial(success), showInterstitial(1, success), showInterstitial(2, success)]", calls.toString());
    }
}
