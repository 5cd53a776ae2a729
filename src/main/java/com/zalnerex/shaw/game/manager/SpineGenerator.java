/*
 * A lazily made singleton holds the player's skeleton data. initSpine loads spine/player.json at
 * scale 1 only on its first call, and every later call reuses that SkeletonData.
 */
package com.zalnerex.shaw.game.manager;

import com.esotericsoftware.spine.SkeletonData;
import com.twopear.gdx.graphics.g2d.G2dUtils;

/** Loads the skeletons shared by many actors, once. */
public class SpineGenerator {
    static SpineGenerator instance;
    public SkeletonData playerSpineWidget;

    public static SpineGenerator getInstance() {
        if (instance == null) instance = new SpineGenerator();
        return instance;
    }

    public void initSpine() {
        if (playerSpineWidget == null) playerSpineWidget = G2dUtils.creatSpine("spine/player.json", 1);
    }
}
