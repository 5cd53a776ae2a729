// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.scene2d;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** A label built from a layout layer. */
public class LeLabel extends Label {
    public LeLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }
}
