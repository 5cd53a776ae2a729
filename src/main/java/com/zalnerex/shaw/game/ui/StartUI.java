package com.zalnerex.shaw.game.ui;

/**
 * State of the pre-level gift screen (StartUI2) and its number format.
 */
public class StartUI {
    /** True while the gift screen covers the level; nothing in the level moves meanwhile. */
    public static boolean show;

    /** Two digits, e.g. 3 gives "03" and 12 gives "12". */
    public static String getString(int n) {
        return n < 10 ? "0" + n : "" + n;
    }
}
