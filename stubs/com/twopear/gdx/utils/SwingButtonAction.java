// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.utils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.twopear.gdx.scene2d.LeButton;

/** Swings the buttons in one after another, delay seconds apart, then runs the end runnable. */
public class SwingButtonAction {
    static final float SWING = 0.3f;
    public float delay = 0.1f;
    final Group owner;
    final Array<LeButton> buttons = new Array<LeButton>();
    Runnable endRun;
    Action end;

    public SwingButtonAction(Group owner) {
        this.owner = owner;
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
            button.setOrigin(Align.center);
            button.setScale(0);
            button.addAction(Actions.delay(i * delay, Actions.scaleTo(1, 1, SWING, Interpolation.swingOut)));
        }
        // A show cut short leaves its end pending; only the latest one runs.
        owner.removeAction(end);
        end = Actions.delay(Math.max(buttons.size - 1, 0) * delay + SWING, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (endRun != null) endRun.run();
            }
        }));
        owner.addAction(end);
    }
}
