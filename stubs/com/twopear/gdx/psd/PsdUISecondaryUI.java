// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.psd;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** A window shown over another one; it leaves its parent when hidden. */
public abstract class PsdUISecondaryUI extends PsdUI {

    public PsdUISecondaryUI(String pson) {
        super(pson);
    }

    public abstract Action initializeShowAction(Action action);

    public abstract Action initializeHiddenAction(Action action);

    public void show() {
        clearActions();
        setVisible(true);
        toFront();
        Action action = initializeShowAction(null);
        if (action != null) addAction(action);
    }

    public void hiddenOwn(boolean skipAction) {
        Action action = initializeHiddenAction(null);
        clearActions();
        if (skipAction || action == null) remove();
        else addAction(Actions.sequence(action, Actions.removeActor()));
    }
}
