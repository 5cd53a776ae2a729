// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.math;

import com.badlogic.gdx.math.Interpolation;

/** A counter whose shown value climbs to the actual one in duration seconds once started. */
public class RiseNumber {
    public interface EndListener {
        void onEndFinish();
    }

    final float duration;
    final Interpolation interpolation;
    float actual, visual, from, time;
    boolean running;
    EndListener listener;

    /** smooth: eases out instead of climbing linearly. */
    public RiseNumber(float duration, boolean smooth) {
        this.duration = duration;
        interpolation = smooth ? Interpolation.pow2Out : Interpolation.linear;
    }

    public void setOnEndListener(EndListener l) {
        listener = l;
    }

    /** Moves only the target; the shown value follows after start(). */
    public void setActualValue(float v) {
        actual = v;
    }

    public float getActualValue() {
        return actual;
    }

    public void start() {
        from = visual;
        time = 0;
        running = true;
    }

    public void reset() {
        actual = visual = 0;
        running = false;
    }

    /** Advances the climb by delta and returns the value to show. */
    public float getVisualValue(float delta) {
        if (running) {
            time += delta;
            float a = Math.min(time / duration, 1);
            visual = interpolation.apply(from, actual, a);
            if (a >= 1) {
                running = false;
                if (listener != null) listener.onEndFinish();
            }
        }
        return visual;
    }
}
