// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LeTexture {
    static Texture white;

    /** A black image of the given size and alpha, to dim what lies behind. */
    public static Image creatLeMask(float alpha, float width, float height) {
        if (white == null) {
            Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            p.setColor(1, 1, 1, 1);
            p.fill();
            white = new Texture(p);
            p.dispose();
        }
        Image mask = new Image(white);
        mask.setColor(0, 0, 0, alpha);
        mask.setSize(width, height);
        return mask;
    }
}
