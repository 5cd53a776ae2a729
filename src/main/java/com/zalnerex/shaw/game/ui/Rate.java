package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Align;
import com.zalnerex.shaw.game.data.UserData;
import com.twopear.gdx.psd.PsdUISecondaryUI;
import com.twopear.gdx.scene2d.LeFixedActions;

import sdk.game.shaw.OpenGame;

/**
 * Asks for a rating over a window that it hides meanwhile; leaving shows that window again.
 */
public class Rate extends PsdUISecondaryUI {
    PsdUISecondaryUI dialog;

    public Rate() {
        super("Rate.pson");
    }

    @Override
    public void statementUI() {
    }

    @Override
    public void initialize() {
        setOrigin(Align.center);
    }

    @Override
    public void initializeEvent() {
        getButton("btnRate").click(new Runnable() {
            @Override
            public void run() {
                OpenGame.rateApp();
                // Remembered, so the question is not asked again.
                UserData.getInstance().setRate();
                close();
            }
        });
        getButton("btnClose").click(new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    /** The window to show again when this one closes. */
    public void setDialog(PsdUISecondaryUI dialog) {
        this.dialog = dialog;
    }

    private void close() {
        hiddenOwn(true);
        dialog.setVisible(true);
    }

    @Override
    public boolean onBackKeyDown() {
        // BACK closes it the same way, so the hidden window comes back.
        close();
        return true;
    }

    @Override
    public Action initializeShowAction(Action action) {
        return LeFixedActions.turnOnTheTV();
    }

    @Override
    public Action initializeHiddenAction(Action action) {
        return LeFixedActions.turnOffTheTV(null);
    }
}
