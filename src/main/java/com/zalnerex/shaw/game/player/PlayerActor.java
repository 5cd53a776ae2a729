package com.zalnerex.shaw.game.player;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.twopear.gdx.utils.Global;
import com.twopear.gdx.utils.Tools;
import com.twopear.gdx.utils.UIUtils;
import com.zalnerex.shaw.box2d.utils.contact.ContactClassification;
import com.zalnerex.shaw.game.MessageCenter;
import com.zalnerex.shaw.game.able.Collisionable;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.screen.GameScreen;
import com.zalnerex.shaw.game.ui.GameUI;
import com.zalnerex.shaw.game.ui.StartUI;
import com.zalnerex.shaw.game.ui.WinWindow;

import sdk.game.shaw.ADAgent;
import sdk.game.shaw.OpenGame;

/**
 * The runner: runs right by itself, jumps when told while standing, collects coins, wins at the
 * end; a fall costs a life (back to the start), and with none left, or out of time, the level is lost.
 */
public class PlayerActor extends Image implements Collisionable {
    public Body body;
    /** Running speed, metres a second. */
    public float speed = 8;
    private Vector2 start;
    private boolean over;
    private Array<Body> collected = new Array<Body>();

    /** x, y: bottom-left of the start, in pixels. */
    public PlayerActor(World world, float x, float y) {
        super(Tools.loadDrawable("object/player.png"));
        setSize(64, 96);
        start = new Vector2(x + 32, y + 48).scl(1 / 32f);
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.DynamicBody;
        def.fixedRotation = true;
        def.position.set(start);
        body = world.createBody(def);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(1, 1.5f);
        body.createFixture(shape, 1).setFriction(0);
        shape.dispose();
        body.setUserData(this);
        updatePosition();
    }

    /** Called only while the world moves. */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (!over && (UserData.gameTime -= delta) <= 0)
            lost();
        Body ground = standing();
        float carried = ground == null ? 0 : ground.getLinearVelocity().x;
        body.setLinearVelocity(over ? 0 : speed + carried, body.getLinearVelocity().y);
    }

    /** After each step: follows the body, drops the bodies of collected coins, checks for a fall. */
    public void updatePosition() {
        for (Body coin : collected)
            coin.getWorld().destroyBody(coin);
        collected.clear();
        setPosition(body.getPosition().x * 32 - getWidth() / 2, body.getPosition().y * 32 - getHeight() / 2);
        if (over || getTop() > 0)
            return;
        if (UserData.numLife <= 0) {
            lost();
            return;
        }
        UserData.numLife--;
        body.setTransform(start, 0);
        body.setLinearVelocity(0, 0);
        updatePosition();
    }

    public void jump() {
        if (!over && !StartUI.show && !MessageCenter.gamePause && standing() != null)
            body.setLinearVelocity(body.getLinearVelocity().x, 20);
    }

    /** The body under the player's feet, if any. */
    private Body standing() {
        for (Contact contact : body.getWorld().getContactList()) {
            if (!contact.isTouching() || !contact.isEnabled() || contact.getFixtureA().isSensor() || contact.getFixtureB().isSensor())
                continue;
            float up = contact.getWorldManifold().getNormal().y;
            if (contact.getFixtureA().getBody() == body && up < -0.5f)
                return contact.getFixtureB().getBody();
            if (contact.getFixtureB().getBody() == body && up > 0.5f)
                return contact.getFixtureA().getBody();
        }
        return null;
    }

    @Override
    public void collision(Contact contact, ContactClassification.ContactState beginContact, PlayerActor runtimeData) {
    }

    @Override
    public void collision(Contact contact, ContactClassification.ContactState beginContact) {
    }

    /** Coins and the end (images named "gold" and "end"). */
    @Override
    public void collision(Contact contact, ContactClassification.ContactState beginContact, Object runtimeData) {
        if (beginContact != ContactClassification.ContactState.BEGIN || over)
            return;
        Actor actor = (Actor) runtimeData;
        if ("end".equals(actor.getName())) {
            win();
        } else if ("gold".equals(actor.getName()) && actor.remove()) {
            UserData.resultGold++;
            collected.add((Body) actor.getUserObject());
        }
    }

    private void win() {
        over = true;
        GameUI.wing = true;
        if (ADAgent.setOver(true))
            ADAgent.showCacheNative();
        WinWindow win = UIUtils.obtain(WinWindow.class);
        Global.getScreen().addDialog(win, true);
        win.show();
        usedUp();
    }

    /** Lost: the over ad when one shows, told to the SDK, then the level starts again at the next frame. */
    private void lost() {
        over = true;
        GameUI.wing = false;
        if (ADAgent.setOver(false))
            ADAgent.showCacheNative();
        OpenGame.failLevel();
        usedUp();
        getStage().addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                GameScreen screen = (GameScreen) Global.getScreen();
                screen.hide();
                screen.initGame();
                screen.startGame();
            }
        }));
    }

    /** The props brought into the level are spent, won or lost. */
    private static void usedUp() {
        UserData.numBullet = UserData.numLife = 0;
        UserData.gameTime = 0;
    }
}
