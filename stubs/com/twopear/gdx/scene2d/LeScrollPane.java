// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.twopear.gdx.utils.Tools;

/** A libGDX ScrollPane in a Group, set up through a fluent chain; arrows mark the ends with more to see. */
public class LeScrollPane extends Group {
    public static class LeScrollPaneStyle extends ScrollPane.ScrollPaneStyle {
        public Drawable hArrowRight, hArrowLeft;

        /** Image names of assets/, or null for none. */
        public LeScrollPaneStyle(String background, String hScroll, String hScrollKnob, String vScroll, String vScrollKnob) {
            this.background = load(background);
            this.hScroll = load(hScroll);
            this.hScrollKnob = load(hScrollKnob);
            this.vScroll = load(vScroll);
            this.vScrollKnob = load(vScrollKnob);
        }

        static Drawable load(String image) {
            return image == null ? null : Tools.loadDrawable(image);
        }
    }

    final ScrollPane pane = new ScrollPane(null, new ScrollPane.ScrollPaneStyle());

    public LeScrollPane() {
        addActor(pane);
    }

    /** Takes the place and size of area (an actor of the same window). */
    public LeScrollPane setBounds(Actor area) {
        Vector2 p = new Vector2();
        Group top = area.getParent();
        if (top != null) {
            while (top.getParent() != null) top = top.getParent();
            area.localToAscendantCoordinates(top, p);
        } else p.set(area.getX(), area.getY());
        setBounds(p.x, p.y, area.getWidth(), area.getHeight());
        pane.setSize(area.getWidth(), area.getHeight());
        return this;
    }

    public LeScrollPane setWidget(Actor content) {
        pane.setActor(content);
        return this;
    }

    public LeScrollPane setStyle(LeScrollPaneStyle style) {
        pane.setStyle(style);
        return this;
    }

    public LeScrollPane setScrollBarPositions(boolean bottom, boolean right) {
        pane.setScrollBarPositions(bottom, right);
        return this;
    }

    public LeScrollPane setScrollingDisabled(boolean x, boolean y) {
        pane.setScrollingDisabled(x, y);
        return this;
    }

    public LeScrollPane setVariableSizeKnobs(boolean variable) {
        pane.setVariableSizeKnobs(variable);
        return this;
    }

    /** The track keeps its drawable's size either way. */
    public LeScrollPane setVariableSizeScroll(boolean variable) {
        return this;
    }

    /** Counted from the end: 1 shows the start of the content, 0 its end. */
    public LeScrollPane setScrollPercentX(float percent) {
        // The scroll range comes from the layout, which may be stale after the content changed.
        pane.validate();
        pane.setScrollPercentX(1 - percent);
        return this;
    }

    public LeScrollPane updateVisualScroll() {
        pane.updateVisualScroll();
        return this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        LeScrollPaneStyle style = pane.getStyle() instanceof LeScrollPaneStyle ? (LeScrollPaneStyle) pane.getStyle() : null;
        if (style == null) return;
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        if (style.hArrowLeft != null && pane.getVisualScrollX() > 1) drawArrow(batch, style.hArrowLeft, getX());
        if (style.hArrowRight != null && pane.getVisualScrollX() < pane.getMaxX() - 1)
            drawArrow(batch, style.hArrowRight, getX() + getWidth() - style.hArrowRight.getMinWidth());
    }

    void drawArrow(Batch batch, Drawable arrow, float x) {
        float h = arrow.getMinHeight();
        arrow.draw(batch, x, getY() + (getHeight() - h) * 0.5f, arrow.getMinWidth(), h);
    }
}
