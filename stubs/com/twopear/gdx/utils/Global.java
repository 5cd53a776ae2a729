// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.utils;

import com.twopear.gdx.LeScreen;

/** The screen shown last. */
public class Global {
    public static LeScreen screen;

    public static LeScreen getScreen() {
        return screen;
    }
}
