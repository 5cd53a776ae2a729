/*
 * Exposes the game's ad, analytics, offer and payment calls as static methods that pass through to
 * one Sdkable registered by onCreate. onCreate must run before any other call, because every
 * method reads mSdkable. A few methods add work of their own: the one-argument showInterstitial
 * waits and checks before showing, and the showOffer overloads report an offer entry first.
 * onEnterOffer and onAddOffer forward UserData results, and bonus credits diamonds locally before
 * reporting. The string constants name pages and ad types that callers pass through as keys.
 */
package sdk.game.shaw;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zalnerex.shaw.game.data.UserData;
import com.twopear.gdx.utils.DeBug;

import java.util.Timer;
import java.util.TimerTask;

import sdk.game.shaw.able.GameRewardListener;
import sdk.game.shaw.able.Sdkable;

public class OpenGame {
    /**
     * Show-type codes for showInterstitial(int, String); the delayed overload sends SHOW_BEFORE
     * and then SHOW_AFTER.
     */
    public static final int SHOW_NONE = 0;
    public static final int SHOW_BEFORE = 1;
    public static final int SHOW_AFTER = 2;

    /**
     * Page keys passed to the SDK; ShowAD's game-over slot is named PAGE_SUCCESS or PAGE_FAIL by
     * ADAgent.
     */
    public static final String PAGE_HOME = "home";
    public static final String PAGE_LOADING = "loading";
    public static final String PAGE_MAIN = "main";
    public static final String PAGE_SUCCESS = "success";
    public static final String PAGE_FAIL = "failed";
    public static final String PAGE_PAUSE = "pause";
    public static final String PAGE_OTHER = "other";
    public static final String PAGE_SWITCHIN = "switchin";
    public static final String PAGE_PASS = "pass";
    //Task
    public static final int TASK_ALL = 0;
    public static final int TASK_INSTALL = 1;
    public static final int TASK_FOLLOW = 2;
    /**
     * These type strings are not final, so any code can reassign them.
     */
    public static String TYPE_DEFAULT = "default";
    //ad type
    public static String TYPE_BANNER = "banner";
    public static String TYPE_MORE = "more";//more game src
    public static String TYPE_ICON = "icon";//icon src
    public static String TYPE_PUSH = "push";//push
    public static String TYPE_AUTODOWN = "autodown";//自动下载
    public static String TYPE_INTERSTITIAL = "interstitial";//插屏
    public static String TYPE_NATIVE = "native";//原生
    public static String TYPE_TASK = "task";//激活任务
    public static String TYPE_OFFER = "offer";//积分墙
    public static String TYPE_VIDEO = "video";//视频
    public static String TYPE_SELFNATIVE = "selfnative";//自己原生广告

    public static final String PAGE_GIFT = "gift";
    public static final String PAGE_EXIT = "exit";
    public static final String PAGE_APPOUT = "appout";

    /**
     * Stays null until onCreate; every wrapper reads it directly.
     */
    static Sdkable mSdkable;

    public static void onCreate(Sdkable sdkable) {
        mSdkable = sdkable;
    }

    public static void useUmengGame(boolean use) {
        mSdkable.useUmengGame(use);
    }

    public static void setScreenSize(float width, float height) {
        mSdkable.setScreenSize(width, height);
    }

    public static void setViewportSize(float width, float height) {
        mSdkable.setViewportSize(width, height);
    }

    public static void setOffset(float offsetX, float offsetY) {
        mSdkable.setOffset(offsetX, offsetY);
    }

    /**
     * 插屏
     *
     * @param page
     */
    public static boolean hasInterstitial(String page) {
        return mSdkable.hasInterstitial(page);
    }

    /**
     * showtype takes one of the SHOW_ constants.
     */
    public static void showInterstitial(int showtype, String page) {
        mSdkable.showInterstitial(showtype, page);
    }


    /**
     * 插屏，延迟500毫秒显示
     *
     * @param _Page
     */
    public static void showInterstitial(final String _Page) {
        System.out.println("showInterstitial: " + _Page);


        // Each call creates its own Timer, so overlapping calls schedule separate one-shot tasks,
        // and the task runs on the timer's background thread rather than the caller's.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                System.out.println("showInterstitial: delay show ");
                // Availability is checked after the 500 ms wait, so an interstitial that loads
                // during the wait is still shown, and one that stops being available is skipped.
                if (OpenGame.hasInterstitial(_Page)) {
                    // Both show types are sent one after the other for the same page.
                    OpenGame.showInterstitial(OpenGame.SHOW_BEFORE, _Page);
                    OpenGame.showInterstitial(OpenGame.SHOW_AFTER, _Page);
                }
                // Cancels the timer after its one task, which ends the timer's thread.
                timer.cancel();
            }
        }, 500);
    }


    /**
     * 原生
     */
    public static void showNative(int x, int y, float w, float h, String _Page) {
        // Position is given as ints and size as floats; ShowAD passes its int rectangle.
        mSdkable.showNative(x, y, w, h, _Page);
    }

    /**
     * 是否BannerWithNative功能
     */
    public static boolean isNativeWithBanner() {
        return mSdkable.isNativeWithBanner();
    }

    public static boolean isNativeWithNgs() {
        return mSdkable.isNativeWithNgs();
    }

    /**
     * ShowAD calls this with its slot name to set showNative.
     */
    public static boolean isNativeLoaded(String _Page) {
        return mSdkable.isNativeLoaded(_Page);
    }

    public static void hideNativeAd() {
        mSdkable.hideNativeAd();
    }

    public static void hideBanner() {
        mSdkable.hideBanner();
    }

    public static void showBanner(String _Page) {
        mSdkable.showBanner(_Page);
    }

    public static void dontShowAD() {
        mSdkable.dontShowAD();
    }

    public static boolean getDevAdSwitch() {
        return mSdkable.getDevAdSwitch();
    }

    public static void devAdClick() {
        mSdkable.devAdClick();
    }

    public static void devAdClick(Actor clickedActor) {
        mSdkable.devAdClick(clickedActor);
    }

    public static void hideIcon() {
        mSdkable.hideIcon();
    }

    public static void setRewardListener(GameRewardListener gameRewardListener) {
        mSdkable.setRewardListener(gameRewardListener);
    }

    /**
     * ADAgent asks with "success" or "failed" to choose between the plain and "2" size tags.
     */
    public static boolean canPlayVideo(String _Page) {
        return mSdkable.canPlayVideo(_Page);
    }

    public static void playVideo(String _Page) {
        mSdkable.playVideo(_Page);
    }

    public static boolean hasBanner() {
        return mSdkable.hasBanner();
    }

    public static boolean hasOffer(String _Page) {
        return mSdkable.hasOffer(_Page);
    }

    public static void showOffer(String _Page) {
        // The offer entry is reported before the offer opens, and the same holds in the other
        // overload.
        onEnterOffer();
        mSdkable.showOffer(_Page);
    }

    public static void showOffer(int type, String _Page) {
        onEnterOffer();
        mSdkable.showOffer(type, _Page);
    }

    public static void setTaskActivedListener(Sdkable.OfferTaskActiveListener l) {
        mSdkable.setTaskActivedListener(l);
    }

    public static void exeActiveTaskReward(Sdkable.OfferTaskActiveListener l) {
        mSdkable.exeActiveTaskReward(l);
    }

    public static boolean hasMore(String _Page) {
        return mSdkable.hasMore(_Page);
    }

    public static void showMore(String _Page) {
        mSdkable.showMore(_Page);
    }

    /**
     * gplus 登录显示
     *
     * @param show
     */
    public static void setGPlusVisibility(boolean show) {
        mSdkable.setGPlusVisibility(show);
    }

    public static boolean isGiftAdAvailable() {
        return mSdkable.isGiftAdAvailable();
    }

    public static void showGiftAd() {
        mSdkable.showGiftAd();
    }

    public static void rateApp() {
        mSdkable.rateApp();
    }

    public static void startLevel(String level) {
        mSdkable.startLevel(level);
    }

    public static void failLevel() {
        mSdkable.failLevel();
    }

    public static void victoryLevel(int level) {
        mSdkable.victoryLevel(level);
    }

    public static void appVictory(String desc, int levelNum) {
        mSdkable.appVictory(desc, levelNum);
    }

    /**
     * offer service
     */
    public static void onEnterOffer() {
        // The value returned by UserData.enterOffer is what the SDK receives.
        mSdkable.onEnterOffer(UserData.getInstance().enterOffer());
    }

    public static void onAddOffer() {
        // The value returned by UserData.addOffer is what the SDK receives.
        mSdkable.onAddOffer(UserData.getInstance().addOffer());
    }

    public static void setLevel(int level) {
        mSdkable.setLevel(level);
    }

    /**
     * umeng event log
     */
    public static void trackEvent(int type) {
        mSdkable.trackEvent(type);
    }

    public static void trackEvent(String event) {
        mSdkable.trackEvent(event);
    }

    /**
     * pay event log
     */
    public static void buy(String item, int number, double priceInVirtualCurrency) {
        mSdkable.buy(item, number, priceInVirtualCurrency);
    }

    public static void pay(double money, double coin) {
        mSdkable.pay(money, coin);
    }

    public static void bonus(double num, int source) {
        DeBug.Log(OpenGame.class, "bonus");
        // The amount is cast to int before crediting, so 50.9 credits 50, while the SDK still
        // receives the full double.
        UserData.getInstance().addDiamond((int) num);
        mSdkable.bonus(num, source);
    }

    public static void exit() {
        mSdkable.exit();
    }
}
