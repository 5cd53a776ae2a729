/*
 * Box2D contact callbacks are forwarded to the user data on both bodies. Each of the four
 * callbacks passes the contact to classify, tagged with its phase. classify tells body A's user
 * data about B, then tells B's user data about A, so a contact between two Collisionable bodies
 * reaches both of them. tell picks the overload from what the other side is, and skips any side
 * whose user data is not Collisionable.
 */
package com.zalnerex.shaw.box2d.utils.contact;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.zalnerex.shaw.game.able.Collisionable;
import com.zalnerex.shaw.game.player.PlayerActor;

/**
 * The world's contact listener: each side whose body user data is Collisionable hears of the
 * contact with the other side's user data.
 */
public class ContactClassification implements ContactListener {
    public enum ContactState {BEGIN, END, PRE_SOLVE, POST_SOLVE}

    @Override
    public void beginContact(Contact contact) {
        classify(contact, ContactState.BEGIN);
    }

    @Override
    public void endContact(Contact contact) {
        classify(contact, ContactState.END);
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        classify(contact, ContactState.PRE_SOLVE);
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
        classify(contact, ContactState.POST_SOLVE);
    }

    /**
     * User data is read from the bodies, not the fixtures, so every fixture of a body reports
     * under the same owner.
     */
    private static void classify(Contact contact, ContactState state) {
        Object a = contact.getFixtureA().getBody().getUserData();
        Object b = contact.getFixtureB().getBody().getUserData();
        tell(a, b, contact, state);
        tell(b, a, contact, state);
    }

    private static void tell(Object self, Object other, Contact contact, ContactState state) {
        if (!(self instanceof Collisionable))
            return;
        Collisionable collisionable = (Collisionable) self;
        // PlayerActor is tested first because a player would also match the Object overload. Null
        // means the other body carries no user data.
        if (other instanceof PlayerActor)
            collisionable.collision(contact, state, (PlayerActor) other);
        else if (other == null)
            collisionable.collision(contact, state);
        else
            collisionable.collision(contact, state, other);
    }
}
