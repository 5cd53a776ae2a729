/*
 * Keeps the map path given to choose, and load reads that path into a new TiledMap on every call.
 */
package com.zalnerex.shaw.tiled.utils;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

public class TiledMapManager {
    private static String path;

    /** Remembers the level to play, e.g. "map/MAP_1_Grass/grass1.tmx". */
    public static void choose(String tmxPath) {
        path = tmxPath;
    }

    public static TiledMap load() {
        return new TmxMapLoader().load(path);
    }
}
