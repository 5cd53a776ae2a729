/*
 * Sends the game's pause and game-over screens to two GameAdable instances registered by onCreate.
 * Each screen's native ad rectangle is looked up in adSizeHashMap by a string tag. Each successful
 * decision is cached with its Info so that showCacheNative can redraw the same ad later. onCreate
 * and the map entries must be in place before any set method runs.
 */
package sdk.game.shaw;

import com.zalnerex.shaw.game.MyGame;
import com.zalnerex.shaw.game.ui.GameUI;
import com.twopear.gdx.psd.Info;
import com.twopear.gdx.utils.DeBug;

import java.util.HashMap;

import sdk.game.shaw.able.GameAdable;

public class ADAgent {
    public static GameAdable pauseAD;
    public static GameAdable overAd;

    public static final String pauseString = "pause";
    public static final String overString = "over";
    public static final String winString = "win";
    /**
     * Keyed by pauseString, winString or overString, or by the last two with "2" appended.
     */
    public static HashMap<String, Info> adSizeHashMap = new HashMap<>();

    public static void onCreate(GameAdable pause, GameAdable over) {
        pauseAD = pause;
        overAd = over;
    }

    /**
     * 缓存最后调用的广告
     */
    private static GameAdable cacheLastGameAdable;
    /**
     * The cache fields are written only when a show call returns true, so a failed decision keeps
     * the ad cached earlier.
     */
    private static Info cacheLastADInfo;
    /**
     * Chooses pauseEnd or winEnd in showCacheNative; every game-over ad, won or lost, uses winEnd.
     */
    private static boolean isPause = false;

    public static boolean setPause() {

        DeBug.Log(ADAgent.class, "暂停111111111 ");

        String name = "pause";

        Info info = adSizeHashMap.get(name);
        DeBug.Log(ADAgent.class, "setPause:  显示原生广告 " + info.toString());

        pauseAD.setSize((int) info.x, (int) info.y, (int) info.width, (int) info.height);
        pauseAD.setName(name);
        // Uses the plain path, so the pause slot depends only on interstitial availability and
        // native load state, not on the win counter.
        boolean isNative = pauseAD.show();
        if (isNative) {
            DeBug.Log(ADAgent.class, "暂停22222222 ");
            isPause = true;
            cacheLastGameAdable = pauseAD;
            cacheLastADInfo = info;
        }

        return isNative;
    }

    public static boolean setOver(boolean win) {
        String canPlay = "";
        // For example, win true, useBigAD false and no playable video for "success" gives the tag
        // "win2"; if a video can play, the tag stays "win".
        if (!MyGame.useBigAD && !OpenGame.canPlayVideo(win ? "success" : "failed")) {
            canPlay = "2";
        }
        String tag = win ? winString : overString;
        tag += canPlay;
        Info info = adSizeHashMap.get(tag);
        DeBug.Log(ADAgent.class, "setOver: " + info.toString());

        // The name is set before show so that the SDK queries use the success or failed page.
        overAd.setName(win ? OpenGame.PAGE_SUCCESS : OpenGame.PAGE_FAIL);
        overAd.setSize((int) info.x, (int) info.y, (int) info.width, (int) info.height);
        // The win argument given to show is GameUI.wing, not this method's win parameter, so the
        // win counter follows that field.
        boolean isNative = overAd.show(true, GameUI.wing);
        if (isNative) {
            isPause = false;
            cacheLastGameAdable = overAd;
            cacheLastADInfo = info;
        }
        return isNative;
    }


    public static boolean setOverChangeADSize(boolean win, boolean wing) {
        String canPlay = "";
        if (!MyGame.useBigAD && !OpenGame.canPlayVideo(win ? "success" : "failed")) {
            canPlay = "2";
        }
        String tag = win ? winString : overString;


        tag += canPlay;
        Info info = adSizeHashMap.get(tag);
        overAd.setSize((int) info.x, (int) info.y, (int) info.width, (int) info.height);
        DeBug.Log(ADAgent.class, "setOverChangeADSize: 显示原生广告 " + info.toString());
        // Only rechecks the native load state; the name stays whatever setName last set, and no
        // win counting happens.
        boolean isNative = overAd.showNativeOnly();
        if (isNative) {
            isPause = false;
            cacheLastGameAdable = overAd;
            cacheLastADInfo = info;
        }

        return isNative;
    }


    /**
     * 广告没加载出来，再次调用显示
     */
    public static void showCacheNative() {
        DeBug.Log(ADAgent.class, "showCacheNative: " + cacheLastADInfo.toString());

        // Needs an earlier successful set call; the cached rectangle is reapplied because a later
        // resize that showed no native ad can still have changed the same instance.
        cacheLastGameAdable.setSize((int) cacheLastADInfo.x, (int) cacheLastADInfo.y, (int) cacheLastADInfo.width, (int) cacheLastADInfo.height);
        cacheLastGameAdable.end();
        if (isPause) {
            cacheLastGameAdable.pauseEnd();
        } else {
            cacheLastGameAdable.winEnd();
        }
    }

}
