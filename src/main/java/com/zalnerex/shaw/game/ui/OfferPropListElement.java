/*
 * Runs a shop row that hands out free diamonds on a timer. While the 120-second cooldown runs, the
 * button shows a countdown and ignores taps; when the cooldown ends, the button plays a video if
 * one is available and grants diamonds; when no free diamond is available, the row falls back to
 * an offer. check() picks the starting state from UserData, act() keeps refreshing the countdown,
 * and changeState() sets which parts are visible and whether the button can be used. Granted
 * diamonds are reported through the RewardListener, which must be set before a video claim.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.ui.reward.RewardDefine;
import com.twopear.gdx.graphics.g2d.G2dUtils;
import com.twopear.gdx.psd.PsdUI;
import com.twopear.gdx.psd.PsdUtils;
import com.twopear.gdx.scene2d.LeButton;
import com.twopear.gdx.scene2d.LeFixedActions;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.utils.DeBug;
import com.twopear.gdx.utils.LeDate;

import java.text.ParseException;

import sdk.game.shaw.OpenGame;
import sdk.game.shaw.able.GameRewardListener;

public class OfferPropListElement extends PsdUI {
    LeLabel inc_freediamond_time;
    Actor inc_video_ico, img_text_ADs;
    LeButton btn;
    Actor img_inc_OfferFree;

    LeLabel value;
    /**
     * Row states; state stays -1 until check() first runs, and -1 matches no case.
     */
    private static final int Video_Ready = 1;
    private static final int Video_Countdown = 2;
    private static final int Video_Offer = 3;
    int state =-1;

    @Override
    public void statementUI() {
        PsdUtils.ToLable("inc_freediamond_time", G2dUtils.createLabelStyle("fnt/bigblue.fnt", Color.WHITE)).setText("00:00").setAlign(Align.center);
        PsdUtils.ToLable("fntMindDiamondNum", G2dUtils.createLabelStyle("fnt/shopshuzi.fnt")).setText("100").setAlign(Align.center);
    }

    @Override
    public void initialize() {
        inc_freediamond_time = findActor("inc_freediamond_time");
        inc_video_ico = findActor("inc_video_ico");
        img_text_ADs = findActor("img_text_ADs");
        btn = getButton("groupBtnMax");
        img_inc_OfferFree = findActor("img_inc_OfferFree");
        inc_video_ico.setOrigin(Align.center);
        inc_video_ico.addAction(LeFixedActions.foreverScale(1.1F,0.5f));
        value = findActor("fntMindDiamondNum");
    }

    public OfferPropListElement() {
        super("OfferPropListElement.pson");
    }


    public void check(){

        //1.检查免费钻石是否有
        boolean iapFreeDiamond = UserData.getInstance().hasIapFreeDiamond();
        System.out.println("是否有免费钻石："+iapFreeDiamond);

        // In countdown, updateUI runs at once so the timer text is correct from the start and an
        // already expired timer moves straight to Ready.
        if(iapFreeDiamond){
            changeState(Video_Countdown);
            updateUI();
        }else{
            changeState(Video_Offer);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(state == Video_Countdown){
            updateUI();
        }
    }

    public void updateUI(){
        int need = needTime();
        int doingTime = doingTime();
        int remain = need - doingTime;
        // Remaining seconds are clamped at zero; e.g. 45 s elapsed leaves 120 - 45 = 75.
        if (remain <= 0) {
            remain = 0;
        }

        inc_freediamond_time.setText(LeDate.getTimeFormat(remain));
        inc_freediamond_time.setFontScale(0.8f);
        if (remain <= 0) {
            changeState(Video_Ready);
        }
    }

    private void changeState(int state){
        this.state = state;
        System.out.println("change state :  " + this.state);
        switch (this.state){
            case Video_Ready:
                updateRewardNumUI(true);
                int count = UserData.getInstance().getGemsCount();
                System.out.println("check:" + count);
                if (count == 0){
                    OpenGame.trackEvent(7);
                }
                img_inc_OfferFree.setVisible(true);
                inc_freediamond_time.setVisible(false);
                inc_video_ico.setVisible(true);
                img_text_ADs.setVisible(true);
                setBtnState(btn, Touchable.enabled);
                break;
            case Video_Countdown:
                updateRewardNumUI(true);

                img_inc_OfferFree.setVisible(false);
                inc_freediamond_time.setVisible(true);
                inc_video_ico.setVisible(true);
                img_text_ADs.setVisible(true);
                setBtnState(btn, Touchable.enabled);
                // The button is tinted as enabled, but its touch is then switched off, so it looks
                // normal yet ignores taps until the Ready state.
                btn.setTouchable(Touchable.disabled);
                break;
            case Video_Offer:
                updateRewardNumUI(false);

                boolean has_offer = OpenGame.hasOffer("main");
                img_inc_OfferFree.setVisible(true);
                inc_freediamond_time.setVisible(false);
                inc_video_ico.setVisible(false);
                img_text_ADs.setVisible(false);
                // Without an available offer the button is greyed out and untouchable.
                setBtnState(btn,has_offer? Touchable.enabled:Touchable.disabled);
                break;
        }
    }

    private void updateRewardNumUI(boolean isShow){
        int num = UserData.getInstance().getGemsCount();
        // Visibility is applied before the check below, so after more than two claims the text
        // keeps its last value.
        value.setVisible(isShow);
        if(num > 2){
            return;
        }
        int reward = RewardDefine.getFreeIapDiamond(num);
        value.setText(reward+"");
    }

    private void setBtnState(LeButton btn,Touchable touchable){
        Color c = Color.WHITE;
        btn.setTouchable(touchable);
        // Every child of the button is tinted white when the button is usable and grey otherwise.
        c = touchable == Touchable.enabled ? Color.WHITE: Color.GRAY;
        for(Actor a:btn.getChildren()){
            a.setColor(c);
        }
    }

    @Override
    public void setName(String name) {
        super.setName(name);

    }

    @Override
    public void initializeEvent() {
        DeBug.Log(OfferPropListElement.class,"initializeEvent: OfferPropListElement");
        btn.click(new Runnable() {
            @Override
            public void run() {
                System.out.println("btn click state: "+state);
                // Countdown has no branch here because its button is untouchable anyway.
                if(state == Video_Offer){
                    //显示offer
                    OpenGame.showOffer("main");
                }else if(state == Video_Ready){
                    clickBtnWithVideo();
                }
            }
        });
    }

    RewardListener rewardCallback = null;

    public void setRewardCallback(RewardListener l){
        this.rewardCallback = l;
    }
    private void clickBtnWithVideo() {
        boolean can = OpenGame.canPlayVideo("main");
        System.out.println("clickBtnWithVideo:" + can);
        // An empty reward listener is installed, and the grant below does not depend on it.
        OpenGame.setRewardListener(new GameRewardListener() {
            @Override
            public void reward() {
            }
        });
        if(can){
            OpenGame.playVideo("main");
        }
        int count = UserData.getInstance().getGemsCount();
        System.out.println("clickBtnWithVideo count: " + count);
        if(count == 0){
            OpenGame.trackEvent(8);
        }
        // The grant amount depends on the number of earlier claims; then the cooldown restarts
        // from now and the claim count goes up by one.
        int diamond = RewardDefine.getFreeIapDiamond(count);
        OpenGame.bonus(diamond, 2);
        UserData.getInstance().setIapFreeDiamondStartTime(LeDate.currentTime());
        // rewardCallback must have been set through setRewardCallback beforehand.
        rewardCallback.playReward(diamond);
        UserData.getInstance().addGemsCount(1);
        // The next state depends on whether a free diamond is still available after this claim.
        if(UserData.getInstance().hasIapFreeDiamond()){
            changeState(Video_Countdown);
        }else{
            changeState(Video_Offer);
        }
    }

    public static int doingTime() {
        // A stored start of 0 means the clock has not started: it is set to now and 0 elapsed
        // seconds are returned.
        long startTime = UserData.getInstance().getIapFreeDiamondStartTime();
        int doingTime = 0;

        try {
            if(startTime!=0) {
                // Both times are passed as strings of their long values; the result is capped at
                // needTime, and a ParseException leaves it at 0.
                doingTime = LeDate.secondBetween("" + startTime, "" + LeDate.currentTime());
                if (doingTime >= needTime()) {
                    doingTime = needTime();
                }
            }else{
                UserData.getInstance().setIapFreeDiamondStartTime(LeDate.currentTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return doingTime;
    }

    public static int needTime() {
        // Cooldown length in seconds, which is two minutes.
        return 2 * 60;
    }

    public interface RewardListener{
        public void playReward(int count);
    }


}
