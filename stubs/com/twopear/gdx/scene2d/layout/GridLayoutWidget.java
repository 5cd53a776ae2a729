// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.scene2d.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * Pages of columns x rows cells, side by side, filled row by row from the top left. A page is the
 * size of the parent (the scroll pane's view); each child is centred in its cell.
 */
public class GridLayoutWidget extends WidgetGroup {
    final int columns, rows;

    public GridLayoutWidget(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    float pageWidth() {
        Group p = getParent();
        return p == null ? getWidth() : p.getWidth();
    }

    float pageHeight() {
        Group p = getParent();
        return p == null ? getHeight() : p.getHeight();
    }

    @Override
    public float getPrefWidth() {
        int perPage = columns * rows;
        return Math.max(1, (getChildren().size + perPage - 1) / perPage) * pageWidth();
    }

    @Override
    public float getPrefHeight() {
        return pageHeight();
    }

    @Override
    public void layout() {
        float w = pageWidth(), h = pageHeight();
        int perPage = columns * rows;
        SnapshotArray<Actor> children = getChildren();
        for (int i = 0; i < children.size; i++) {
            int page = i / perPage, cell = i % perPage;
            children.get(i).setPosition(page * w + (cell % columns + 0.5f) * w / columns,
                    h - (cell / columns + 0.5f) * h / rows, Align.center);
        }
    }
}
