package com.zalnerex.shaw.widget;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor tied to a Box2D body (32 pixels a metre). The world loop calls updatePosition() after
 * each step; far out of view the body is dropped (bodyDestory) and made again when near (bodyInstance).
 */
public abstract class Box2DBasisModel extends Actor {
    protected Body body;

    public abstract void updatePosition();

    public abstract void setTransform(Vector2 position, float angle);

    public abstract float getBodyX();

    public abstract float getBodyY();

    public abstract Body getBody();

    public abstract void setUpdatePositionFromActor(boolean updatePositionFromActor);

    public abstract void updateSize();

    public abstract void bodyInstance(float delta);

    public abstract void bodyDestory(float delta);
}
