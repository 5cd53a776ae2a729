package com.zalnerex.shaw.game;

/** Game state shared between the screens and windows. */
public class MessageCenter {
    public static boolean ImmediatelyPass = false;
    public static boolean gamePause = false;
    public static float chooseLvScrollPercentX = 1;
    public static int fps;
}
