// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.utils;

public class DeBug {
    /** Log prints only while this is on. */
    public static boolean DeBug = false;

    public static void Log(Class<?> tag, String message) {
        if (DeBug) System.out.println(tag.getSimpleName() + ": " + message);
    }
}
