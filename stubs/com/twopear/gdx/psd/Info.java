// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.psd;

/** Layout rectangle of one layer of a .pson file. */
public class Info {
    public float x, y, width, height;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Info[" + x + ", " + y + ", " + width + ", " + height + "]";
    }
}
