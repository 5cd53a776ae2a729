/*
 * Start screen shown before a run: it shows the level and offers a free gift box. Clicking the box
 * area or the get-gift button calls getGift, which shows a gift ad, locks input and plays the box
 * animation. When that animation completes, randomGift picks an item and adds it to UserData, then
 * the reward group pops in together with the play button. The play button and the close button
 * both call startGame, which fades the game UI in, may start the guide and removes this screen.
 * StartUI.show is set true in initialize and false in startGame.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.zalnerex.shaw.game.MessageCenter;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.player.PlayerController;
import com.zalnerex.shaw.game.utils.SceneUtils;
import com.zalnerex.shaw.widget.SpineActor;
import com.twopear.gdx.graphics.g2d.G2dUtils;
import com.twopear.gdx.graphics.g2d.LeTexture;
import com.twopear.gdx.psd.PsdUI;
import com.twopear.gdx.psd.PsdUtils;
import com.twopear.gdx.scene2d.LeButton;
import com.twopear.gdx.scene2d.LeFixedActions;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.utils.DeBug;
import com.twopear.gdx.utils.Tools;

import sdk.game.shaw.OpenGame;
import sdk.game.shaw.able.GameRewardListener;

public class StartUI2 extends PsdUI{
	LeButton btnPlayGame,btnGetGift,btnCloseGift;	//开始游戏按钮,奖动,关闭领取奖励的按钮
	Image gift,maskImage;
	SpineActor giftSpine;         //spine
	Actor image212,freegifts;
	LeLabel lvLabel,lifeLabel;	//关卡,生命
	Group groupShow; //显示组
	
	public StartUI2() {
		super("StartUI2.pson");
		
		OpenGame.trackEvent(14);
	}

	@Override
	public void statementUI() {
		// Labels are built here with bitmap fonts and placeholder text; initialize later looks up
		// fntLvValue and fntGameStartLifeNum by these same names.
		Label.LabelStyle ls = new Label.LabelStyle(G2dUtils.creatBitmapFont("fnt/fntStartUI.fnt"), Color.WHITE);
		PsdUtils.ToLable("fntLvValue", ls).setText("00-00").setAlign(Align.left);   //关卡
		
		Label.LabelStyle beginLabelStyle = new Label.LabelStyle(G2dUtils.creatBitmapFont("fnt/fntBegin.fnt"), Color.WHITE);
		PsdUtils.ToLable("fntGameStartLifeNum", beginLabelStyle).setText("00");     //生命数量
		PsdUtils.ToLable("fntGameStartBulletNum", beginLabelStyle).setText("00");   //子弹数量
		PsdUtils.ToLable("fntGameStartTime", beginLabelStyle).setText("00:00");     //道具时间
	}

	@Override
	public void initialize() {
		groupShow = findActor("groupShow");
		
		lvLabel = findActor("fntLvValue");
		lifeLabel = findActor("fntGameStartLifeNum");
		
		btnPlayGame = findActor("btnPlayGame");    //开始游戏按钮
		btnGetGift = findActor("btnGetGift");       //领取奖励按钮
		btnCloseGift = findActor("btnCloseGift");  //领取跳转开始按钮
		
		gift = findActor("gift");
		
		image212 = findActor("image212");
		freegifts = findActor("freegifts");    //免费礼物
		
		StartUI.show = true;    //是否显示主页面
		
		//遮罩
		maskImage = LeTexture.creatLeMask(0.7f, getWidth(), getHeight());
		// The mask is centred on the screen and sent to the back, so it dims behind every other
		// child.
		maskImage.setPosition(getWidth() * 0.5f, getHeight() * 0.5f, Align.center);
		addActor(maskImage);
		maskImage.toBack();    //底层
		
		//礼物盒spine动画
		giftSpine = new SpineActor(G2dUtils.creatSpine("spine/liwuhe.json", 1));
		// The box is placed 100 px left of centre, rotated 270 degrees, and loops "daiji" until
		// getGift switches it to "dianji".
		giftSpine.setPosition(getWidth() * 0.5f -100, getHeight() * 0.5f, Align.center);
		giftSpine.setRotation(270f);
		giftSpine.play("daiji", true);
		addActor(giftSpine);
		
		// giftSpine was added last, so freegifts is raised again to stay drawn above it.
		freegifts.toFront();   //移动至层前
		
		// Text has the form scene-level, each part formatted by StartUI.getString.
		lvLabel.setText(StartUI.getString(SceneUtils.getSceneValue()) + "-" + StartUI.getString(UserData.lvID));     //关卡
		lifeLabel.setText("p0");    //生命
		
		LeFixedActions.forverRotate(findActor("image214"), 1.2f);    //无限转圈
		
		// A centre origin makes the scale-from-zero in getGift grow the group from its middle.
		groupShow.setOrigin(Align.center);
		
		// These stay hidden until the gift animation completes; before that, only the close button
		// can start the game.
		btnPlayGame.setVisible(false);
		groupShow.setVisible(false);
	}

	@Override
	public void initializeEvent() {
		//监听领层
		image212.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				getGift();
				super.clicked(event, x, y);
			}
		});
		//领取奖励按钮
		btnGetGift.click(new Runnable() {
			@Override
			public void run() {
				getGift();
			}
		});
		//开始游戏按钮
		btnPlayGame.click(new Runnable() {
			@Override
			public void run() {
				startGame();
			}
		});
		//关闭奖励按钮
		btnCloseGift.click(new Runnable() {
			@Override
			public void run() {
				startGame();
			}
		});
	}
	/***
	 * 免费上场按钮的随机礼物
	 */
	private void randomGift() {
		String[] giftsArr = new String[]{
				"icoShopBullet.png",
				"icoShopTime.png",
				"icoShopLife.png",
		};
		int[][] giftNums = new int[][]{
			{3,5},
			{15,30},
			{1,1}	
		};
		
		int[] arr = new int[]{0,0,0,1,1,2};
		// MathUtils.random(5) returns 0..5 inclusive, indexing the six entries of arr, so bullets
		// come up 3 in 6, time 2 in 6 and life 1 in 6; a roll of 4 gives arr[4] = 1, the time
		// icon.
		int randomIndex = MathUtils.random(5);
		randomIndex = arr[randomIndex];   //获取对应的下标
		
		gift.setScaling(Scaling.none);
		gift.setDrawable(Tools.loadDrawable(giftsArr[randomIndex]));      //设置对应的礼物图片
		
		int[] numRange = giftNums[randomIndex];
		// Both bounds are inclusive: bullets give 3..5, time 15..30, and life always gives 1.
		int num = MathUtils.random(numRange[0], numRange[1]);    //对应的数量
		
		lifeLabel.setText("p" + StartUI.getString(num));
		
		// The amount goes to the UserData field matching the shown icon; the three cases cover
		// every index arr can produce.
		switch (randomIndex) {
		case 0:
			UserData.numBullet += num;    //子弹数量
			break;
		case 1:
			UserData.gameTime += num;        //时间数量
			break;
		case 2:
			UserData.numLife += num;       //生命
			break;
		}
	}
	
	private void getGift() {
		// The reward listener body does nothing; the gift is granted in the animation's complete
		// callback further down.
		OpenGame.trackEvent(13);
		OpenGame.setRewardListener(new GameRewardListener() {
			
			@Override
			public void reward() {
			}
		});
		
		OpenGame.showGiftAd();      //显示礼物广告
		
		//关闭按钮和领取礼物层,不能点击
		btnCloseGift.setTouchable(Touchable.disabled);
		image212.setTouchable(Touchable.disabled);
		
		//修改按钮
		btnGetGift.setVisible(false);     //隐藏
		
		/**
		 * spine动画播放
		 */
		giftSpine.play("dianji", false, new AnimationState.AnimationStateAdapter() {	
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				randomGift();     //随机产生礼物,并且赠送
				//隐藏赠送
				freegifts.setVisible(false);   //赠送隐藏
				giftSpine.setVisible(false);
				
				//显示开始游戏按钮,然后播放显示礼物动画
				btnPlayGame.setVisible(true);
				// The group starts at scale 0 and grows to 1 over 0.8 s, overshooting slightly
				// with swingOut.
				groupShow.setScale(0f);   //设置大小
				groupShow.setVisible(true);
				groupShow.addAction(Actions.sequence(
						Actions.scaleTo(1, 1, 0.8f, Interpolation.swingOut)
						));
				
				//能点击,播放结束
				btnCloseGift.setTouchable(Touchable.enabled);
			}
		});
		
	}/***
	 * 开始游戏按钮
	 */
	private void startGame() {
		StartUI.show = false;      //隐藏TA
		OpenGame.hideNativeAd();   // the over ad of a lost try goes when the runner starts again
		
		// The cast assumes the stage is a PlayerController. gameUI fades from alpha 0 to 1 over
		// 0.3 s, and only then lets its children take touches.
		final GameUI gameUI = ((PlayerController)getStage()).gameUI;
		gameUI.addAction(Actions.sequence(
				Actions.alpha(0),
				Actions.alpha(1, 0.3f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						gameUI.setTouchable(Touchable.childrenOnly);
					}
				})
				));
		
		// The guide runs only when isGuide returns false.
		if(!UserData.getInstance().isGuide())
			gameUI.guide();

		// The fade actions belong to gameUI, so they keep running after this screen leaves the
		// stage.
		remove();
		
		// The current frame rate is stored in MessageCenter.fps as well as logged.
		DeBug.Log(getClass(), "    获取到的FPS：" + (MessageCenter.fps = Gdx.graphics.getFramesPerSecond()));
	}
	
}
