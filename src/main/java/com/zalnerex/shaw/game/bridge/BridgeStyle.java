package com.zalnerex.shaw.game.bridge;

import com.badlogic.gdx.math.Vector2;

/**
 * Settings read from a bridge's polyline. Two points: the body moves back and forth along the
 * main axis of the line, from its lower/left end; more points: actions move the actor along the path.
 */
public class BridgeStyle {
    public Vector2 position;
    public boolean updatePositionFromActor;
    public boolean isActive = true;
    public boolean verticalAxis;
    public float distance;
    private BridgePathPolyline bridgePathPolyline;

    public BridgeStyle(BridgePathPolyline bridgePathPolyline) {
        this.bridgePathPolyline = bridgePathPolyline;
        Vector2 first = bridgePathPolyline.first(), last = bridgePathPolyline.peek();
        position = new Vector2(first);
        updatePositionFromActor = bridgePathPolyline.polylineArray.size > 2;
        if (!updatePositionFromActor) {
            verticalAxis = Math.abs(last.y - first.y) > Math.abs(last.x - first.x);
            distance = verticalAxis ? Math.abs(last.y - first.y) : Math.abs(last.x - first.x);
            position.set(Math.min(first.x, last.x), Math.min(first.y, last.y));
        }
    }

    public BridgePathPolyline getBridgePathPolyline() {
        return bridgePathPolyline;
    }
}
