// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;

public class Tools {
    static final ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();

    /** Loads an image of assets/ once and keeps it. */
    public static Texture loadTexture(String path) {
        Texture texture = textures.get(path);
        if (texture == null) {
            texture = new Texture(Gdx.files.internal(path));
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            textures.put(path, texture);
        }
        return texture;
    }

    public static Drawable loadDrawable(String path) {
        return new TextureRegionDrawable(new TextureRegion(loadTexture(path)));
    }

    public static void setCenter(Group parent, Actor child) {
        child.setPosition(parent.getWidth() * 0.5f, parent.getHeight() * 0.5f, Align.center);
    }
}
