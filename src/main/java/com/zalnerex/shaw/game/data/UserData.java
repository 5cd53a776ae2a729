package com.zalnerex.shaw.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.twopear.gdx.utils.LeDate;
import com.zalnerex.shaw.game.ui.reward.RewardDefine;
import com.zalnerex.shaw.game.utils.SceneUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The player's saved data, and the values of the level being played. */
public class UserData {
    public static int sceneID = 1, lvID = 1;
    public static int resultGold, gameTotalGold;
    /** Props carried into the next level. */
    public static int numBullet, numLife;
    public static float gameTime;

    static UserData instance;

    final Preferences prefs = Gdx.app.getPreferences("shaw");
    /** Chest claims made today, and the days logged in one after another. */
    public int ReceiveAwardNum;
    public int continuousLogin;

    public static UserData getInstance() {
        if (instance == null) instance = new UserData();
        return instance;
    }

    UserData() {
        ReceiveAwardNum = prefs.getInteger("receiveAwardNum");
        continuousLogin = prefs.getInteger("continuousLogin", 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String today = format.format(new Date());
        String lastDay = prefs.getString("lastDay", "");
        if (!today.equals(lastDay)) {
            // First start of the day: the streak grows after yesterday, else starts again, and the
            // daily rewards come back.
            String yesterday = format.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
            continuousLogin = yesterday.equals(lastDay) ? continuousLogin + 1 : 1;
            prefs.putString("lastDay", today).putInteger("continuousLogin", continuousLogin);
            prefs.putInteger("gemsCount", 0).putBoolean("doubleDiamond", true);
            setPiggyBankStartTime(LeDate.currentTime());
            saveReceiveAwardNum(true);
        }
    }

    private void put(String key, int value) {
        prefs.putInteger(key, value).flush();
    }

    public int getDiamondValue() {
        return prefs.getInteger("diamond");
    }

    public void addDiamond(int amount) {
        put("diamond", getDiamondValue() + amount);
    }

    /** Stars of level lv of the current scene. */
    public int getStar(int lv) {
        return prefs.getInteger("star_" + SceneUtils.getScene() + "_" + lv);
    }

    public void saveStar(int lv, int stars) {
        if (stars > getStar(lv)) put("star_" + SceneUtils.getScene() + "_" + lv, stars);
    }

    /** Diamonds a win gives for 1, 2 and 3 stars. */
    public int[] getLvDiamond() {
        return new int[]{10, 20, 30};
    }

    public boolean getUnLockScene(String sceneName) {
        return prefs.getBoolean("unlock_" + sceneName);
    }

    public void saveUnLockScene(String sceneName) {
        prefs.putBoolean("unlock_" + sceneName, true).flush();
    }

    /** The trophy reward of the current scene was claimed. */
    public boolean isGetTheRewards() {
        return prefs.getBoolean("trophy_" + SceneUtils.getScene());
    }

    public void setGetTheRewards() {
        prefs.putBoolean("trophy_" + SceneUtils.getScene(), true).flush();
    }

    public int getWIN() {
        return prefs.getInteger("win");
    }

    public void setWIN(int wins) {
        put("win", wins);
    }

    /** Adds to the money paid and returns the total. */
    public double setPay(double add) {
        float total = prefs.getFloat("pay") + (float) add;
        prefs.putFloat("pay", total).flush();
        return total;
    }

    /** Any purchase turns the ads off. */
    public boolean getNoAD() {
        return setPay(0) > 0;
    }

    public int enterOffer() {
        put("enterOffer", prefs.getInteger("enterOffer") + 1);
        return prefs.getInteger("enterOffer");
    }

    public int addOffer() {
        put("addOffer", prefs.getInteger("addOffer") + 1);
        return prefs.getInteger("addOffer");
    }

    public boolean hasjiesuanDoubleDiamondTime() {
        return prefs.getBoolean("doubleDiamond", true);
    }

    public void setjiesuanDoubleDiamondTime(boolean b) {
        prefs.putBoolean("doubleDiamond", b).flush();
    }

    public boolean showRate() {
        return !prefs.getBoolean("rated") && getWIN() >= 3;
    }

    public void setRate() {
        prefs.putBoolean("rated", true).flush();
    }

    /** The red dot on the diamond counter, shown until it is first tapped. */
    public boolean getShopTip() {
        return prefs.getBoolean("shopTip", true);
    }

    public void setShopTip(boolean b) {
        prefs.putBoolean("shopTip", b).flush();
    }

    public void addReceiveAwardCount(int n) {
        ReceiveAwardNum += n;
    }

    /** Saves the chest claims, set back to none first when reset. */
    public void saveReceiveAwardNum(boolean reset) {
        if (reset) ReceiveAwardNum = 0;
        put("receiveAwardNum", ReceiveAwardNum);
    }

    public long getPiggyBankStartTime() {
        return prefs.getLong("piggyBankStart");
    }

    public void setPiggyBankStartTime(long millis) {
        prefs.putLong("piggyBankStart", millis).flush();
    }

    /** True until a video reward is taken, and again half an hour after the last one. */
    public boolean moreThanHalfAnHour() {
        return prefs.getBoolean("watchVideo", true)
                || LeDate.currentTime() - prefs.getLong("videoEnd") >= 30 * 60 * 1000L;
    }

    public void setWatchVideoTime(boolean b) {
        prefs.putBoolean("watchVideo", b).flush();
    }

    public void setVideoEndTime() {
        prefs.putLong("videoEnd", LeDate.currentTime()).flush();
    }

    public boolean hasIapFreeDiamond() {
        return getGemsCount() < RewardDefine.freeIapDiamondCount();
    }

    public int getGemsCount() {
        return prefs.getInteger("gemsCount");
    }

    public void addGemsCount(int n) {
        put("gemsCount", getGemsCount() + n);
    }

    public long getIapFreeDiamondStartTime() {
        return prefs.getLong("iapFreeStart");
    }

    public void setIapFreeDiamondStartTime(long millis) {
        prefs.putLong("iapFreeStart", millis).flush();
    }

    public boolean isGuide() {
        return prefs.getBoolean("guide");
    }

    public void setGuide(boolean b) {
        prefs.putBoolean("guide", b).flush();
    }
}
