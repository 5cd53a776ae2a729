/*
 * Shows the level-choice window for the current scene: a horizontally scrolled 4-by-3 grid of
 * level points, a total of earned stars over possible stars, and a trophy that grants a diamond
 * bonus once the star total reaches three for every level. Each show() first rebuilds the grid and
 * star totals in updatePoints, and then checkReward reads those totals to set up the trophy. The
 * trophy's pop-in animation waits in showIcoTrophyDiamond until the window's own show animation
 * ends. Tapping a level point selects its tiled map and hands over to the shop window.
 */
package com.zalnerex.shaw.game.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.zalnerex.shaw.game.MessageCenter;
import com.zalnerex.shaw.game.data.Bool;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.utils.SceneUtils;
import com.zalnerex.shaw.tiled.utils.TiledMapManager;
import com.zalnerex.shaw.utils.Constants;
import com.twopear.gdx.audio.SoundManager;
import com.twopear.gdx.graphics.g2d.G2dUtils;
import com.twopear.gdx.psd.PsdUISecondaryUI;
import com.twopear.gdx.psd.PsdUtils;
import com.twopear.gdx.scene2d.LeFixedActions;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.scene2d.LeScrollPane;
import com.twopear.gdx.scene2d.layout.GridLayoutWidget;
import com.twopear.gdx.utils.Global;
import com.twopear.gdx.utils.Tools;
import com.twopear.gdx.utils.UIUtils;

import sdk.game.shaw.Bonus;
import sdk.game.shaw.OpenGame;

public class LvChooseWindow extends PsdUISecondaryUI {

    LeLabel fntTotal;
    LeScrollPane scrollPane;
    /**
     * Reused across shows: the list grows when the scene has more levels, and surplus entries are
     * hidden rather than removed.
     */
    Array<PointElement> pointElements = new Array<PointElement>();
    String gameScene;
    GridLayoutWidget gridLayoutWidget;
    /**
     * Filled by updatePoints and read by checkReward; the maximum counts three stars for every
     * visible level.
     */
    int maxStarNum = 0, currentStarNum = 0;
    /**
     * Set by checkReward while the bonus is claimable and run at the end of the show action; null
     * means no trophy animation.
     */
    Runnable showIcoTrophyDiamond;

    public LvChooseWindow() {
        super("LvChoose.pson");
    }

    @Override
    public void statementUI() {
        PsdUtils.ignoreChildren("groupArrayPoint");
        PsdUtils.ToLable("fntTotal", G2dUtils.createLabelStyle("fnt/win.fnt")).setText("60/60");
    }

    @Override
    public void initialize() {

        findActor("groupRewardDiamond").setVisible(false);
        findActor("icoTrophyDiamond").setVisible(false);
        fntTotal = findActor("fntTotal");
        setOrigin(Align.center);

        gridLayoutWidget = new GridLayoutWidget(4, 3);
        LeScrollPane.LeScrollPaneStyle scrollPaneStyle = new LeScrollPane.LeScrollPaneStyle(null, "uiBrace.png", "uiBar.png", null, null);
        scrollPaneStyle.hArrowRight = Tools.loadDrawable("widgetArrowUp.png");
        scrollPaneStyle.hArrowLeft = Tools.loadDrawable("widgetArrowDown.png");
        Actor groupArrayPoint = findActor("groupArrayPoint");
        // The pane copies the bounds of the groupArrayPoint placeholder, whose children are
        // ignored in statementUI, and starts scrolled fully to the right (percent 1).
        addActor(scrollPane = new LeScrollPane().setStyle(scrollPaneStyle).setBounds(groupArrayPoint)
                .setWidget(gridLayoutWidget)
                .setScrollBarPositions(true, false)
                .setVariableSizeKnobs(false).setVariableSizeScroll(false)
                .setScrollPercentX(1).updateVisualScroll());
    }

    @Override
    public void initializeEvent() {
        Actor icoTrophyDiamond = findActor("icoTrophyDiamond");
        Actor icoTrophy = findActor("icoTrophy");
        // The diamond is made untouchable so that only the icoTrophy listener reacts to taps.
        icoTrophyDiamond.setTouchable(Touchable.disabled);
        icoTrophy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                rewardDiamond();
            }
        });
        getButton("btnClose").click(new Runnable() {
            @Override
            public void run() {
                hiddenOwn(true);
            }
        });
    }

    @Override
    public void show() {
        // Order matters: checkReward compares the star totals that updatePoints has just
        // recomputed.
        updatePoints();
        checkReward();
        // Applies the scroll position requested for this show, which showCurrentLv may have set to
        // 0, then resets it to 1 so later shows default to the right end again.
        scrollPane.setScrollPercentX(MessageCenter.chooseLvScrollPercentX).updateVisualScroll();
        super.show();
        MessageCenter.chooseLvScrollPercentX = 1;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    private void updatePoints() {
        int lvsNum = SceneUtils.getSceneLvsNum();
        int currentPointNum = pointElements.size;

        // Everything is made visible first, so entries hidden on an earlier show come back when
        // the level count grows again.
        for (PointElement pointElement : pointElements)
            pointElement.setVisible(true);

        if (lvsNum > currentPointNum) {
            for (int i = 0, length = lvsNum - currentPointNum; i < length; i++) {
                // Level numbers are 1-based and continue after the existing points; e.g. with 12
                // points and 15 levels, points 13, 14 and 15 are added.
                PointElement pointElement = new PointElement(currentPointNum + i + 1);
                pointElements.add(pointElement);

                LeFixedActions.touch_alpha(pointElement, new Runnable() {
                    @Override
                    public void run() {
                        UserData.lvID = pointElement.index;
                        // Builds a path of the form map/MAP_<sceneID>_<scene name without
                        // "group">/<scene prefix><level>.tmx; sceneID is 1-based, hence the -1
                        // index into sceneLvString.
                        String mapName = SceneUtils.getScene().replace("group", "");
                        String lv = Constants.sceneLvString[UserData.sceneID - 1] + pointElement.index;

                        TiledMapManager.choose("map/MAP_" + UserData.sceneID + "_" + mapName + "/" + lv + ".tmx");
                        SoundManager.playSound("sounds/btn");

                        // The map is only selected here; the shop window, opened in begin-game
                        // mode, takes over from this window.
                        ShopWindow shopWindow = UIUtils.obtain(ShopWindow.class);
                        shopWindow.beginGame(true);
                        Global.getScreen().addDialog(shopWindow, true);
                        changeSecondaryUI(shopWindow, true);
                    }
                });
            }
        } else {
            for (int i = 0; i < currentPointNum; i++) {
                if (i >= lvsNum) pointElements.get(i).setVisible(false);
            }
        }

        // The grid is cleared and refilled with only the visible points, in list order.
        gridLayoutWidget.clearChildren();

        maxStarNum = 0;
        currentStarNum = 0;
        for (PointElement pointElement : pointElements) {
            if (pointElement.isVisible()) {
                int stars = pointElement.updateStar();
                // Each level counts for three possible stars; e.g. 15 visible levels give a
                // maximum of 45.
                maxStarNum += 3;
                currentStarNum += stars;
                gridLayoutWidget.addActor(pointElement);
            }
        }

        fntTotal.setText(currentStarNum + "/" + maxStarNum);
    }

    @Override
    public Action initializeShowAction(Action show) {
        // When the flag is set, the window appears at full scale with no animation, because
        // scaleTo has no duration; otherwise it plays the TV turn-on effect. Clearing the flag
        // limits its effect to one show.
        Action anim = Bool.showLvChooseWindow ? Actions.scaleTo(1, 1) : LeFixedActions.turnOnTheTV();
        Bool.showLvChooseWindow = false;
        // The trophy callback runs only after the show animation, so the diamond pops in once the
        // window is fully open.
        return Actions.sequence(anim, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (showIcoTrophyDiamond != null) {
                    showIcoTrophyDiamond.run();
                }
            }
        }));
    }

    @Override
    public Action initializeHiddenAction(Action hidden) {
        return LeFixedActions.turnOffTheTV(null);
    }

    private void checkReward() {
        Group groupRewardDiamond = findActor("groupRewardDiamond");
        final Actor icoTrophyDiamond = findActor("icoTrophyDiamond");
        final Actor icoTrophy = findActor("icoTrophy");
        Actor trophyStar = findActor("trophyStar");
        // The trophy stays untouchable unless the claim callback enables it later.
        icoTrophy.setTouchable(Touchable.disabled);

        // All reward visuals are reset on every show so that a previous claim or animation does
        // not carry over.
        groupRewardDiamond.setVisible(false);
        groupRewardDiamond.setScale(0);
        groupRewardDiamond.setOrigin(Align.center);

        icoTrophyDiamond.setVisible(false);
        icoTrophyDiamond.setScale(0);
        icoTrophyDiamond.setOrigin(Align.center);
        icoTrophyDiamond.clearActions();

        trophyStar.clearActions();
        trophyStar.setOrigin(Align.center);
        trophyStar.setScale(0);

        // The sparkle grows to 1.5 and shrinks to 0 over 1.6 s while turning a full circle, snaps
        // its rotation back, then waits 0.3 s, for a 1.9 s loop.
        trophyStar.addAction(forever(sequence(parallel(
                sequence(scaleTo(1.5f, 1.5f, 0.8f), scaleTo(0, 0, 0.8f)),
                sequence(rotateTo(-360, 1.6f), rotateTo(0))), delay(0.3f))));
        // With no visible levels both totals are 0, so this branch is also taken.
        if (currentStarNum == maxStarNum) {
            // Already claimed: the diamond is shown at full size without animation, and the trophy
            // stays untouchable.
            if (UserData.getInstance().isGetTheRewards()) {
                icoTrophyDiamond.setScale(1);
                showIcoTrophyDiamond = null;
            } else {
                // Created once and kept across shows for as long as the bonus stays unclaimed.
                if (showIcoTrophyDiamond == null) {
                    showIcoTrophyDiamond = new Runnable() {
                        @Override
                        public void run() {
                            icoTrophy.setTouchable(Touchable.enabled);
                            // After a 0.1 s delay the diamond swings in to full size, then repeats
                            // a grow, shake and settle cycle with a 1 s pause.
                            icoTrophyDiamond.addAction(sequence(delay(0.1f), scaleTo(1, 1, 0.3f, Interpolation.swingOut), forever(sequence(
                                    scaleTo(1.2f, 1.2f, 0.3f, Interpolation.swingOut), LeFixedActions.shake(10, 0.05f), scaleTo(1, 1, 0.2f, Interpolation.swingIn),

                                    // 保持呼吸
                                    delay(1)

                            ))));
                        }
                    };
                }
            }
            icoTrophyDiamond.setVisible(true);
        } else {
            showIcoTrophyDiamond = null;
            icoTrophyDiamond.setVisible(false);
        }
    }

    public void showCurrentLv() {
        // From level 12 on, the next show() scrolls to the other end (percent 0) instead of the
        // default 1.
        if (UserData.lvID >= 12) {
            MessageCenter.chooseLvScrollPercentX = 0;
        }
    }

    public void rewardDiamond() {
        // sceneValue is 1-based. It selects the fntLvRewardDiamond image, the bonus amount at
        // index sceneValue - 1 and the second bonus argument 4 + sceneValue; e.g. scene 2 uses
        // index 1 and argument 6.
        int sceneValue = SceneUtils.getSceneValue();
        Actor icoTrophyDiamond = findActor("icoTrophyDiamond");
        Actor icoTrophy = findActor("icoTrophy");
        icoTrophyDiamond.clearActions();
        icoTrophyDiamond.setRotation(0);
        icoTrophyDiamond.addAction(parallel(scaleTo(1, 1, 0.1f), rotateTo(0, 0.1f)));
        // Disabling the trophy stops a second claim while the window stays open.
        icoTrophy.setTouchable(Touchable.disabled);

        Group groupRewardDiamond = findActor("groupRewardDiamond");
        Image fntLvRewardDiamond1 = findActor("fntLvRewardDiamond1");
        fntLvRewardDiamond1.setDrawable(Tools.loadDrawable("fntLvRewardDiamond" + sceneValue + ".png"));
        OpenGame.bonus(Bonus.sceneVideoDiamond[sceneValue - 1], 4 + sceneValue);
        UserData.getInstance().setGetTheRewards();

        groupRewardDiamond.setScale(0);
        groupRewardDiamond.setVisible(true);
        groupRewardDiamond.setOrigin(Align.center);
        // The popup swings in over 0.2 s, holds for 0.5 s, then shrinks away over 0.2 s.
        groupRewardDiamond.addAction(sequence(scaleTo(1, 1, 0.2f, Interpolation.swingOut), delay(0.5f), scaleTo(0, 0, 0.2f, Interpolation.swingIn)));
    }
}
