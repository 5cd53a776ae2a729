package com.zalnerex.shaw.box2d.module;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zalnerex.shaw.box2d.utils.contact.ContactClassification;
import com.zalnerex.shaw.game.player.PlayerActor;

/**
 * One-way platforms: the player lands on them from above and passes through from below.
 */
public class PlatformEntity {
    private static PlatformEntity platformEntity = new PlatformEntity();

    public static PlatformEntity getPlatformEntity() {
        return platformEntity;
    }

    public void collision(Contact contact, ContactClassification.ContactState state, PlayerActor player) {
        if (state != ContactClassification.ContactState.PRE_SOLVE)
            return;
        Body platform = contact.getFixtureA().getBody();
        if (platform == player.body)
            platform = contact.getFixtureB().getBody();
        // Held only when the player's feet are (nearly) above the platform's top, in pixels.
        float top = platform.getPosition().y * 32 + ((Actor) platform.getUserData()).getHeight() / 2;
        if (player.body.getPosition().y * 32 - player.getHeight() / 2 < top - 8)
            contact.setEnabled(false);
    }

    public void collision(Contact contact, ContactClassification.ContactState state) {
    }
}
