// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.psd;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.twopear.gdx.scene2d.LeButton;
import com.twopear.gdx.scene2d.LeGroup;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.utils.Global;
import com.twopear.gdx.utils.Tools;

/**
 * A window built from a .pson layout: statementUI() declares, the layers are built, then
 * initialize() and initializeEvent() run.
 */
public abstract class PsdUI extends Group {
    JsonValue layout;

    public PsdUI(String pson) {
        statementUI();
        layout = new JsonReader().parse(Gdx.files.internal(pson));
        setSize(layout.getFloat("width"), layout.getFloat("height"));
        build(this, layout);
        PsdUtils.declared.clear();
        initialize();
        initializeEvent();
    }

    public abstract void statementUI();

    public abstract void initialize();

    public abstract void initializeEvent();

    private static void build(Group parent, JsonValue layers) {
        for (JsonValue layer = layers.getChild("layers"); layer != null; layer = layer.next) {
            String name = layer.getString("name");
            Object declare = PsdUtils.declared.get(name);
            if (declare == PsdUtils.IGNORE) continue;
            Actor actor;
            boolean children = layer.has("layers") && declare != PsdUtils.NO_CHILDREN;
            if (declare instanceof PsdUtils.LabelDeclare) {
                PsdUtils.LabelDeclare label = (PsdUtils.LabelDeclare) declare;
                actor = new LeLabel(label.text, label.style);
                ((LeLabel) actor).setAlignment(label.align);
            } else if (declare instanceof Class) {
                try {
                    actor = (Actor) ClassReflection.newInstance((Class<?>) declare);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else if (declare == PsdUtils.BUTTON || name.startsWith("btn") || name.startsWith("groupBtn")) {
                actor = new LeButton();
            } else if (layer.has("layers") || declare == PsdUtils.NO_CHILDREN) {
                actor = new LeGroup();
            } else {
                actor = new Image(layer.has("image") ? Tools.loadDrawable(layer.getString("image")) : null);
            }
            actor.setName(name);
            actor.setBounds(layer.getFloat("x", 0), layer.getFloat("y", 0), layer.getFloat("width", 0), layer.getFloat("height", 0));
            actor.setVisible(layer.getBoolean("visible", true));
            if (actor instanceof Group) {
                // A button or group drawn from one picture keeps it as its first child.
                if (layer.has("image") && !(actor instanceof Image)) {
                    Image image = new Image(Tools.loadDrawable(layer.getString("image")));
                    image.setSize(actor.getWidth(), actor.getHeight());
                    ((Group) actor).addActor(image);
                }
                if (children) build((Group) actor, layer);
            }
            parent.addActor(actor);
        }
    }

    public LeButton getButton(String name) {
        return findActor(name);
    }

    public boolean onBackKeyDown() {
        return false;
    }

    public void changeSecondaryUI(PsdUISecondaryUI ui) {
        changeSecondaryUI(ui, false);
    }

    public void changeSecondaryUI(PsdUISecondaryUI ui, boolean keepThis) {
        if (ui.getStage() != Global.getScreen().stage) Global.getScreen().addDialog(ui, true);
        ui.show();
        if (!keepThis && this instanceof PsdUISecondaryUI) ((PsdUISecondaryUI) this).hiddenOwn(true);
    }

    public Info findInfo(String name) {
        return findInfo(layout, name);
    }

    private static Info findInfo(JsonValue layers, String name) {
        for (JsonValue layer = layers.getChild("layers"); layer != null; layer = layer.next) {
            if (name.equals(layer.getString("name"))) {
                Info info = new Info();
                info.x = layer.getFloat("x", 0);
                info.y = layer.getFloat("y", 0);
                info.width = layer.getFloat("width", 0);
                info.height = layer.getFloat("height", 0);
                return info;
            }
            Info info = findInfo(layer, name);
            if (info != null) return info;
        }
        return null;
    }
}
