// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.twopear.gdx.psd.PsdUI;
import com.twopear.gdx.psd.PsdUISecondaryUI;
import com.twopear.gdx.utils.Global;

/** A screen with a Stage and a dialog layer kept on top of it. */
public class LeScreen extends ScreenAdapter {
    public Stage stage;
    public Group dialogUi = new Group();

    public LeScreen() {
        this(new Stage(new FitViewport(LeApplicationConfiguration.screenwidth, LeApplicationConfiguration.screenhight)));
    }

    public LeScreen(Stage stage) {
        this.stage = stage;
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) return false;
                for (int i = dialogUi.getChildren().size - 1; i >= 0; i--) {
                    Actor top = dialogUi.getChildren().get(i);
                    if (!(top instanceof PsdUI) || !top.isVisible()) continue;
                    if (!((PsdUI) top).onBackKeyDown() && top instanceof PsdUISecondaryUI)
                        ((PsdUISecondaryUI) top).hiddenOwn(false);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void show() {
        Global.screen = this;
        Gdx.input.setInputProcessor(stage);
        stage.addActor(dialogUi);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    /** Adds a dialog on top; with mask, a dim image lies behind it for as long as it stays. */
    public void addDialog(final Actor dialog, boolean mask) {
        if (mask) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(new Color(0, 0, 0, 0.7f));
            pixmap.fill();
            Image image = new Image(new Texture(pixmap)) {
                @Override
                public void act(float delta) {
                    super.act(delta);
                    if (dialog.getParent() != dialogUi) remove();
                    else setVisible(dialog.isVisible());
                }
            };
            pixmap.dispose();
            image.setSize(stage.getWidth(), stage.getHeight());
            image.setTouchable(Touchable.enabled);
            dialogUi.addActor(image);
        }
        dialogUi.addActor(dialog);
    }
}
