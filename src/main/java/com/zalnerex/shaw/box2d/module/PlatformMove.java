package com.zalnerex.shaw.box2d.module;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.zalnerex.shaw.tiled.utils.MapObjectLayer;

/**
 * A kinematic platform body that moves distance pixels along its axis and back in duration
 * seconds; finishAngle is the phase of that cycle (0 at the start position).
 */
public class PlatformMove {
    public Body platformBody;
    public float finishAngle;
    private Vector2 start = new Vector2();
    private boolean verticalAxis, alwaysMove;
    private float distance, duration;

    public PlatformMove(Vector2 position, Vector2 size, boolean verticalAxis, float distance, float duration) {
        create(position, size, verticalAxis, distance, duration, 0);
    }

    /** Makes the body, bottom-left at position (pixels) when the phase is 0. */
    public void create(Vector2 position, Vector2 size, boolean verticalAxis, float distance, float duration, float finishAngle) {
        this.verticalAxis = verticalAxis;
        this.distance = distance;
        this.duration = duration;
        this.finishAngle = finishAngle;
        start.set(position).mulAdd(size, 0.5f).scl(1 / 32f);
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.KinematicBody;
        def.position.set(at(finishAngle));
        platformBody = MapObjectLayer.getInstance().world.createBody(def);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(size.x / 64, size.y / 64);
        platformBody.createFixture(shape, 1);
        shape.dispose();
    }

    private Vector2 at(float angle) {
        float offset = distance / 32 * (1 - MathUtils.cos(angle)) / 2;
        return new Vector2(start).add(verticalAxis ? 0 : offset, verticalAxis ? offset : 0);
    }

    public void setAlwaysMove(boolean alwaysMove) {
        this.alwaysMove = alwaysMove;
    }

    /** Sets the velocity that brings the body to its next place in the cycle at the next step. */
    public void update(float delta) {
        if (!alwaysMove || distance <= 0 || delta <= 0)
            return;
        finishAngle = (finishAngle + MathUtils.PI2 * delta / duration) % MathUtils.PI2;
        platformBody.setLinearVelocity(at(finishAngle).sub(platformBody.getPosition()).scl(1 / delta));
    }

    public void destorySelf() {
        platformBody.getWorld().destroyBody(platformBody);
    }
}
