/*
 * Declares what the game needs from its host platform. That covers ads of several kinds
 * (interstitial, native, banner, rewarded video, offers, more games, gift), level and purchase
 * analytics, rating and exit, most of them keyed by a page name. Query methods such as
 * hasInterstitial, canPlayVideo, isNativeLoaded and hasOffer sit beside the calls that show each
 * ad. A finished video is reported through the listener given to setRewardListener, not by what
 * playVideo returns. The size and offset setters hand the game's screen, viewport and offset
 * values to the platform.
 */
package sdk.game.shaw.able;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** The platform's ad, analytics and store services, handed to OpenGame at start. */
public interface Sdkable {
    void useUmengGame(boolean use);

    void setScreenSize(float width, float height);

    void setViewportSize(float width, float height);

    void setOffset(float offsetX, float offsetY);

    boolean hasInterstitial(String page);

    void showInterstitial(int showtype, String page);

    void showNative(int x, int y, float w, float h, String page);

    boolean isNativeWithBanner();

    boolean isNativeWithNgs();

    boolean isNativeLoaded(String page);

    void hideNativeAd();

    void hideBanner();

    void showBanner(String page);

    void dontShowAD();

    boolean getDevAdSwitch();

    void devAdClick();

    void devAdClick(Actor clickedActor);

    void hideIcon();

    void setRewardListener(GameRewardListener gameRewardListener);

    boolean canPlayVideo(String page);

    void playVideo(String page);

    boolean hasBanner();

    boolean hasOffer(String page);

    void showOffer(String page);

    void showOffer(int type, String page);

    void setTaskActivedListener(OfferTaskActiveListener l);

    void exeActiveTaskReward(OfferTaskActiveListener l);

    boolean hasMore(String page);

    void showMore(String page);

    void setGPlusVisibility(boolean show);

    boolean isGiftAdAvailable();

    void showGiftAd();

    void rateApp();

    void startLevel(String level);

    void failLevel();

    void victoryLevel(int level);

    void appVictory(String desc, int levelNum);

    void onEnterOffer(int count);

    void onAddOffer(int count);

    void setLevel(int level);

    void trackEvent(int type);

    void trackEvent(String event);

    void buy(String item, int number, double priceInVirtualCurrency);

    void pay(double money, double coin);

    void bonus(double num, int source);

    void exit();

    interface OfferTaskActiveListener {
    }
}
