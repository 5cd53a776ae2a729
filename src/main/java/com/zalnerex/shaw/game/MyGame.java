/*
 * Starts the game and switches between its screens. The constructor stores the SDK and payment
 * hooks and records itself as the static instance. create hands those hooks to the SDK wrappers,
 * fills the ad size table from data/adsize.json and opens MenuScreen. Each screen is made once per
 * class and kept, so its state lasts between visits. resize passes the new window, viewport and
 * offset sizes to the SDK.
 */
package com.zalnerex.shaw.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.twopear.gdx.LeScreen;
import com.twopear.gdx.psd.Info;
import com.zalnerex.shaw.game.data.ScreenOffest;
import com.zalnerex.shaw.game.screen.MenuScreen;

import open.sdk.game.ShowAD;
import sdk.game.shaw.ADAgent;
import sdk.game.shaw.OpenGame;
import sdk.game.shaw.Pay;
import sdk.game.shaw.able.Payable;
import sdk.game.shaw.able.Sdkable;

/** The game: hands the platform services on, then opens the title screen. */
public class MyGame extends Game {
    public static boolean useBigAD = false;
    static MyGame instance;

    final Sdkable sdkable;
    final Payable payable;
    final ObjectMap<Class<?>, Screen> screens = new ObjectMap<Class<?>, Screen>();

    public MyGame(Sdkable sdkable, Payable payable) {
        this.sdkable = sdkable;
        this.payable = payable;
        // getInstance returns null until a MyGame has been constructed, and a second construction
        // replaces the first.
        instance = this;
    }

    public static MyGame getInstance() {
        return instance;
    }

    @Override
    public void create() {
        OpenGame.onCreate(sdkable);
        Pay.onCreate(payable);
        ADAgent.onCreate(new ShowAD(), new ShowAD());
        JsonValue sizes = new JsonReader().parse(Gdx.files.internal("data/adsize.json"));
        // Each child of the root JSON object becomes one entry: the child's name is the key and
        // its value is read as an Info.
        for (JsonValue size = sizes.child; size != null; size = size.next) {
            ADAgent.adSizeHashMap.put(size.name, new Json().readValue(Info.class, size));
        }
        setScreen(MenuScreen.class);
    }

    /** Shows the screen of that class, made on first use and kept. */
    public void setScreen(Class<? extends Screen> type) {
        Screen screen = screens.get(type);
        if (screen == null) {
            try {
                // Reflection needs a public no-argument constructor. A failure is rethrown
                // unchecked, and nothing is cached for that type, so the next call tries again.
                screen = ClassReflection.newInstance(type);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            screens.put(type, screen);
        }
        setScreen(screen);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // super.resize passes the size to the current screen before its viewport is read. The cast
        // expects every screen shown to be a LeScreen.
        LeScreen screen = (LeScreen) getScreen();
        ScreenOffest.init(screen.stage);
        Viewport viewport = screen.stage.getViewport();
        OpenGame.setScreenSize(width, height);
        OpenGame.setViewportSize(viewport.getScreenWidth(), viewport.getScreenHeight());
        OpenGame.setOffset(viewport.getScreenX(), viewport.getScreenY());
    }
}
