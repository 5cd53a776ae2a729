/*
 * Tests check ADAgent and ShowAD against canned platform answers and recorded calls. One test
 * checks which native rectangle the over-screen ad uses with and without video. Another checks how
 * ShowAD counts wins into UserData and when a win is allowed to show an ad. The last checks how a
 * due interstitial gates the native ad.
 */
package sdk.game.shaw;

import com.zalnerex.shaw.game.GdxTest;
import com.zalnerex.shaw.game.data.UserData;

import org.junit.Test;

import open.sdk.game.ShowAD;

import static org.junit.Assert.*;

public class AdLayerTest extends GdxTest {

    @Test
    public void overAdPicksTheRectangleByVideoAndReplaysThroughWinEnd() {
        answers.put("isNativeLoaded", true);
        answers.put("canPlayVideo", true);
        assertTrue(ADAgent.setOver(false));
        // Calls are cleared before each showCacheNative, so the check sees only the rectangle from
        // that call.
        calls.clear();
        ADAgent.showCacheNative();
        assertTrue(calls.contains("showNative(624, 120, 800.0, 420.0, failed)"));
        answers.put("canPlayVideo", false);
        // With canPlayVideo false, the second setup must pick the other rectangle, seen in the
        // changed height and y values.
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
        // Each showUseTime(true) counts a win on "success", so the first two refuse and the third
        // allows.
        assertFalse(ad.showUseTime(true));
        assertFalse(ad.showUseTime(true));
        assertTrue(ad.showUseTime(true));
        UserData.getInstance().setWIN(10);
        ad.showUseTime(true);
        // The count stops at 10: one more win leaves it unchanged.
        assertEquals(10, UserData.getInstance().getWIN());
        UserData.getInstance().setPay(0.99);
        // Once a payment is recorded, wins no longer allow the ad, yet they are still counted,
        // from 5 to 6.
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
        assertFalse(ad.show());
        answers.put("isNativeWithNgs", true);
        // The due interstitial allows the native only when isNativeWithNgs also answers true.
        assertTrue(ad.showUseTime(false));
        assertTrue(ad.show());
        answers.put("hasInterstitial", false);
        answers.put("isNativeWithNgs", false);
        // Once showUseTime has allowed it, show() still answers true with both answers turned off.
        assertTrue(ad.show());
    }
}
