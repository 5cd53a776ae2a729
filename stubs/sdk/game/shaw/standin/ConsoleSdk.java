// Stand-in for the platform's ad/analytics SDK, which is not rebuilt: it prints each call with its
// arguments. Videos can play and reward on the render thread; interstitial, native, banner, offer
// wall and gift ad report available; exit() ends the app.
package sdk.game.shaw.standin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Arrays;

import sdk.game.shaw.able.GameRewardListener;
import sdk.game.shaw.able.Sdkable;

public class ConsoleSdk implements Sdkable {
    GameRewardListener rewardListener;

    boolean print(String call, Object... args) {
        System.out.println("sdk: " + call + Arrays.toString(args));
        return true;
    }

    @Override public void useUmengGame(boolean use) { print("useUmengGame", use); }
    @Override public void setScreenSize(float width, float height) { print("setScreenSize", width, height); }
    @Override public void setViewportSize(float width, float height) { print("setViewportSize", width, height); }
    @Override public void setOffset(float offsetX, float offsetY) { print("setOffset", offsetX, offsetY); }
    @Override public boolean hasInterstitial(String page) { return print("hasInterstitial", page); }
    @Override public void showInterstitial(int showtype, String page) { print("showInterstitial", showtype, page); }
    @Override public void showNative(int x, int y, float w, float h, String page) { print("showNative", x, y, w, h, page); }
    @Override public boolean isNativeWithBanner() { return print("isNativeWithBanner"); }
    @Override public boolean isNativeWithNgs() { return print("isNativeWithNgs"); }
    @Override public boolean isNativeLoaded(String page) { return print("isNativeLoaded", page); }
    @Override public void hideNativeAd() { print("hideNativeAd"); }
    @Override public void hideBanner() { print("hideBanner"); }
    @Override public void showBanner(String page) { print("showBanner", page); }
    @Override public void dontShowAD() { print("dontShowAD"); }
    @Override public boolean getDevAdSwitch() { return !print("getDevAdSwitch"); }
    @Override public void devAdClick() { print("devAdClick"); }
    @Override public void devAdClick(Actor clickedActor) { print("devAdClick", clickedActor); }
    @Override public void hideIcon() { print("hideIcon"); }
    @Override public void setRewardListener(GameRewardListener listener) { rewardListener = listener; }
    @Override public boolean canPlayVideo(String page) { return print("canPlayVideo", page); }
    @Override public boolean hasBanner() { return print("hasBanner"); }
    @Override public boolean hasOffer(String page) { return print("hasOffer", page); }
    @Override public void showOffer(String page) { print("showOffer", page); }
    @Override public void showOffer(int type, String page) { print("showOffer", type, page); }
    @Override public void setTaskActivedListener(OfferTaskActiveListener l) { print("setTaskActivedListener"); }
    @Override public void exeActiveTaskReward(OfferTaskActiveListener l) { print("exeActiveTaskReward"); }
    @Override public boolean hasMore(String page) { return !print("hasMore", page); }
    @Override public void showMore(String page) { print("showMore", page); }
    @Override public void setGPlusVisibility(boolean show) { print("setGPlusVisibility", show); }
    @Override public boolean isGiftAdAvailable() { return print("isGiftAdAvailable"); }
    @Override public void showGiftAd() { print("showGiftAd"); }
    @Override public void rateApp() { print("rateApp"); }
    @Override public void startLevel(String level) { print("startLevel", level); }
    @Override public void failLevel() { print("failLevel"); }
    @Override public void victoryLevel(int level) { print("victoryLevel", level); }
    @Override public void appVictory(String desc, int levelNum) { print("appVictory", desc, levelNum); }
    @Override public void onEnterOffer(int count) { print("onEnterOffer", count); }
    @Override public void onAddOffer(int count) { print("onAddOffer", count); }
    @Override public void setLevel(int level) { print("setLevel", level); }
    @Override public void trackEvent(int type) { print("trackEvent", type); }
    @Override public void trackEvent(String event) { print("trackEvent", event); }
    @Override public void buy(String item, int number, double price) { print("buy", item, number, price); }
    @Override public void pay(double money, double coin) { print("pay", money, coin); }
    @Override public void bonus(double num, int source) { print("bonus", num, source); }

    @Override
    public void playVideo(String page) {
        print("playVideo", page);
        final GameRewardListener listener = rewardListener;
        if (listener == null) return;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                listener.reward();
            }
        });
    }

    @Override
    public void exit() {
        print("exit");
        Gdx.app.exit();
    }
}
