package com.zalnerex.shaw.tiled.utils;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.twopear.gdx.utils.Tools;
import com.zalnerex.shaw.game.bridge.BridgeMove;
import com.zalnerex.shaw.game.bridge.PolylineMapObjectAgent;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.player.PlayerActor;
import com.zalnerex.shaw.widget.Box2DBasisModel;

/**
 * Builds a level's entities from the map's object layers (ground, gold, player, end; polylines are
 * bridges) and keeps the entities whose bodies were dropped until the view comes near them again.
 */
public class MapObjectLayer {
    private static MapObjectLayer instance = new MapObjectLayer();
    public World world;
    private Group group;
    private Array<CellInfo> cellInfos = new Array<CellInfo>();

    public static MapObjectLayer getInstance() {
        return instance;
    }

    /** Fills group and world; returns the player, drawn on top. */
    public PlayerActor load(TiledMap map, World world, Group group) {
        this.world = world;
        this.group = group;
        cellInfos.clear();
        UserData.resultGold = UserData.gameTotalGold = 0;
        PlayerActor player = null;
        for (MapLayer layer : map.getLayers()) {
            for (MapObject object : layer.getObjects()) {
                if (object instanceof PolylineMapObject) {
                    BridgeMove bridge = new BridgeMove((PolylineMapObject) object);
                    bridge.updatePosition();
                    group.addActor(bridge);
                    PolylineMapObjectAgent.PolylineMapObjectAgentDebugRenderer.add(bridge.bridgePathPolyline);
                    continue;
                }
                Rectangle r = ((RectangleMapObject) object).getRectangle();
                String name = layer.getName();
                if (name.equals("player")) {
                    player = new PlayerActor(world, r.x, r.y);
                } else if (name.equals("ground")) {
                    addBox(r, "object/da19.png", false);
                } else {
                    // Coins and the end are placed by their bottom-left point.
                    boolean gold = name.equals("gold");
                    addBox(r.setSize(gold ? 48 : 96, gold ? 48 : 192), "object/" + name + ".png", true).setName(name);
                    UserData.gameTotalGold += gold ? 1 : 0;
                }
            }
        }
        group.addActor(player);
        return player;
    }

    /** A static body over the rectangle (pixels) and its image; a sensor's body knows the image. */
    private Image addBox(Rectangle r, String picture, boolean sensor) {
        Image image = new Image(Tools.loadDrawable(picture));
        image.setBounds(r.x, r.y, r.width, r.height);
        group.addActor(image);
        BodyDef def = new BodyDef();
        def.position.set((r.x + r.width / 2) / 32, (r.y + r.height / 2) / 32);
        Body body = world.createBody(def);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(r.width / 64, r.height / 64);
        body.createFixture(shape, 0).setSensor(sensor);
        shape.dispose();
        body.setUserData(sensor ? image : null);
        image.setUserObject(body);
        return image;
    }

    public void setCellBox(CellInfo cellInfo) {
        cellInfos.add(cellInfo);
    }

    /** Brings back the entities whose x lies between left and right, at the back of the group. */
    public void update(float left, float right, float delta) {
        for (int i = cellInfos.size - 1; i >= 0; i--) {
            CellInfo cellInfo = cellInfos.get(i);
            if (cellInfo.pixX > left && cellInfo.pixX < right) {
                cellInfos.removeIndex(i);
                group.addActorAt(0, (Actor) cellInfo.userData);
                ((Box2DBasisModel) cellInfo.userData).bodyInstance(delta);
            }
        }
    }
}
