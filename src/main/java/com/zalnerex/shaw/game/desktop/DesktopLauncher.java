package com.zalnerex.shaw.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.twopear.gdx.utils.DeBug;
import com.zalnerex.shaw.game.MyGame;

import sdk.game.shaw.standin.ConsoleSdk;
import sdk.game.shaw.standin.UnpaidBilling;

/**
 * Starts the game in a desktop window, on the stand-in ad SDK and billing; closing the window ends
 * the program, whatever threads (such as a delayed interstitial's timer) are still alive.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        DeBug.DeBug = true;
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Shaw");
        config.setWindowedMode(1024, 768);
        new Lwjgl3Application(new MyGame(new ConsoleSdk(), new UnpaidBilling()), config);
        System.exit(0);
    }
}
