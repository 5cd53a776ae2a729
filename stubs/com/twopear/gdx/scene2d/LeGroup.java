// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.scene2d;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A group built from a layout layer that has child layers. */
public class LeGroup extends Group {
}
