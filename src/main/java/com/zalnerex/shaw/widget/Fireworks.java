/*
 * Animates a pooled spark. play takes the actor's current rotation as the base direction and picks
 * a random spread, distance, duration, tint and scale. It then moves the spark outward while
 * fading it. When the move ends, the spark leaves its parent and returns itself to the libGDX
 * pool. On free, reset clears its actions, colour, scale and rotation for the next use.
 */
package com.zalnerex.shaw.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.twopear.gdx.utils.Tools;

/** A pooled spark: play() sends it out along its rotation, fades it and frees it to the pool. */
public class Fireworks extends Actor implements Pool.Poolable {
    final TextureRegion spark = new TextureRegion(Tools.loadTexture("fireworks.png"));

    public Fireworks() {
        setSize(spark.getRegionWidth(), spark.getRegionHeight());
    }

    public void play() {
        // Sparks fan out up to 45 degrees from the given direction.
        float angle = getRotation() + MathUtils.random(-45f, 45f);
        // For example, angle 90 and distance 800 move it 800 pixels straight up over 0.8 to 1.4
        // seconds, and pow2Out slows it near the end.
        float distance = MathUtils.random(400f, 1200f), time = MathUtils.random(0.8f, 1.4f);
        setColor(MathUtils.random(0.5f, 1f), MathUtils.random(0.5f, 1f), MathUtils.random(0.5f, 1f), 1);
        setScale(MathUtils.random(0.4f, 1f));
        // The fade starts halfway through and lasts the other half, so alpha reaches zero just as
        // the move ends.
        addAction(Actions.sequence(
                Actions.parallel(Actions.moveBy(MathUtils.cosDeg(angle) * distance, MathUtils.sinDeg(angle) * distance, time, Interpolation.pow2Out),
                        Actions.delay(time * 0.5f, Actions.fadeOut(time * 0.5f))),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        remove();
                        // Removed before freeing, so the instance is out of its group before the
                        // pool can hand it out again.
                        Pools.free(Fireworks.this);
                    }
                })));
    }

    @Override
    public void reset() {
        // Restoring rotation 0 matters because play adds its spread to whatever rotation the spark
        // already has.
        clearActions();
        setColor(Color.WHITE);
        setScale(1);
        setRotation(0);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(spark, getX(), getY(), getWidth() * 0.5f, getHeight() * 0.5f, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
