/*
 * Scene selection page. Each scene group found through SceneUtils.sceneStrings goes into a
 * LanceLayoutWidget carousel; locked scenes ignore clicks, and a click on an unlocked one stores
 * its 1-based id, selects it in SceneUtils and opens LvChooseWindow. act calls updateUI every
 * frame, which refreshes the diamond count, toggles the free-video button and drives a timed
 * reward box whose wait comes from needTime and doingTime. Claiming that box or finishing a
 * rewarded video grants diamonds through UserData, and the shop and diamond buttons switch to
 * ShopWindow or BuyDiamond as secondary UIs.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zalnerex.shaw.game.MyGame;
import com.zalnerex.shaw.game.data.Bool;
import com.zalnerex.shaw.game.data.ScreenOffest;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.screen.MenuScreen;
import com.zalnerex.shaw.game.ui.reward.RewardDefine;
import com.zalnerex.shaw.game.utils.SceneUtils;
import com.zalnerex.shaw.widget.EffeStar;
import com.twopear.gdx.LeApplicationConfiguration;
import com.twopear.gdx.audio.SoundManager;
import com.twopear.gdx.graphics.g2d.G2dUtils;
import com.twopear.gdx.psd.PsdUI;
import com.twopear.gdx.psd.PsdUtils;
import com.twopear.gdx.scene2d.LeButton;
import com.twopear.gdx.scene2d.LeFixedActions;
import com.twopear.gdx.scene2d.LeGroup;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.scene2d.layout.LanceLayoutWidget;
import com.twopear.gdx.utils.DeBug;
import com.twopear.gdx.utils.LeDate;
import com.twopear.gdx.utils.UIUtils;

import java.text.ParseException;

import sdk.game.shaw.Bonus;
import sdk.game.shaw.OpenGame;
import sdk.game.shaw.able.GameRewardListener;

public class ChoosePage extends PsdUI {
    LeButton btnVideo;
    Actor textFree;
    LanceLayoutWidget card;
    Actor imgOpen;
    Actor imgClose;
    public LeLabel fntTime;
    public LeLabel fntAwared;
    LeLabel diamondNumLabel;
    /**
     * True while the pulsing action runs on groupBtnGet, so updateUI adds or clears that action
     * only when the state changes and not on every frame.
     */
    boolean dynamic = false;
    Group groupAwared;
    LvChooseWindow lvChoose;
    LeGroup[] scenes;
    ShopWindow shop;
    Actor textFreeActor;
    Group groupBtnGet;
    ToastDiamond toastDiamond;

    /**
     * Cached result of OpenGame.canPlayVideo, refreshed by updateUI at most once per second.
     */
    boolean canplayvideo = false;

    public ChoosePage() {
        super("Choose.pson");
    }

    @Override
    public void statementUI() {
        // Says how PSD layers are built: labels get bitmap fonts and placeholder texts,
        // groupDiamond becomes a button, groupToast a ToastDiamond, and groupBtnRewardMask is
        // ignored.
        PsdUtils.ToSpecifyActorClass("effStar", EffeStar.class);
        PsdUtils.ToLable("fntDiamondNum", G2dUtils.createLabelStyle("fnt/gamebig.fnt")).setAlign(Align.bottom).setText("123456");
        PsdUtils.ToButton("groupDiamond");
        PsdUtils.ToLable("fntTime", G2dUtils.createLabelStyle("fnt/gamebig.fnt", Color.WHITE)).setText("00:00:00").setAlign(Align.center);
        PsdUtils.ToLable("fntAwared", G2dUtils.createLabelStyle("fnt/zuanshishuzi.fnt", Color.WHITE)).setText("666").setAlign(Align.left);
        PsdUtils.ToSpecifyActorClass("groupToast", ToastDiamond.class);
        PsdUtils.ignoreActor("groupBtnRewardMask");
    }

    @Override
    public void initialize() {
        LeButton btnShop = findActor("btnShop");
        // Pivot at 40% of the width and half the height, used by the shake action below.
        btnShop.setOrigin(btnShop.getWidth() * 0.4f, btnShop.getHeight() * 0.5f);

        findActor("icoPlus").setTouchable(Touchable.disabled);
        getButton("btnVideo").setClickType(1);
        Actor actor = findActor("textFree");
        actor.setOrigin(Align.center);
        actor.setTouchable(Touchable.disabled);
        // Shakes, waits 2 seconds, and repeats forever; the label is untouchable so it takes no
        // clicks.
        actor.addAction(Actions.forever(Actions.sequence(
                LeFixedActions.shake(15, 0.05f),
                Actions.delay(2)
        )));

        // Waits 3 seconds then shakes, repeating forever.
        btnShop.addAction(Actions.forever(Actions.delay(3, LeFixedActions.shake(15, 0.08f)
        )));

        toastDiamond = findActor("groupToast");

        Image bg = findActor("rectKeyYellowLeft");
        bg.setOrigin(Align.center);


        diamondNumLabel = findActor("fntDiamondNum");
        scenes = new LeGroup[SceneUtils.sceneStrings.length];
        for (int i = 0; i < scenes.length; i++) {
            final int index = i;
            // The scene group is the parent of the layer named by sceneStrings[i][0]; i is copied
            // to a final local so the listener can use it.
            final LeGroup group = (LeGroup) findActor(SceneUtils.sceneStrings[i][0]).getParent();
            scenes[i] = group;
            group.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // A visible lock icon marks a locked scene, so the click does nothing;
                    // unlockNewScene keeps this icon in step with the group's touchability.
                    if (group.findActor("imgLock").isVisible()) return;
                    SoundManager.playSound("sounds/btn");
                    // sceneID is 1-based: the first group (i = 0) stores 1.
                    UserData.sceneID = index + 1;
                    SceneUtils.setScene(group.getName());
                    lvChoose = UIUtils.obtain(LvChooseWindow.class);
                    changeSecondaryUI(lvChoose);
                }
            });
        }
        boolean noAD = UserData.getInstance().getNoAD();
        card = new LanceLayoutWidget(LanceLayoutWidget.Style.portrait, scenes);
        // The centre moves 40 units right when ads are on (noAD false) and 25 units up; with a
        // width of 1280, x is 680 with ads and 640 without.
        card.setCenterPosition(getWidth() * 0.5f + (noAD ? 0 : 40), getHeight() * 0.5f + 25)
                .setSizePhotoFrameRectangle(0, 0, LeApplicationConfiguration.screenwidth, LeApplicationConfiguration.screenhight)
                .setBackground(G2dUtils.createActor("bgLevelChoose.jpg", true))
                .setSubDistance(100)
                .setMaxScale(1.2f)
                .setUncheckScale(0.4f)
                .showPoint("scenePoint.png", "scenePointH.png")
                .setPointOffest(-300f, 0);
        addActor(card);
        // Sent to the back so the carousel is drawn behind the page's other actors.
        card.toBack();

        //根据进度设置地图
        DeBug.Log(ChoosePage.class, "\u4e0b\u4e00\u4e2a \u573a\u666f1111");
        // Turns the 1-based scene value into a 0-based card index, clamped at 0: a value of 3
        // gives 2 and a value of 0 gives 0.
        int index = Math.max(SceneUtils.getSceneValue() - 1, 0);
        DeBug.Log(ChoosePage.class, "\u4e0b\u4e00\u4e2a \u573a\u666f22222:  " + SceneUtils.getSceneValue());
        // nextScene is a one-shot flag set by setNextScene; clearing it here means only the first
        // initialize after that call takes this branch.
        if (nextScene) {
            nextScene = false;
            DeBug.Log(ChoosePage.class, "\u4e0b\u4e00\u4e2a \u573a\u666f33333:  " + index);
            card.setIndex(index).setNextIndex(false);
        } else {
            DeBug.Log(ChoosePage.class, "\u4e0b\u4e00\u4e2a \u573a\u666f44444:  " + index);
            card.setIndex(index);
        }

        // Runs after the card index is set, and also saves the unlock of the scene after the
        // current one.
        unlockNewScene();

        DeBug.Log(ChoosePage.class, "\u6d4b\u8bd5\u8fd9\u4e2a0000 ");
        groupAwared = findActor("groupAwared");
        groupBtnGet = groupAwared.findActor("groupBtnGet");
        imgOpen = groupAwared.findActor("imgOpen");
        imgClose = groupAwared.findActor("imgClose");
        DeBug.Log(ChoosePage.class, "\u6d4b\u8bd5\u8fd9\u4e2a11111 ");
        textFreeActor = groupBtnGet.findActor("textCollect");
        fntTime = groupBtnGet.findActor("fntTime");
        fntAwared = groupBtnGet.findActor("fntAwared");
        groupBtnGet.setOrigin(Align.center);
        DeBug.Log(ChoosePage.class, "\u6d4b\u8bd5\u8fd9\u4e2a222 ");

        //红点
        Group group = findActor("groupDiamond");
        Actor imgRedPoint = group.findActor("imgRedPoint");

        // The red dot follows the stored shop tip, which the groupDiamond click clears.
        imgRedPoint.setVisible(UserData.getInstance().getShopTip());

        ScreenOffest.changePosition(findActor("groupDiamond"), true);
        ScreenOffest.changePosition(findActor("btnShop"), true);
        ScreenOffest.changePosition(findActor("btnBack"), false);
        ScreenOffest.changePosition(findActor("btnVideo"), true);
        ScreenOffest.changePosition(findActor("textFree"), true);
        ScreenOffest.changePosition(groupAwared, true);

        DeBug.Log(ChoosePage.class, "\u6d4b\u8bd5\u8fd9\u4e2a3333 ");

    }

    /**
     * Static, so it survives between page instances until initialize consumes it.
     */
    public static boolean nextScene = false;

    public static void setNextScene() {
        nextScene = true;
        DeBug.Log(ChoosePage.class, "\u4e0b\u4e00\u4e2a \u573a\u666f000000");
    }

    public void unlockNewScene() {
        for (int i = 0; i < scenes.length; i++) {
            LeGroup scene = scenes[i];
            // Scene 0 is always unlocked, and Bool.loadMapFormLocal or Bool.openAllLevel unlock
            // every scene; a locked scene gets both touch disabled and its lock icon shown.
            boolean isUnLock = i == 0 ? true : UserData.getInstance().getUnLockScene(scene.getName());
            isUnLock = Bool.loadMapFormLocal || Bool.openAllLevel || isUnLock;
            scene.setTouchable(isUnLock ? Touchable.enabled : Touchable.disabled);
            scene.findActor("imgLock").setVisible(!isUnLock);
            // If the current scene has more than 0 stars for the level given by getSceneLvsNum,
            // the next scene is saved as unlocked; with the current scene at i = 1, scenes[2] is
            // saved. For the last scene there is no next one, and the return ends the loop with no
            // indices left.
            if (SceneUtils.getScene().equals(scene.getName())) {
                int stars = UserData.getInstance().getStar(SceneUtils.getSceneLvsNum());
                if (stars > 0) {
                    int next = i + 1;
                    if (next >= scenes.length) return;
                    UserData.getInstance().saveUnLockScene(scenes[next].getName());
                }
            }
        }
    }

    /**
     * Seconds since canplayvideo was last refreshed; act adds each frame's delta and updateUI
     * resets it once it reaches 1.
     */
    float duration = 0;

    @Override
    public void act(float delta) {
        super.act(delta);
        duration += delta;
        updateUI();
    }

    public void updateUI() {
        diamondNumLabel.setText(UserData.getInstance().getDiamondValue() + "");
        boolean moreThanHalfAnHour = UserData.getInstance().moreThanHalfAnHour();
        // Polls the ad SDK about once per second instead of every frame; between polls the cached
        // value is used.
        if (duration >= 1f) {
            duration = 0;
            canplayvideo = OpenGame.canPlayVideo("main");
        }
        // The free-video button shows only when a video can play and the half-hour check in
        // UserData passes.
        if (canplayvideo && moreThanHalfAnHour) {
            showFree();
        } else {
            removeFree();
        }
        // The timed reward box is offered while ReceiveAwardNum is 0 to 3, four claims in all, and
        // is hidden afterwards.
        if (UserData.getInstance().ReceiveAwardNum < 4) {
            groupAwared.setVisible(true);
            int doingTime = doingTime();
            // Remaining seconds, clamped at 0: if needTime is 3600 and 1000 seconds have passed,
            // 2600 is shown.
            int needTime = needTime() - doingTime;
            if (needTime <= 0) {
                needTime = 0;
            }

            fntTime.setText(LeDate.getTimeFormatHour(needTime));
            fntTime.setFontScale(0.65f);
            // The amount uses the current continuousLogin and claim count, the same values the
            // click handler grants before it increments the count.
            fntAwared.setText(RewardDefine.getDamonds(UserData.getInstance().continuousLogin, UserData.getInstance().ReceiveAwardNum) + "");
            fntAwared.setFontScale(0.7f);

            // Ready state: open image, collect text, timer hidden and clicks enabled; the pulse is
            // added once, guarded by dynamic.
            if (doingTime >= needTime()) {
                imgOpen.setVisible(true);
                imgClose.setVisible(false);
                textFreeActor.setVisible(true);

                fntTime.setVisible(false);
                groupBtnGet.setTouchable(Touchable.enabled);
                if (!dynamic) {
                    dynamic = true;
                    groupBtnGet.addAction(LeFixedActions.foreverScale(1.2f, 0.3f));
                }
            } else {
                imgClose.setVisible(true);
                imgOpen.setVisible(false);
                textFreeActor.setVisible(false);

                fntTime.setVisible(true);

                groupBtnGet.setTouchable(Touchable.disabled);
                if (dynamic) {
                    dynamic = false;
                    // Clearing the actions and resetting the scale stops the pulse at normal size
                    // when the box goes back to waiting.
                    groupBtnGet.clearActions();
                    groupBtnGet.setScale(1f);
                }
            }
        } else {
            groupAwared.setVisible(false);
        }

    }

    @Override
    public void initializeEvent() {
        getButton("btnShop").click(new Runnable() {
            @Override
            public void run() {
                shop = UIUtils.obtain(ShopWindow.class);
                shop.beginGame(false);
                changeSecondaryUI(shop);
            }
        });
        final LeButton groupDiamond = getButton("groupDiamond");
        groupDiamond.click(new Runnable() {
            @Override
            public void run() {
                Actor imgRedPoint = groupDiamond.findActor("imgRedPoint");
                // Opening the diamond shop clears the stored shop tip and hides the red dot.
                UserData.getInstance().setShopTip(false);
                imgRedPoint.setVisible(false);

                BuyDiamond buyDiamondUI = UIUtils.obtain(BuyDiamond.class);
                changeSecondaryUI(buyDiamondUI);
            }
        });
        getButton("btnBack").click(new Runnable() {
            @Override
            public void run() {
                MyGame.getInstance().setScreen(MenuScreen.class);
            }
        });
        getButton("groupBtnReward").click(new Runnable() {
            @Override
            public void run() {
                closeReward();
            }
        });

        btnVideo = getButton("btnVideo");
        textFree = findActor("textFree");
        btnVideo.addAction(LeFixedActions.foreverScale(1.2f, 1.0f));
        textFree.addAction(LeFixedActions.foreverScale(1.2f, 1.0f));
        // Sends event 11, installs a listener that routes the video reward to reward(), then
        // starts the video.
        btnVideo.click(new Runnable() {
            @Override
            public void run() {
                OpenGame.trackEvent(11);
                OpenGame.setRewardListener(new GameRewardListener() {
                    @Override
                    public void reward() {
                        ChoosePage.this.reward();
                    }
                });
                OpenGame.playVideo("main");
            }
        });
        groupBtnGet.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The reward listener is replaced with one that does nothing. The diamonds are
                // granted directly below, from the claim count as it was before
                // addReceiveAwardCount.
                OpenGame.setRewardListener(new GameRewardListener() {
                    @Override
                    public void reward() {
                    }
                });
                OpenGame.playVideo("main");
                SoundManager.playSound("sounds/getDiamond");
                UserData.getInstance().addDiamond(RewardDefine.getDamonds(UserData.getInstance().continuousLogin, UserData.getInstance().ReceiveAwardNum));
                UserData.getInstance().addReceiveAwardCount(1);
                UserData.getInstance().saveReceiveAwardNum(false);
                // Restarting the start time makes doingTime count from zero toward the next tier's
                // needTime.
                UserData.getInstance().setPiggyBankStartTime(LeDate.currentTime());
                // After the fourth claim (count 4) the box is hidden at once, not on the next
                // updateUI.
                if (UserData.getInstance().ReceiveAwardNum > 3) {
                    groupAwared.setVisible(false);
                }
            }
        });
    }

    /**
     * Called from the video reward callback. It resets the reward panel to full scale because
     * closeReward shrinks it to 0, shows the toast with Bonus.mapVideoDiamond, then passes the
     * bonus to OpenGame and records the video times in UserData.
     */
    private void reward() {
        Actor groupBtnReward = getButton("groupBtnReward");
        groupBtnReward.setScale(1);
        groupBtnReward.setVisible(true);
        toastDiamond.setVisible(false);
        toastDiamond.setValue(Bonus.mapVideoDiamond);
        toastDiamond.show(false, null);

        OpenGame.bonus(Bonus.mapVideoDiamond, Bonus.mapVideo);
        UserData.getInstance().setWatchVideoTime(false);
        UserData.getInstance().setVideoEndTime();

    }

    private void closeReward() {
        Actor groupBtnReward = getButton("groupBtnReward");
        // Shrinks to scale 0 over 0.2s and then hides; reward() restores the scale before showing
        // the panel again.
        groupBtnReward.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.hide()));
    }

    private void showFree() {
        // The early return makes trackEvent(12) fire once per change from hidden to shown,
        // although updateUI calls this every frame.
        if (btnVideo.isVisible()) return;
        OpenGame.trackEvent(12);
        btnVideo.setVisible(true);
        textFree.setVisible(true);
    }

    private void removeFree() {
        // Returns early when already hidden, so hiding happens once per change.
        if (!btnVideo.isVisible()) return;
        btnVideo.setVisible(false);
        textFree.setVisible(false);
    }

    @Override
    public boolean onBackKeyDown() {
        return super.onBackKeyDown();
    }


    /**
     * Seconds passed since piggyBankStartTime, capped at needTime. It returns 0 when the stored
     * start time is 0 or LeDate.secondBetween throws ParseException; both times are passed as
     * strings.
     */
    public static int doingTime() {
        int seconds = 0;

        long piggyBankStartTime = UserData.getInstance().getPiggyBankStartTime();
        if (piggyBankStartTime != 0) {
            try {
                seconds = LeDate.secondBetween(piggyBankStartTime + "", LeDate.currentTime() + "");
                if (seconds >= needTime()) {
                    seconds = needTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return seconds;


    }

    public static int needTime() {
        // Hours from RewardDefine.piggyTime for the current claim count, turned into seconds, so
        // an entry of 2 gives 7200. ReceiveAwardNum must be a valid index into piggyTime.
        return RewardDefine.piggyTime[UserData.getInstance().ReceiveAwardNum] * 60 * 60;

    }
}
