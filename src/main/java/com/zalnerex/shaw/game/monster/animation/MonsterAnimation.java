/*
 * An actor that cuts one strip into count frames and loops them at 0.1 seconds each. The frame
 * drawn is picked from the time built up in act, and it can be drawn upside down.
 */
package com.zalnerex.shaw.game.monster.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Loops the frames of a horizontal strip of count equal frames. */
public class MonsterAnimation extends Actor {
    final Animation<TextureRegion> animation;
    float time;
    boolean flipY;

    public MonsterAnimation(TextureRegion strip, int count) {
        // Integer division gives the frame width. For example, a 300-pixel strip with 4 frames
        // gives 75-pixel frames. Pixels left over when the width does not divide evenly fall
        // outside every frame.
        int w = strip.getRegionWidth() / count;
        animation = new Animation<TextureRegion>(0.1f, strip.split(w, strip.getRegionHeight())[0]);
        animation.setPlayMode(Animation.PlayMode.LOOP);
        setSize(w, strip.getRegionHeight());
    }

    /** Draws the frames upside down. */
    public void setFilpY(boolean flipY) {
        this.flipY = flipY;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        float h = getHeight();
        // When flipped, drawing starts at the top edge with a negative height, so the frame fills
        // the same rectangle upside down.
        batch.draw(animation.getKeyFrame(time), getX(), flipY ? getY() + h : getY(), getWidth(), flipY ? -h : h);
    }
}
