// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.scene2d.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

/** Children in a row from the left, offset before the first, centred vertically. */
public class ListLayoutWidgetHorizontal extends ListLayoutWidget {
    float offset;

    public ListLayoutWidgetHorizontal setOffest(float offset) {
        this.offset = offset;
        invalidateHierarchy();
        return this;
    }

    public ListLayoutWidgetHorizontal addActors(Actor... actors) {
        for (Actor actor : actors) addActor(actor);
        return this;
    }

    @Override
    public float getPrefWidth() {
        SnapshotArray<Actor> children = getChildren();
        float w = offset + Math.max(children.size - 1, 0) * space;
        for (int i = 0; i < children.size; i++) w += children.get(i).getWidth();
        return w;
    }

    @Override
    public float getPrefHeight() {
        SnapshotArray<Actor> children = getChildren();
        float h = 0;
        for (int i = 0; i < children.size; i++) h = Math.max(h, children.get(i).getHeight());
        return h;
    }

    @Override
    public void layout() {
        SnapshotArray<Actor> children = getChildren();
        float x = offset;
        for (int i = 0; i < children.size; i++) {
            Actor a = children.get(i);
            a.setPosition(x, (getHeight() - a.getHeight()) * 0.5f);
            x += a.getWidth() + space;
        }
    }
}
