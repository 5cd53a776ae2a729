package com.zalnerex.shaw.game.able;

import com.badlogic.gdx.physics.box2d.Contact;
import com.zalnerex.shaw.box2d.utils.contact.ContactClassification;
import com.zalnerex.shaw.game.player.PlayerActor;

/**
 * A body's user data that wants its contacts; the overload is picked by the other body's user data.
 */
public interface Collisionable {
    void collision(Contact contact, ContactClassification.ContactState beginContact, PlayerActor runtimeData);

    /** The other body has no user data (ground). */
    void collision(Contact contact, ContactClassification.ContactState beginContact);

    void collision(Contact contact, ContactClassification.ContactState beginContact, Object runtimeData);
}
