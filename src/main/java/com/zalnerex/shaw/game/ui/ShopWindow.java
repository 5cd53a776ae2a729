package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.zalnerex.shaw.game.MyGame;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.screen.GameScreen;
import com.zalnerex.shaw.utils.Constants;
import com.twopear.gdx.graphics.g2d.G2dUtils;
import com.twopear.gdx.psd.PsdUISecondaryUI;
import com.twopear.gdx.psd.PsdUtils;
import com.twopear.gdx.scene2d.LeFixedActions;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.utils.LeDate;
import com.twopear.gdx.utils.UIUtils;

import sdk.game.shaw.OpenGame;

/**
 * Prop shop: bullets, time and life for the next level, bought with diamonds. Opened before a
 * level it also has the button that starts the level.
 */
public class ShopWindow extends PsdUISecondaryUI {
    /** Item names for OpenGame.buy, in the order of Constants.propPrices and propNums. */
    static final String[] items = {"bullet", "time", "life"};
    // No field initializers: initialize() runs inside the super constructor and sets these.
    LeLabel diamondLabel;
    LeLabel[] numLabels;

    public ShopWindow() {
        super("Shop.pson");
    }

    @Override
    public void statementUI() {
        Label.LabelStyle style = G2dUtils.createLabelStyle("fnt/shopshuzi.fnt");
        PsdUtils.ToLable("fntShopDiamond", style).setAlign(Align.left);
        for (int i = 0; i < items.length; i++) {
            PsdUtils.ToLable("fntPropNum" + i, style);
            PsdUtils.ToLable("fntPrice" + i, style).setText(Constants.propPrices[i] + "");
        }
    }

    @Override
    public void initialize() {
        setOrigin(Align.center);
        diamondLabel = findActor("fntShopDiamond");
        numLabels = new LeLabel[items.length];
        for (int i = 0; i < items.length; i++) {
            numLabels[i] = findActor("fntPropNum" + i);
        }
    }

    @Override
    public void initializeEvent() {
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            getButton("btnBuy" + i).click(new Runnable() {
                @Override
                public void run() {
                    buy(index);
                }
            });
        }
        getButton("btnPlay").click(new Runnable() {
            @Override
            public void run() {
                hiddenOwn(true);
                MyGame.getInstance().setScreen(GameScreen.class);
            }
        });
        getButton("btnClose").click(new Runnable() {
            @Override
            public void run() {
                hiddenOwn(true);
            }
        });
    }

    /** true: opened before a level, with the play button; false: the shop alone. */
    public void beginGame(boolean begin) {
        findActor("btnPlay").setVisible(begin);
    }

    private void buy(int i) {
        int price = Constants.propPrices[i];
        if (UserData.getInstance().getDiamondValue() < price) {
            // Too few diamonds: the diamond store opens over the shop.
            changeSecondaryUI(UIUtils.obtain(BuyDiamond.class), true);
            return;
        }
        UserData.getInstance().addDiamond(-price);
        if (i == 0) {
            UserData.numBullet += Constants.propNums[i];
        } else if (i == 1) {
            UserData.gameTime += Constants.propNums[i];
        } else {
            UserData.numLife += Constants.propNums[i];
        }
        OpenGame.buy(items[i], 1, price);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Read every frame, so diamonds bought in the diamond store show at once.
        diamondLabel.setText(UserData.getInstance().getDiamondValue() + "");
        numLabels[0].setText("x" + UserData.numBullet);
        numLabels[1].setText(LeDate.getTimeFormat((int) UserData.gameTime));
        numLabels[2].setText("x" + UserData.numLife);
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
