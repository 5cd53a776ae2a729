package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.twopear.gdx.graphics.g2d.G2dUtils;
import com.twopear.gdx.scene2d.LeLabel;

/**
 * "+N" diamonds toast. The layout loader builds it from a "groupToast" layer whose children are
 * the icon "icoToastDiamond" and a blank "fntToastNum" layer where the number goes.
 */
public class ToastDiamond extends Group {
    LeLabel label;

    public ToastDiamond() {
        // Only shows something, so it never blocks the buttons under it.
        setTouchable(Touchable.disabled);
    }

    public void setValue(int value) {
        if (label == null) {
            // The children exist only after the loader has built them, so the label replaces the
            // blank layer on first use.
            Actor place = findActor("fntToastNum");
            label = new LeLabel("", G2dUtils.createLabelStyle("fnt/shopshuzi.fnt"));
            label.setName(place.getName());
            label.setBounds(place.getX(), place.getY(), place.getWidth(), place.getHeight());
            label.setAlignment(Align.left);
            addActorAfter(place, label);
            place.remove();
        }
        label.setText("+" + value);
    }

    /**
     * Pops the toast in. With autoHide it fades out after a second, then runs onEnd (may be null).
     */
    public void show(boolean autoHide, final Runnable onEnd) {
        clearActions();
        setVisible(true);
        getColor().a = 1;
        setOrigin(Align.center);
        setScale(0);
        Action pop = Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut);
        if (!autoHide) {
            addAction(pop);
            return;
        }
        addAction(Actions.sequence(pop, Actions.delay(1), Actions.fadeOut(0.3f), Actions.hide(), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (onEnd != null) onEnd.run();
            }
        })));
    }
}
