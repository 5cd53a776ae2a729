// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.psd;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;

/** Declarations made in statementUI(); the next layout built reads and clears them. */
public class PsdUtils {
    static final HashMap<String, Object> declared = new HashMap<String, Object>();
    static final Object BUTTON = new Object(), IGNORE = new Object(), NO_CHILDREN = new Object();

    public static class LabelDeclare {
        final Label.LabelStyle style;
        String text = "";
        int align = Align.center;

        LabelDeclare(Label.LabelStyle style) {
            this.style = style;
        }

        public LabelDeclare setText(String text) {
            this.text = text;
            return this;
        }

        public LabelDeclare setAlign(int align) {
            this.align = align;
            return this;
        }
    }

    public static LabelDeclare ToLable(String name, Label.LabelStyle style) {
        LabelDeclare declare = new LabelDeclare(style);
        declared.put(name, declare);
        return declare;
    }

    public static void ToButton(String name) {
        declared.put(name, BUTTON);
    }

    public static void ToSpecifyActorClass(String name, Class<? extends Actor> actorClass) {
        declared.put(name, actorClass);
    }

    public static void ignoreActor(String name) {
        declared.put(name, IGNORE);
    }

    public static void ignoreChildren(String name) {
        declared.put(name, NO_CHILDREN);
    }
}
