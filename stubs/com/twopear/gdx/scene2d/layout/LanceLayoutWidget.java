// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.scene2d.layout;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.twopear.gdx.utils.Tools;

/**
 * A swipeable carousel: the selected card sits at the centre at maxScale, the others beside it at
 * uncheckScale, subDistance apart. A swipe or fling moves to the neighbour card; a row of page
 * points sits under the selected card, and a background behind everything.
 */
public class LanceLayoutWidget extends Group {
    /** portrait: upright cards side by side. */
    public enum Style {portrait}

    final Actor[] cards;
    float cardWidth, cardHeight;
    float centerX, centerY, subDistance, maxScale = 1, uncheckScale = 1;
    float pointX, pointY;
    Group points;
    Drawable point, checkedPoint;
    int index, from;
    /** Where the carousel is now, in cards; it follows index unless dragged. */
    float pos;
    boolean dragging;

    public LanceLayoutWidget(Style style, Actor[] cards) {
        this.cards = cards;
        for (Actor card : cards) {
            addActor(card);
            card.setOrigin(Align.center);
            cardWidth = Math.max(cardWidth, card.getWidth());
            cardHeight = Math.max(cardHeight, card.getHeight());
        }
        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                from = index;
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if (!dragging) {
                    dragging = true;
                    // A swipe is no click: the cards' own listeners lose this touch.
                    getStage().cancelTouchFocusExcept(this, LanceLayoutWidget.this);
                }
                pos = MathUtils.clamp(pos - deltaX / step(), -0.3f, cards.length - 0.7f);
            }

            @Override
            public void panStop(InputEvent event, float x, float y, int pointer, int button) {
                dragging = false;
                moveTo(from + (pos > from + 0.1f ? 1 : pos < from - 0.1f ? -1 : 0));
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                if (Math.abs(velocityX) > 600) moveTo(from + (velocityX < 0 ? 1 : -1));
            }
        });
    }

    /** Distance from the centre to a neighbour card. */
    float step() {
        return cardWidth * (maxScale + uncheckScale) * 0.5f + subDistance;
    }

    void moveTo(int i) {
        index = MathUtils.clamp(i, 0, cards.length - 1);
    }

    public LanceLayoutWidget setCenterPosition(float x, float y) {
        centerX = x;
        centerY = y;
        return this;
    }

    public LanceLayoutWidget setSizePhotoFrameRectangle(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
        return this;
    }

    public LanceLayoutWidget setBackground(Actor background) {
        background.setPosition(getWidth() * 0.5f, getHeight() * 0.5f, Align.center);
        addActorAt(0, background);
        return this;
    }

    public LanceLayoutWidget setSubDistance(float distance) {
        subDistance = distance;
        return this;
    }

    public LanceLayoutWidget setMaxScale(float scale) {
        maxScale = scale;
        return this;
    }

    public LanceLayoutWidget setUncheckScale(float scale) {
        uncheckScale = scale;
        return this;
    }

    /** A row of point images, one a card; the selected card's is the checked image. */
    public LanceLayoutWidget showPoint(String pointImage, String checkedPointImage) {
        point = Tools.loadDrawable(pointImage);
        checkedPoint = Tools.loadDrawable(checkedPointImage);
        points = new Group();
        float w = point.getMinWidth() * 1.5f;
        for (int i = 0; i < cards.length; i++) {
            Image image = new Image(point);
            image.setPosition(i * w, 0);
            points.addActor(image);
        }
        points.setSize(cards.length * w - point.getMinWidth() * 0.5f, point.getMinHeight());
        addActor(points);
        return this;
    }

    /** Moves the point row from its place under the selected card. */
    public LanceLayoutWidget setPointOffest(float x, float y) {
        pointX = x;
        pointY = y;
        return this;
    }

    /** Jumps to card i. */
    public LanceLayoutWidget setIndex(int i) {
        moveTo(i);
        pos = index;
        layoutCards();
        return this;
    }

    /** Goes on to the next card: slides there, or jumps when jump is set. */
    public LanceLayoutWidget setNextIndex(boolean jump) {
        moveTo(index + 1);
        if (jump) pos = index;
        return this;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!dragging && pos != index) {
            pos += (index - pos) * Math.min(1, delta * 8);
            if (Math.abs(index - pos) < 0.005f) pos = index;
        }
        layoutCards();
    }

    void layoutCards() {
        float near = cardWidth * uncheckScale + subDistance;
        for (int i = 0; i < cards.length; i++) {
            float d = i - pos, a = Math.abs(d);
            float x = a <= 1 ? a * step() : step() + (a - 1) * near;
            cards[i].setScale(a >= 1 ? uncheckScale : maxScale + (uncheckScale - maxScale) * a);
            cards[i].setPosition(centerX + Math.signum(d) * x, centerY, Align.center);
        }
        // The nearest card is drawn over the others, under the points.
        cards[MathUtils.clamp(Math.round(pos), 0, cards.length - 1)].setZIndex(getChildren().size - (points == null ? 1 : 2));
        if (points == null) return;
        for (int i = 0; i < cards.length; i++)
            ((Image) points.getChild(i)).setDrawable(i == index ? checkedPoint : point);
        points.setPosition(centerX - points.getWidth() * 0.5f + pointX,
                centerY - cardHeight * maxScale * 0.5f - points.getHeight() - 20 + pointY);
    }
}
