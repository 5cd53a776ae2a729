/*
 * Decides whether a native ad should be shown for one ad slot, and redraws it when a pause, win or
 * failure screen ends. A caller sets the slot's rectangle and page name, then calls a show method.
 * The non-deprecated show methods only query the SDK through OpenGame and record the outcome in
 * showNative and the flag fields. The pauseEnd, winEnd and FailureEnd hooks read those fields
 * later and draw the native ad at the stored rectangle. The win path also keeps a capped win
 * counter in UserData, and the user's no-ad setting stops both the decision and the drawing.
 */
package open.sdk.game;

import com.zalnerex.shaw.game.data.UserData;
import com.twopear.gdx.utils.DeBug;
import com.twopear.gdx.utils.LeDate;

import java.text.ParseException;

import sdk.game.shaw.OpenGame;
import sdk.game.shaw.able.GameAdable;

public class ShowAD implements GameAdable {
    /**
     * Holds whether the SDK reported an interstitial for this page at the last show() or
     * deprecated show(listener) call.
     */
    private boolean sdkTime;
    /**
     * Set by show(boolean, boolean): true when the counted, timed path ran and false when the
     * plain path ran.
     */
    private boolean useTime;
    /**
     * Interstitial availability captured on the loss path of showUseTime; a win leaves the
     * previous value in place.
     */
    private boolean timeFailure;
    /**
     * Becomes true once the win count reaches 3; before that, a win makes showUseTime return
     * false.
     */
    boolean adOn;
    /**
     * Native ad rectangle, passed unchanged to OpenGame.showNative and printed by log().
     */
    int x, y, width, height;
    String name;

    @Override
    public void setSize(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Win count after the increment in showUseTime, capped at 10.
     */
    int winTimes;

    @Override
    public boolean isShowNative() {
        return showNative;
    }

    @Override
    public boolean show(boolean useTime, boolean win) {
        this.useTime = useTime;
        // Either runs the win counter and interval logic, or runs the plain decision used for the
        // pause screen.
        if (useTime) return showUseTime(win);
        else return show();
    }

    @Override
    public boolean showNativeOnly() {
        // Skips the interstitial and win-count rules and only asks whether the native ad for the
        // current name has loaded, so setName must run first.
        showGameAd = false;
        showNative = OpenGame.isNativeLoaded(name);
        return showNative;
    }

    /**
     * 启动进入时间
     */
    @Override
    public void startTime() {
        // Resets the reference point for the interval measured in showUseTime.
        start = LeDate.currentTime();
    }


    /**
     * Result of the last decision; the end hooks redraw the native ad only when it is true.
     */
    private boolean showNative;
    boolean showGameAd;


    /**
     * 第一次进入时间,用于计算时间差
     */
    private long start = 0;

    /**
     * 按胜利次数与插屏广告间隔时间判断是否显示原生广告
     */
    @Override
    public boolean showUseTime(boolean win) {
        // All three flags are cleared first so a false return never leaves a stale true from an
        // earlier call.
        showGameAd = false;
        showNative = false;
        adOn = false;

        if (win) {
            int wins = UserData.getInstance().getWIN();
            winTimes = wins;
            // For example, a stored 2 becomes 3, is saved and turns adOn on; a stored 10 stays 10
            // and is not written back, so the counter stops at 10.
            if (wins < 10) {
                winTimes = wins + 1;
                UserData.getInstance().setWIN(winTimes);
            }
            if (winTimes >= 3) adOn = true;

        } else {
            //____________全局sdk插屏
            timeFailure = OpenGame.hasInterstitial(name);
        }
        // Checked after the win count is updated, so wins are still counted for users with ads
        // turned off and before the third win.
        if (UserData.getInstance().getNoAD() || (win && !adOn)) return false;

        //*****************************时间通用逻辑
        if (start == 0) start = LeDate.currentTime();
        // The elapsed minutes only move start forward once they reach 3; the return value does not
        // depend on them.
        long end = LeDate.currentTime();
        try {
            int minutes = LeDate.minuteBetween(start + "", end + "");
            DeBug.Log(getClass(), "插屏广告间隔时间：" + minutes);
            if (minutes >= 3) {
                DeBug.Log(getClass(), "时间大于3分钟显示插屏广告");
                start = end;
            }
        } catch (ParseException e) {
            // A parse failure is only printed and the decision continues.
            e.printStackTrace();
        }
        // A counted win or an available interstitial puts an interstitial slot in play.
        if (win) {
            showGameAd = true;
        } else {
            if (timeFailure) showGameAd = true;
        }

        // With an interstitial slot in play, native is checked only when the SDK reports
        // native-with-interstitial support; otherwise the load state alone decides.
        if (showGameAd) {
            if (OpenGame.isNativeWithNgs()) {
                showNative = OpenGame.isNativeLoaded(name);
            }
        } else {
            showNative = OpenGame.isNativeLoaded(name);
        }


        DeBug.Log(getClass(), (showNative ? "有" : "没有") + "显示原生广告");
        return showNative;
    }

    @Override
    public boolean show() {
        DeBug.Log(ShowAD.class, "暂停3333333333 ");
        showGameAd = false;
        showNative = false;

        // The global log switch is forced on for this call and restored before each of the two
        // returns.
        boolean db = DeBug.DeBug;
        DeBug.DeBug = true;//临时打开日志

        if (UserData.getInstance().getNoAD()) {
            DeBug.Log(getClass(), "测试为：不显示广告");
            DeBug.DeBug = db;
            return false;
        }
        //____________全局sdk插屏
        sdkTime = OpenGame.hasInterstitial(name);

        // Same rule as showUseTime but decided only by interstitial availability; for example, an
        // available interstitial with isNativeWithNgs false returns false.
        if (sdkTime) {
            DeBug.Log(ShowAD.class, "暂停 44444444");
            showGameAd = true;
            if (OpenGame.isNativeWithNgs()) {
                DeBug.Log(ShowAD.class, "暂停 5555555");
                showNative = OpenGame.isNativeLoaded(name);
            }
        } else {
            showNative = OpenGame.isNativeLoaded(name);
        }

        DeBug.Log(getClass(), "测试    " + (showNative ? "有" : "没有") + "显示原生广告");
        DeBug.DeBug = db;
        return showNative;
    }


    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    @Deprecated
    public void show(final ShowGameAdListener adListener) {
        // Unlike the other show methods, this one draws the native ad itself, following the same
        // interstitial rule as show().
        showNative = false;
        sdkTime = OpenGame.hasInterstitial(name);

        if (sdkTime) {
            if (OpenGame.isNativeWithNgs()) {
                DeBug.Log(ShowAD.class, "show1111: 显示原生广告-> " + name);
                log();
                OpenGame.showNative(x, y, width, height, name);
                showNative = true;
            }
        } else {
            DeBug.Log(ShowAD.class, "show2222: 显示原生广告-> " + name);
            log();
            OpenGame.showNative(x, y, width, height, name);
            showNative = true;
        }
    }


    /**
     * ADAgent.showCacheNative calls this before the end hook; it does nothing here.
     */
    @Override
    public void end() {

    }

    @Override
    public void pauseEnd() {
        // No-ad users never get the native redraw.
        if (UserData.getInstance().getNoAD()) return;
        if (sdkTime) {
        } else if (useTime) {
        }
        // The current native ad is hidden before it is shown again, so it appears at the rectangle
        // set most recently.
        if (showNative) {
            DeBug.Log(ShowAD.class, "pauseEnd: 显示原生广告-> " + name);
            log();
            OpenGame.hideNativeAd();
            OpenGame.showNative(x, y, width, height, name);
        }
    }

    @Override
    public void winEnd() {
        if (UserData.getInstance().getNoAD()) return;
        // Redraws at the stored rectangle only when the last decision chose native.
        if (showNative) {
            DeBug.Log(ShowAD.class, "winEnd: 显示原生广告-> " + name);
            log();
            OpenGame.hideNativeAd();
            OpenGame.showNative(x, y, width, height, name);
        }
    }

    @Override
    public void FailureEnd() {
        if (UserData.getInstance().getNoAD()) return;
        if (timeFailure) {
        } else if (useTime) {
        }
        // Same redraw as winEnd, gated by the no-ad setting and showNative.
        if (showNative) {
            DeBug.Log(ShowAD.class, "FailureEnd: 显示原生广告-> " + name);
            log();
            OpenGame.hideNativeAd();
            OpenGame.showNative(x, y, width, height, name);
        }
    }

    public void log() {
        DeBug.Log(ShowAD.class, "显示原生广告 log: x: " + x + ",y:" + y + ",w:" + width + ",h:" + height);
    }

}
