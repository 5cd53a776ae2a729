/*
 * Converts a libGDX Polyline into a list of world points and draws it for debugging. The
 * constructor reads the transformed vertices as a flat x,y array, so six floats yield three points
 * with position, rotation and scale already applied. The nested renderer keeps a static list of
 * agents and draws every segment and end point of each one; callers add and clear the agents.
 */
package com.zalnerex.shaw.game.bridge;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class PolylineMapObjectAgent {
    /**
     * 折线数据转化
     */
    public Array<Vector2> polylineArray = new Array<Vector2>();

    /**
     * 折线数据转化成Array<Vector2>
     * @param polyline
     */
    public PolylineMapObjectAgent(Polyline polyline) {
        for (int i = 0; i < polyline.getTransformedVertices().length / 2; i++) {
            polylineArray.add(new Vector2(polyline.getTransformedVertices()[i * 2], polyline.getTransformedVertices()[i * 2 + 1]));
        }
    }
    public Vector2 first() {
        return polylineArray.first();
    }
    public Vector2 peek() {
        return polylineArray.peek();
    }
    /**
     * The renderer must be drawing on entry, since each segment starts by ending it. Each segment
     * is drawn in Line mode, then both ends get 5-unit dots in Filled mode, and the renderer is
     * left ended; inner points are dotted twice.
     */
    public void draw(ShapeRenderer shapeRenderer) {
        for (int i = 0; i < polylineArray.size - 1; i++) {
            Vector2 moveBefore = polylineArray.get(i);//线段起点
            Vector2 targetPoint = polylineArray.get(i + 1);//线段终点

            shapeRenderer.end();//线条才有的
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

            shapeRenderer.line(moveBefore, targetPoint);

            shapeRenderer.end();//线条才有的
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            //绘制点
            shapeRenderer.circle(moveBefore.x, moveBefore.y, 5f);
            shapeRenderer.circle(targetPoint.x, targetPoint.y, 5f);
            shapeRenderer.end();
        }
    }

    public static class PolylineMapObjectAgentDebugRenderer {
        /**
         * Shared by all callers until clear is called; entries build up across add calls,
         * duplicates included.
         */
        private static Array<PolylineMapObjectAgent> array = new Array<PolylineMapObjectAgent>();

        public static void add(PolylineMapObjectAgent polylineMapObjectAgent) {
            array.add(polylineMapObjectAgent);
        }
        public static void clear() {
            array.clear();
        }
        public static void debugDraw(ShapeRenderer shapeRenderer) {
            // Restarts in Line mode whether or not a batch was open, which gives draw the active
            // renderer it needs.
            if (!shapeRenderer.isDrawing()) {
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            } else {
                shapeRenderer.end();
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            }

            for (PolylineMapObjectAgent polylineMapObjectAgent : array) {
                polylineMapObjectAgent.draw(shapeRenderer);
            }

            // Ends the batch only if it is still open, as happens when no segment was drawn.
            if (shapeRenderer.isDrawing()) {
                shapeRenderer.end();
            }
        }
    }


}
