/*
 * Draws the title menu: a blinking tap-to-start prompt over a column of three monster animations
 * and the running player spine, all scrolling downward in an endless loop. A tap anywhere switches
 * to ChooseScreen. initialize builds the scrolling actors once, and act moves them on every frame.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.zalnerex.shaw.game.MyGame;
import com.zalnerex.shaw.game.manager.SpineGenerator;
import com.zalnerex.shaw.game.monster.animation.MonsterAnimation;
import com.zalnerex.shaw.game.screen.ChooseScreen;
import com.zalnerex.shaw.widget.SpineActor;
import com.twopear.gdx.psd.PsdUI;
import com.twopear.gdx.utils.Tools;

public class Menu extends PsdUI {

    Array<Actor> actors;
    float startY, endY;
    boolean asLoading;

    public Menu() {
        super("Menu.pson");
    }

    @Override
    public void initialize() {
        // Actors wrap back to startY once they fall below endY, which gives an endless vertical
        // scroll.
        startY = 1920 + 16;
        endY = -400;

        SpineGenerator.getInstance().initSpine();

        // A capture listener sees a tap before any child handles it, so a tap anywhere on the menu
        // switches the screen.
        addCaptureListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyGame.getInstance().setScreen(ChooseScreen.class);
                super.clicked(event, x, y);
            }
        });

        findActor("taptostart").addAction(Actions.forever(Actions.sequence(Actions.alpha(0, 1), Actions.alpha(1, 1))));

        String[] pictures = new String[]{"object/g0.png", "object/g4.png", "object/g6.png"};
        int[] counts = new int[]{3, 4, 6};

        actors = new Array<Actor>();
        Actor actor;

        for (int i = 0; i < pictures.length; i++) {
            // Each texture is paired by index with its count, and the three monsters are placed
            // 150 apart, starting at startY.
            actor = new MonsterAnimation(new TextureRegion(Tools.loadTexture(pictures[i])), counts[i]);
            ((MonsterAnimation)actor).setFilpY(true);
            actor.setPosition(107, startY + i * 150);
            addActor(actor);

            actors.add(actor);
        }

        actor = new SpineActor(SpineGenerator.getInstance().playerSpineWidget);
        actor.setRotation(270);
        // The player starts 100 below the monsters' start line and loops its "run" animation.
        actor.setPosition(107, startY - 100);
        addActor(actor);
        ((SpineActor)actor).play("run", true);

        actors.add(actor);
    }

    @Override
    public void initializeEvent() {

    }

    @Override
    public void statementUI() {

    }

    @Override
    public void act(float delta) {
        super.act(delta);

        for (Actor actor : actors) {
            // Moves 5 units per act call regardless of delta, so the scroll speed follows the
            // frame rate.
            actor.moveBy(0, -5);
            if (actor.getY() < endY) {
                actor.setY(startY);
            }
        }
    }

    public void showBtn() {
        asLoading = false;
        showBtn(0);
    }

    public void asLoading() {
        asLoading = true;
    }

    private boolean noPopularize() {
        return false;
    }

    private void showBtn(int time) {

    }
}
