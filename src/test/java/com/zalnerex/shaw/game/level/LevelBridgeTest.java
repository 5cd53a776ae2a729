/*
 * Plays grass3 with the runner held still to check its three moving bridges. Both kinds of bridge
 * move, and each one's body keeps a fixed offset from its actor. The vertical bridge must carry a
 * player standing on it, and a player jumping from below must pass up through it and land on top.
 * A bridge left far behind must leave the stage and the world, then come back with its body at the
 * same point of its cycle.
 */
package com.zalnerex.shaw.game.level;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.zalnerex.shaw.game.bridge.BridgeMove;
import com.zalnerex.shaw.game.player.PlayerActor;

import org.junit.Test;

import static org.junit.Assert.*;

public class LevelBridgeTest extends LevelTest {
    PlayerActor player;

    /** A bridge of the level by its path: 2 points are body-driven, more actor-driven. */
    BridgeMove bridge(int points, boolean vertical) {
        // Scans the player's siblings; a path counts as vertical when its first and last points
        // share an x. Returns the first match, or null.
        for (Actor actor : player.getParent().getChildren()) {
            Array<Vector2> path = actor instanceof BridgeMove ? ((BridgeMove) actor).bridgePathPolyline.polylineArray : null;
            if (path != null && path.size == points && (path.first().x == path.peek().x) == vertical)
                return (BridgeMove) actor;
        }
        return null;
    }

    /** Puts the player's centre there (pixels), at rest. */
    void put(float x, float y) {
        // Pixels are turned into world units at 32 pixels each, so x 3900 becomes 121.875.
        player.body.setTransform(x / 32, y / 32, 0);
        player.body.setLinearVelocity(0, 0);
    }

    @Test
    public void bridgesMoveCarryLetThePlayerUpThroughAndComeBack() {
        enter("map/MAP_1_Grass/grass3.tmx");
        play();
        player = player();
        // Speed 0 stops the runner moving on its own, so only put and the bridges move it.
        player.speed = 0;
        World world = player.body.getWorld();
        int bodies = world.getBodyCount();
        BridgeMove across = bridge(2, false), up = bridge(2, true), path = bridge(3, false);
        float x = across.getX(), y = path.getY();
        step(0.5f);
        assertTrue("body-driven", Math.abs(across.getX() - x) > 10);
        // The across body's centre sits 96 pixels right of its actor's x, and the path body's 16
        // pixels above its actor's y, within a pixel.
        assertEquals(across.getX() + 96, across.getBody().getPosition().x * 32, 1);
        assertTrue("actor-driven", Math.abs(path.getY() - y) > 10);
        assertEquals(path.getY() + 16, path.getBody().getPosition().y * 32, 1);

        put(up.getX() + 96, up.getTop() + 49);
        float low = 999, high = 0;
        for (int i = 0; i < 120; i++) {
            step(1 / 60f);
            // For 120 frames the player's y stays within 6 pixels of the deck top while the bridge
            // travels over 150 pixels.
            assertEquals("carried", up.getTop(), player.getY(), 6);
            low = Math.min(low, up.getY());
            high = Math.max(high, up.getY());
        }
        assertTrue(high - low > 150);

        while (up.getY() < 150)
            step(1 / 60f);
        put(up.getX() + 96, up.getY() - 50);
        // Moving upward at 25 units a second, the body passes through the deck from below and is
        // then held on top.
        player.body.setLinearVelocity(0, 25);
        step(1.5f);
        assertEquals("through from below, then on it", up.getTop(), player.getY(), 6);

        // Far behind the view the first bridge loses its body; back near, it is made again.
        put(3900, 241);
        // At x 3900 the first bridge is far behind; up to 600 frames run until it leaves the
        // stage, and the world then holds one body fewer.
        for (int i = 0; i < 600 && across.getStage() != null; i++)
            step(1 / 60f);
        assertNull(across.getStage());
        assertEquals(bodies - 1, world.getBodyCount());
        x = across.getX();
        put(400, 241);
        // One frame near the start brings back the actor and its body; on the next frame it is
        // within 10 pixels of the x it had when removed.
        step(1 / 60f);
        assertNotNull(across.getStage());
        assertEquals(bodies, world.getBodyCount());
        step(1 / 60f);
        assertEquals("where it was in its cycle", x, across.getX(), 10);
        step(0.3f);
        assertTrue(Math.abs(across.getX() - x) > 10);
    }
}
