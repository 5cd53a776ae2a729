package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zalnerex.shaw.utils.Constants;
import com.twopear.gdx.graphics.g2d.G2dUtils;
import com.twopear.gdx.psd.PsdUI;
import com.twopear.gdx.psd.PsdUtils;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.utils.Tools;

/**
 * One diamond pack of the diamond store: amount, price and a buy button.
 */
public class DiamondElement extends PsdUI {
    int index;

    /**
     * @param index the pack, an index into Constants.diamonds and Constants.dollars
     * @param icon  picks the picture icoDiamondPack[icon].png
     */
    public DiamondElement(int index, int icon) {
        super("DiamondElement.pson");
        // Set here, not in initialize(): the super constructor runs that before the fields exist.
        this.index = index;
        ((LeLabel) findActor("fntDiamondNum")).setText(Constants.diamonds[index] + "");
        ((LeLabel) findActor("fntPrice")).setText("$" + Constants.dollars[index]);
        ((Image) findActor("icoDiamond")).setDrawable(Tools.loadDrawable("icoDiamondPack" + icon + ".png"));
    }

    @Override
    public void statementUI() {
        Label.LabelStyle style = G2dUtils.createLabelStyle("fnt/shopshuzi.fnt");
        PsdUtils.ToLable("fntDiamondNum", style);
        PsdUtils.ToLable("fntPrice", style);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void initializeEvent() {
    }

    /** The buy button reports this pack's index. */
    public void clickBuyBtn(final BuyBtnClickListener listener) {
        getButton("btnBuy").click(new Runnable() {
            @Override
            public void run() {
                listener.onClick(index);
            }
        });
    }

    public interface BuyBtnClickListener {
        void onClick(int index);
    }
}
