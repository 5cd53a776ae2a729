package com.zalnerex.shaw.game.data;

/** Debug switches and one-shot flags. */
public class Bool {
    public static boolean loadMapFormLocal = false;
    public static boolean openAllLevel = false;
    /** Set when a won level goes back to the level window; the window consumes it. */
    public static boolean showLvChooseWindow = false;
}
