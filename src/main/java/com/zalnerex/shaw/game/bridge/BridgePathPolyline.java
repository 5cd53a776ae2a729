package com.zalnerex.shaw.game.bridge;

import com.badlogic.gdx.maps.objects.PolylineMapObject;

/**
 * The path of a bridge: the polyline's points, and the map object for its properties.
 */
public class BridgePathPolyline extends PolylineMapObjectAgent {
    private PolylineMapObject polylineMapObject;

    public BridgePathPolyline(PolylineMapObject polylineMapObject) {
        super(polylineMapObject.getPolyline());
        this.polylineMapObject = polylineMapObject;
    }

    public PolylineMapObject getPolylineMapObject() {
        return polylineMapObject;
    }
}
