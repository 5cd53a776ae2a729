/*
 * Checks the debug drawing of bridge paths. draw opens a level, swaps in a ShapeRenderer that logs
 * each line it is given, and renders one frame. On grass3 the logged lines must equal, in order,
 * the segments between consecutive points of every BridgeMove's path. After leaving for the choose
 * screen, a level without bridges must log none, so nothing of grass3 is left to draw.
 */
package com.zalnerex.shaw.game.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.twopear.gdx.utils.DeBug;
import com.zalnerex.shaw.game.GdxTest;
import com.zalnerex.shaw.game.bridge.BridgeMove;
import com.zalnerex.shaw.tiled.utils.TiledMapManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class GameScreenTest extends GdxTest {
    final List<String> drawn = new ArrayList<String>();

    /** Opens the level on a renderer that records the lines drawn, and draws a frame of it. */
    GameScreen draw(String map) {
        TiledMapManager.choose(map);
        game.setScreen(GameScreen.class);
        GameScreen screen = (GameScreen) game.getScreen();
        // Fresh renderers are set on the screen; only the eight-argument line is overridden, so no
        // other shape is recorded.
        screen.box2DDebugRenderer = new Box2DDebugRenderer();
        screen.shapeRenderer = new ShapeRenderer() {
            @Override
            public void line(float x, float y, float z, float x2, float y2, float z2, Color color, Color color2) {
                drawn.add(x + "," + y + " " + x2 + "," + y2);
            }
        };
        drawn.clear();
        screen.render(1 / 60f);
        return screen;
    }

    @Test
    public void withDebugOnALevelDrawsThePathOfEachBridgeAndNoneOnceUnloaded() {
        DeBug.DeBug = true;
        GameScreen screen = draw("map/MAP_1_Grass/grass3.tmx");
        List<String> paths = new ArrayList<String>();
        for (Actor actor : screen.worldGroup.getChildren()) {
            if (!(actor instanceof BridgeMove)) continue;
            Array<Vector2> path = ((BridgeMove) actor).bridgePathPolyline.polylineArray;
            // A path of n points has n - 1 segments: two 2-point bridges and one 3-point bridge
            // give 1 + 1 + 2 = 4.
            for (int i = 1; i < path.size; i++)
                paths.add(path.get(i - 1).x + "," + path.get(i - 1).y + " " + path.get(i).x + "," + path.get(i).y);
        }
        assertEquals("3 bridges, 4 segments", 4, paths.size());
        assertEquals(paths, drawn);

        game.setScreen(ChooseScreen.class);
        draw("map/MAP_2_Desert/desert6.tmx");
        assertEquals("a level without bridges", "[]", drawn.toString());
    }
}
