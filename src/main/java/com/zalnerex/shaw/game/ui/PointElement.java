package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zalnerex.shaw.game.data.Bool;
import com.zalnerex.shaw.game.data.UserData;
import com.twopear.gdx.graphics.g2d.G2dUtils;
import com.twopear.gdx.psd.PsdUI;
import com.twopear.gdx.psd.PsdUtils;
import com.twopear.gdx.scene2d.LeLabel;

/**
 * One level of the level window: its number and up to three stars, or a lock.
 */
public class PointElement extends PsdUI {
    /** The level number, 1-based. */
    public int index;

    public PointElement(int index) {
        super("PointElement.pson");
        this.index = index;
        ((LeLabel) findActor("fntLvNum")).setText(index + "");
    }

    @Override
    public void statementUI() {
        PsdUtils.ToLable("fntLvNum", G2dUtils.createLabelStyle("fnt/win.fnt"));
    }

    @Override
    public void initialize() {
    }

    @Override
    public void initializeEvent() {
    }

    /**
     * Reads the stars of this level in the current scene and shows them. A level stays locked
     * until the one before it has a star; the first level is always open.
     */
    public int updateStar() {
        UserData data = UserData.getInstance();
        int stars = data.getStar(index);
        boolean open = Bool.openAllLevel || index == 1 || data.getStar(index - 1) > 0;
        setTouchable(open ? Touchable.enabled : Touchable.disabled);
        findActor("imgLock").setVisible(!open);
        findActor("fntLvNum").setVisible(open);
        for (int i = 0; i < 3; i++) {
            findActor("imgStar" + i).setVisible(i < stars);
        }
        return stars;
    }
}
