package com.zalnerex.shaw.tiled.utils;

import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

/**
 * What MapObjectLayer keeps of an entity whose body was dropped: where it was and the entity itself.
 */
public class CellInfo {
    int x, y, id;
    float pixX, pixY;
    TiledMapTileLayer.Cell cell;
    Object userData;

    public CellInfo(int x, int y, TiledMapTileLayer.Cell cell, Object userData) {
        this.x = x;
        this.y = y;
        this.cell = cell;
        this.userData = userData;
    }

    public void setCell(TiledMapTileLayer.Cell cell) {
        this.cell = cell;
    }

    public void setID(int id) {
        this.id = id;
    }

    public void setPixX(float pixX) {
        this.pixX = pixX;
    }

    public void setPixY(float pixY) {
        this.pixY = pixY;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
