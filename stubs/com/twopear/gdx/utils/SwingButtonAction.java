// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.utils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.twopear.gdx.scene2d.LeButton;

/** Swings the buttons in one after another, delay seconds apart, then runs the end runnable. */
public class SwingButtonAction {
    static final float SWING = 0.3f;
    public float delay = 0.1f;
    final Array<LeButton> buttons = new Array<LeButton>();
    Runnable endRun;

    public SwingButtonAction(Group owner) {
    }

    public void addButton(LeButton button) {
        buttons.add(button);
    }

    public void setEndRun(Runnable r) {
        endRun = r;
    }

    public void showAll() {
        for (int i = 0; i < buttons.size; i++) {
            LeButton button = buttons.get(i);
            final boolean last = i == buttons.size - 1;
            button.setOrigin(Align.center);
            button.setScale(0);
            // A show cut short leaves its swing pending; only the latest one runs. The end rides on
            // the last button, as the owner's own show may clear the owner's actions.
            button.clearActions();
            button.addAction(Actions.delay(i * delay, Actions.sequence(Actions.scaleTo(1, 1, SWING, Interpolation.swingOut), Actions.run(new Runnable() {
                @Override
                public void run() {
                    if (last && endRun != null) endRun.run();
                }
            }))));
        }
    }
}
