/*
 * Wraps a Spine skeleton and its animation state in a scene2d actor. play sets an animation on
 * track 0, and act advances the state by delta and poses the skeleton. draw copies the actor's
 * colour, position, rotation and scale onto the skeleton, then renders it with a single renderer
 * that every instance shares.
 */
package com.zalnerex.shaw.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/** An actor playing a Spine skeleton at its position, turned by its rotation. */
public class SpineActor extends Actor {
    static final SkeletonRenderer renderer = new SkeletonRenderer();
    final Skeleton skeleton;
    final AnimationState state;

    public SpineActor(SkeletonData data) {
        skeleton = new Skeleton(data);
        state = new AnimationState(new AnimationStateData(data));
    }

    public void play(String name, boolean loop) {
        play(name, loop, null);
    }

    /** listener (may be null) hears this animation only. */
    public void play(String name, boolean loop, AnimationState.AnimationStateListener listener) {
        // Replaces whatever plays on track 0; the listener goes on the new track entry.
        state.setAnimation(0, name, loop).setListener(listener);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        state.update(delta);
        state.apply(skeleton);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        // Set on every draw, so colour actions on the actor tint the skeleton and parent alpha
        // fades it.
        skeleton.getColor().set(c.r, c.g, c.b, c.a * parentAlpha);
        skeleton.setPosition(getX(), getY());
        skeleton.getRootBone().setRotation(getRotation());
        skeleton.getRootBone().setScale(getScaleX(), getScaleY());
        // Must follow the root bone changes, or the skeleton would draw with a stale transform.
        skeleton.updateWorldTransform();
        renderer.draw(batch, skeleton);
    }
}
