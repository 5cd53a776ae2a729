// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.scene2d.layout;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

/** Base of the list layouts: space between two children. */
public class ListLayoutWidget extends WidgetGroup {
    float space;

    public ListLayoutWidget setSpace(float space) {
        this.space = space;
        invalidateHierarchy();
        return this;
    }
}
