/*
 * Builds and runs one level. initGame makes a fresh world with a ContactClassification listener
 * and a scrolling group, and loads the map and player. It then layers the GameUI and the dialog
 * layer above the world. startGame shows the start dialog, which freezes the world group until the
 * start UI is closed. Each frame the group steps physics and scrolls with the player. It also
 * drops bodies far off screen and lets MapObjectLayer make them again when near. hide unloads
 * everything, and lost() rebuilds the level by calling hide, initGame and startGame.
 */
package com.zalnerex.shaw.game.screen;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.twopear.gdx.LeApplicationConfiguration;
import com.twopear.gdx.LeScreen;
import com.twopear.gdx.utils.DeBug;
import com.zalnerex.shaw.box2d.utils.contact.ContactClassification;
import com.zalnerex.shaw.game.MessageCenter;
import com.zalnerex.shaw.game.bridge.PolylineMapObjectAgent;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.player.PlayerActor;
import com.zalnerex.shaw.game.player.PlayerController;
import com.zalnerex.shaw.game.ui.StartUI;
import com.zalnerex.shaw.game.ui.StartUI2;
import com.zalnerex.shaw.tiled.utils.MapObjectLayer;
import com.zalnerex.shaw.tiled.utils.TiledMapManager;
import com.zalnerex.shaw.widget.Box2DBasisModel;

import sdk.game.shaw.OpenGame;

/**
 * A level: the chosen map in a Box2D world (32 pixels a metre) in a group that scrolls with the
 * player, the GameUI over it and the dialog layer on top.
 */
public class GameScreen extends LeScreen {
    World world;
    Group worldGroup;
    PlayerActor player;
    ShapeRenderer shapeRenderer;
    Box2DDebugRenderer box2DDebugRenderer;

    public GameScreen() {
        // The stage is a PlayerController, which the casts in initGame and startGame rely on.
        super(new PlayerController());
    }

    @Override
    public void show() {
        initGame();
        startGame();
        super.show();
    }

    public void initGame() {
        // Gravity is 40 metres per second squared downward, and resting bodies may sleep.
        world = new World(new Vector2(0, -40), true);
        world.setContactListener(new ContactClassification());
        worldGroup = new Group() {
            @Override
            public void act(float delta) {
                // While the start UI or pause is up, nothing in the group acts and the world does
                // not step, so the player's timer and all motion stop.
                if (StartUI.show || MessageCenter.gamePause)
                    return;
                // The step is capped at 1/30 s. A 0.1 s frame hitch advances the world only 0.033
                // s, so the game slows down instead of jumping.
                delta = Math.min(delta, 1 / 30f);
                super.act(delta);
                world.step(delta, 8, 3);
                // The player follows its body only after the step, and any fall is handled there.
                player.updatePosition();
                // The view keeps the player a quarter screen from the left edge and never scrolls
                // left of 0. For example, with width 800 and player x 1000, left is 800 and the
                // group x is -800.
                float width = LeApplicationConfiguration.screenwidth, left = Math.max(0, player.getX() - width / 4);
                setX(-left);
                // Bodies more than a screen width out of view are dropped, and made again when near.
                Actor[] actors = getChildren().begin();
                for (int i = 0, n = getChildren().size; i < n; i++) {
                    if (!(actors[i] instanceof Box2DBasisModel))
                        continue;
                    Box2DBasisModel model = (Box2DBasisModel) actors[i];
                    model.updatePosition();
                    // The kept window is from left - width to left + 2*width. With width 800 and
                    // left 800, that is 0 to 2400.
                    if (model.getRight() < left - width || model.getX() > left + 2 * width)
                        model.bodyDestory(delta);
                }
                getChildren().end();
                MapObjectLayer.getInstance().update(left - width, left + 2 * width, delta);
            }
        };
        stage.addActor(worldGroup);
        TiledMap map = TiledMapManager.load();
        player = MapObjectLayer.getInstance().load(map, world, worldGroup);
        // The map's time is added to what UserData.gameTime already holds. A missing or
        // non-numeric "time" property throws NumberFormatException.
        UserData.gameTime += Float.parseFloat("" + map.getProperties().get("time"));
        PlayerController controller = (PlayerController) stage;
        controller.player = player;
        stage.addActor(controller.gameUI);
        // The order of addition sets draw order: world, then GameUI, then dialogs on top.
        stage.addActor(dialogUi);
    }

    /** Shows the gift screen; the GameUI fades in and takes touches once it starts the level. */
    public void startGame() {
        // Setting this flag freezes the world group until the start UI clears it.
        StartUI.show = true;
        PlayerController controller = (PlayerController) stage;
        controller.gameUI.getColor().a = 0;
        controller.gameUI.setTouchable(Touchable.disabled);
        addDialog(new StartUI2(), false);
        // The level is reported under an id such as "1-2" built from the scene and level numbers.
        OpenGame.startLevel(UserData.sceneID + "-" + UserData.lvID);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Debug drawing only. The renderers are made on the first debug frame.
        if (!DeBug.DeBug)
            return;
        if (shapeRenderer == null) {
            shapeRenderer = new ShapeRenderer();
            box2DDebugRenderer = new Box2DDebugRenderer();
        }
        // The shapes are shifted by the group's scroll. scl(32) turns Box2D metres into pixels for
        // the body outlines.
        Matrix4 matrix = new Matrix4(stage.getCamera().combined).translate(worldGroup.getX(), 0, 0);
        shapeRenderer.setProjectionMatrix(matrix);
        PolylineMapObjectAgent.PolylineMapObjectAgentDebugRenderer.debugDraw(shapeRenderer);
        box2DDebugRenderer.render(world, matrix.scl(32));
    }

    /** Unloads the level. */
    @Override
    public void hide() {
        // The world is disposed here, so no body from this level may be used until initGame makes
        // a new world.
        stage.getRoot().clearChildren();
        dialogUi.clearChildren();
        PolylineMapObjectAgent.PolylineMapObjectAgentDebugRenderer.clear();
        world.dispose();
    }
}
