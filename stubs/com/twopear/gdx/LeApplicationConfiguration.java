// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx;

/** The virtual screen every layout is made for. */
public class LeApplicationConfiguration {
    public static float screenwidth = 2048;
    public static float screenhight = 1536;
}
