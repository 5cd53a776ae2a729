// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.scene2d;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/** Ready-made actions; scaling ones expect the origin at the centre. */
public class LeFixedActions {
    /** Opens like an old TV: a thin line widens, then grows to full height. */
    public static Action turnOnTheTV() {
        return sequence(scaleTo(0, 0.02f), scaleTo(1, 0.02f, 0.15f, Interpolation.pow2Out), scaleTo(1, 1, 0.15f, Interpolation.swingOut));
    }

    /** The reverse of turnOnTheTV; onEnd (may be null) runs at the end. */
    public static Action turnOffTheTV(Runnable onEnd) {
        SequenceAction a = sequence(scaleTo(1, 0.02f, 0.15f, Interpolation.pow2In), scaleTo(0, 0.02f, 0.1f));
        if (onEnd != null) a.addAction(run(onEnd));
        return a;
    }

    /** Wiggles by +-angle degrees, duration per swing, and comes back to 0. */
    public static Action shake(float angle, float duration) {
        return sequence(rotateTo(angle, duration), rotateTo(-angle, duration * 2), rotateTo(angle, duration * 2), rotateTo(0, duration));
    }

    public static Action foreverScale(float scale, float duration) {
        return forever(sequence(scaleTo(scale, scale, duration), scaleTo(1, 1, duration)));
    }

    /** Dims the actor while pressed and runs onClick on a click. */
    public static void touch_alpha(final Actor actor, final Runnable onClick) {
        actor.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                actor.getColor().a = 0.6f;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                actor.getColor().a = 1;
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                onClick.run();
            }
        });
    }

    public static void forverRotate(Actor actor, float duration) {
        actor.setOrigin(Align.center);
        actor.addAction(forever(rotateBy(-360, duration)));
    }
}
