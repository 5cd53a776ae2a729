package com.zalnerex.shaw.tiled.utils;

import com.badlogic.gdx.maps.MapObject;

public class LeMapProperties {
    /** A number property, typed or plain text in the map; defaultValue when absent. */
    public static float getFloat(MapObject object, String key, float defaultValue) {
        Object value = object.getProperties().get(key);
        return value == null ? defaultValue : Float.parseFloat(value.toString());
    }
}
