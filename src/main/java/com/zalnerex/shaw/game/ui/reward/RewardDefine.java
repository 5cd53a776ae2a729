package com.zalnerex.shaw.game.ui.reward;

/** Reward tables of the chest and the free diamonds. */
public class RewardDefine {
    /** Hours each of the day's four chest claims takes to open. */
    public static int[] piggyTime = {1, 2, 3, 4};
    static int[] freeIapDiamond = {50, 80, 120};

    /** Chest diamonds: more for a longer login streak (up to a week) and for each later claim. */
    public static int getDamonds(int continuousLogin, int receiveAwardNum) {
        return 50 + 10 * Math.min(Math.max(continuousLogin, 1), 7) + 50 * receiveAwardNum;
    }

    public static int getFreeIapDiamond(int claimCount) {
        return freeIapDiamond[Math.min(claimCount, freeIapDiamond.length - 1)];
    }

    public static int freeIapDiamondCount() {
        return freeIapDiamond.length;
    }
}
