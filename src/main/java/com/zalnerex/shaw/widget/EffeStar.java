/*
 * Draws a twinkling star. After a random delay of up to one second, it loops forever: it shrinks
 * to 0.3 and fades to alpha 0.2 over t seconds, then returns to full size and opacity over t
 * again.
 */
package com.zalnerex.shaw.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.twopear.gdx.utils.Tools;

/** A star that twinkles: it shrinks and fades, then comes back, over and over. */
public class EffeStar extends Actor {
    final TextureRegion star = new TextureRegion(Tools.loadTexture("effStar.png"));

    public EffeStar() {
        setSize(star.getRegionWidth(), star.getRegionHeight());
        // Each star picks one duration t, from 0.4 to 0.8 seconds, and both halves share it, so a
        // full blink takes 0.8 to 1.6 seconds.
        float t = MathUtils.random(0.4f, 0.8f);
        // Random start so stars side by side do not blink together.
        addAction(Actions.delay(MathUtils.random(1f), Actions.forever(Actions.sequence(
                Actions.parallel(Actions.scaleTo(0.3f, 0.3f, t), Actions.alpha(0.2f, t)),
                Actions.parallel(Actions.scaleTo(1, 1, t), Actions.alpha(1, t))))));
    }

    @Override
    protected void sizeChanged() {
        // Re-centres the pivot whenever the size changes, so the star shrinks in place instead of
        // toward its bottom-left corner.
        setOrigin(Align.center);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        // Multiplies in the parent's alpha, so both the star's own fade and any fading parent
        // show.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(star, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
