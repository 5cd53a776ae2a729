/*
 * Builds a moving bridge platform from a Tiled polyline object: the polyline and its style give
 * the start position and movement settings, a texture gives the size, and a PlatformMove supplies
 * the Box2D body, which carries this actor as user data. Each frame, act advances the platform and
 * then the actor's actions, and updatePosition syncs in one of two directions: body from actor
 * when updatePositionFromActor is set (with a looping there-and-back MoveTo path), otherwise actor
 * from body. bodyDestory and bodyInstance take the physical body out and rebuild it, handing a map
 * cell to MapObjectLayer in between; contacts go to the shared PlatformEntity.
 */
package com.zalnerex.shaw.game.bridge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Array;
import com.zalnerex.shaw.box2d.module.PlatformEntity;
import com.zalnerex.shaw.box2d.module.PlatformMove;
import com.zalnerex.shaw.box2d.utils.contact.ContactClassification;
import com.zalnerex.shaw.game.able.Collisionable;
import com.zalnerex.shaw.game.player.PlayerActor;
import com.zalnerex.shaw.tiled.utils.CellInfo;
import com.zalnerex.shaw.tiled.utils.LeMapProperties;
import com.zalnerex.shaw.tiled.utils.MapObjectLayer;
import com.zalnerex.shaw.utils.Constants;
import com.zalnerex.shaw.widget.Box2DBasisModel;
import com.twopear.gdx.utils.Tools;

public class BridgeMove extends Box2DBasisModel implements Constants, Collisionable {
    /**
     * Passed to PlatformMove as distance / unitSpeed after the distance argument, so a distance of
     * 300 gives 3.
     */
    final int unitSpeed = 100;//单位移动速度


    /**
     * Actor position seen on the previous updatePosition call, from which the body's velocity is
     * taken as a per-call pixel delta.
     */
    private Vector2 lastVector2 = new Vector2();

    public BridgePathPolyline bridgePathPolyline;//桥路径
    BridgeStyle bridgeStyle;//桥属性
    boolean updatePositionFromActor = false;//是否同步长期从Actor移动中拿到更新数据
    //---------靠actor移动更新数据
    private Vector2 position;
    private TextureRegion textureRegion;
    private Vector2 size;
    private boolean isActive;//是否激活
    //---------靠actor移动更新数据

    CellInfo cellInfo;

    /**
     * Owns the Box2D body; the body field is re-read from platformBody after every create.
     */
    PlatformMove platformMove;

    public BridgeMove(PolylineMapObject polylineMapObject) {
        bridgePathPolyline = new BridgePathPolyline(polylineMapObject);
        bridgeStyle = new BridgeStyle(bridgePathPolyline);
        position = bridgeStyle.position;
        textureRegion = new TextureRegion(Tools.loadTexture("object/da19.png"));
        size = new Vector2(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        updatePositionFromActor = bridgeStyle.updatePositionFromActor;
        isActive = bridgeStyle.isActive;

        // The size must be set before addAction, which offsets each target by half the width and
        // height to center the actor on the path points.
        setSize(size.x, size.y);
        if (updatePositionFromActor) {
            setPosition(position.x, position.y);
            // Seeding lastVector2 with the start makes the first velocity the movement since
            // construction rather than since the origin.
            lastVector2.set(getX(), getY());
            addAction(bridgeStyle.getBridgePathPolyline());
        }

        // The ID 19 is stored both as the tile's property and in cellInfo; the grid coordinates
        // stay 0,0 because bodyDestory supplies the real pixel position.
        TiledMapTileLayer.Cell cell = new TiledMapTileLayer.Cell();
        StaticTiledMapTile tile = new StaticTiledMapTile(textureRegion);
        tile.getProperties().put("编号", 19);
        cell.setTile(tile);
        cellInfo = new CellInfo(0, 0, cell, null);
        cellInfo.setCell(cell);
        cellInfo.setID(19);

        /**
         * 初始化并创建
         */
        platformMove = new PlatformMove(position, size, bridgeStyle.verticalAxis, bridgeStyle.distance, bridgeStyle.distance / unitSpeed);
        platformMove.setAlwaysMove(true);

        // The body is tagged with this actor, so code reading the body's user data reaches the
        // bridge.
        body = platformMove.platformBody;

        body.setUserData(this);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {

        Color color = getColor();

        // The actor's alpha is multiplied by the parent's, so fading a parent fades the bridge.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        if (textureRegion != null) {
            batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }

    @Override
    public void act(float delta) {
        // PlatformMove is advanced before the actor's own actions run in super.act.
        platformMove.update(delta);
        super.act(delta);
    }

    @Override
    public void updatePosition() {
        if (body == null)
            return;
        // Actor-driven case: the actor's center, divided by 32 pixels per world unit, becomes the
        // body position; an actor at (64, 32) sized 64x32 puts the body at (3, 1.5).
        if (updatePositionFromActor) {

            Vector2 tempVector = new Vector2(getX(), getY());

            setTransform(new Vector2((getX() + getWidth() * 0.5f) / 32f, (getY() + getHeight() * 0.5f) / 32f), getRotation());

            // Velocity is the pixel change since the previous call; lastVector2 holds that
            // previous actor position (the start position before the first call).
            body.setLinearVelocity(tempVector.x - lastVector2.x, tempVector.y - lastVector2.y);

            lastVector2 = tempVector;
        } else {
            // Body-driven case: the body center times 32, minus half the size, gives the
            // lower-left corner; a body at (3, 1.5) with size 64x32 gives (64, 32).
            setPosition(body.getPosition().x * 32f - getWidth() * 0.5f, body.getPosition().y * 32f - getHeight() * 0.5f);
        }
    }

    /**
     * 动作设置--速度统一
     *
     * @param bridgePathPolyline
     */
    public void addAction(BridgePathPolyline bridgePathPolyline) {

        // The "speed" property (default 5) ends up as the seconds for one pass over the whole
        // path, since each segment gets its length times speed over the total length.
        float speed = LeMapProperties.getFloat(bridgePathPolyline.getPolylineMapObject(), "speed", 5f);

        float length = 0;//折线路径总长度


        for (int i = 0; i < bridgePathPolyline.polylineArray.size - 1; i++) {
            Vector2 moveBefore = bridgePathPolyline.polylineArray.get(i);//移动前的坐标位置
            Vector2 targetPoint = bridgePathPolyline.polylineArray.get(i + 1);//要移动到的坐标位置
            length += new Vector2(targetPoint.x - moveBefore.x, targetPoint.y - moveBefore.y).len();
        }


        // Example: segments of 100 and 300 pixels give a length of 400; with speed 5, k is 0.0125
        // and the segments take 1.25 and 3.75 seconds.
        float k = speed / length;//1米使用的时间，速度为单位1

        Vector3[] moveToActionsForward = new Vector3[bridgePathPolyline.polylineArray.size - 1];//顺着
        Vector3[] moveToActionsBackward = new Vector3[bridgePathPolyline.polylineArray.size - 1];//反着

        Array<Vector3> actionArray = new Array<Vector3>();

        /**
         * 数据合并
         */
        for (int i = 0; i < bridgePathPolyline.polylineArray.size - 1; i++) {
            Vector2 moveBefore = bridgePathPolyline.polylineArray.get(i);//移动前的坐标位置
            Vector2 targetPoint = bridgePathPolyline.polylineArray.get(i + 1);//要移动到的坐标位置
            // Targets are shifted by half the actor size so the actor's center lands on each
            // point; the forward run covers point 1 through the last point.
            moveToActionsForward[i] = new Vector3(targetPoint.x - getWidth() * 0.5f, targetPoint.y - getHeight() * 0.5f, new Vector2(targetPoint.x - moveBefore.x, targetPoint.y - moveBefore.y).len() * k);
            actionArray.add(moveToActionsForward[i]);
        }
        for (int i = 0; i < bridgePathPolyline.polylineArray.size - 1; i++) {
            // The backward run walks from the last point down to point 0, so the looped sequence
            // ends where it began.
            Vector2 moveBefore = bridgePathPolyline.polylineArray.get(bridgePathPolyline.polylineArray.size - 1 - i);//移动前的坐标位置
            Vector2 targetPoint = bridgePathPolyline.polylineArray.get(bridgePathPolyline.polylineArray.size - 1 - (i + 1));//要移动到的坐标位置
            moveToActionsBackward[i] = new Vector3(targetPoint.x - getWidth() * 0.5f, targetPoint.y - getHeight() * 0.5f, new Vector2(targetPoint.x - moveBefore.x, targetPoint.y - moveBefore.y).len() * k);
            actionArray.add(moveToActionsBackward[i]);
        }

        // For three points this gives four moves: to point 1, to point 2, back to point 1, then to
        // point 0.
        MoveToAction[] moveToActions = new MoveToAction[actionArray.size];
        for (int i = 0; i < actionArray.size; i++) {
            moveToActions[i] = Actions.moveTo(actionArray.get(i).x, actionArray.get(i).y, actionArray.get(i).z);
        }

        /**
         * 数据填充
         */
        addAction(moveToActions);


        /**
         * 清空数据
         */
        actionArray.clear();

    }

    /**
     * The moves are wrapped in a forever sequence, so the bridge shuttles along the path until its
     * actions are cleared.
     */
    public void addAction(MoveToAction... moveToAction) {
        addAction(Actions.forever(Actions.sequence(moveToAction)));
    }

    @Override
    public void setTransform(Vector2 position, float angle) {
        body.setTransform(position, angle);
    }

    @Override
    public float getBodyX() {
        return body.getPosition().x;
    }

    @Override
    public float getBodyY() {
        return body.getPosition().y;
    }

    @Override
    public Body getBody() {
        return body;
    }

    @Override
    public void setUpdatePositionFromActor(boolean updatePositionFromActor) {
        // This only changes which side updatePosition syncs from; it neither adds nor removes the
        // path actions.
        this.updatePositionFromActor = updatePositionFromActor;
    }

    @Override
    public void updateSize() {
        setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
    }

    @Override
    public void bodyInstance(float delta) {
        /**
         * 初始化并创建
         */
        platformMove.create(position, size, bridgeStyle.verticalAxis, bridgeStyle.distance, bridgeStyle.distance / unitSpeed, platformMove.finishAngle);

        body = platformMove.platformBody;

        body.setUserData(this);
    }

    @Override
    public void bodyDestory(float delta) {
        platformMove.destorySelf();

        // After the body is dropped, the actor's current pixel position and the actor itself go
        // into cellInfo, MapObjectLayer receives it as a cell box, and the actor leaves its stage.
        cellInfo.setPixX(getX());
        cellInfo.setPixY(getY());
        cellInfo.setUserData(this);

        MapObjectLayer.getInstance().setCellBox(cellInfo);

        remove();
    }

    @Override
    public void collision(Contact contact, ContactClassification.ContactState beginContact, PlayerActor runtimeData) {
        // Both typed contact overloads defer to the PlatformEntity singleton; the Object overload
        // does nothing.
        PlatformEntity.getPlatformEntity().collision(contact, beginContact, runtimeData);
    }

    @Override
    public void collision(Contact contact, ContactClassification.ContactState beginContact) {
        PlatformEntity.getPlatformEntity().collision(contact, beginContact);
    }

    @Override
    public void collision(Contact contact, ContactClassification.ContactState beginContact, Object runtimeData) {

    }
}
