/*
 * Shows the in-level HUD from a layout file. statementUI turns four text layers into bitmap-font
 * labels, and initialize looks those labels up. Each frame, act copies the gold, time, lives and
 * bullet counters from UserData into the labels. The pause button flips the shared
 * MessageCenter.gamePause flag. guide opens the jump tip as a secondary window and records in
 * UserData that the guide was shown.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zalnerex.shaw.game.MessageCenter;
import com.zalnerex.shaw.game.data.UserData;
import com.twopear.gdx.graphics.g2d.G2dUtils;
import com.twopear.gdx.psd.PsdUI;
import com.twopear.gdx.psd.PsdUtils;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.utils.UIUtils;

import sdk.game.shaw.ADAgent;
import sdk.game.shaw.OpenGame;

/**
 * 游戏中的界面: gold collected/total, time left, lives, bullets and the pause button.
 */
public class GameUI extends PsdUI {
	/** Whether the last level ended in a win (the game-over ad reads it). */
	public static boolean wing;
	LeLabel goldLabel, timeLabel, lifeLabel, bulletLabel;

	public GameUI() {
		super("GameUI.pson");
	}

	@Override
	public void statementUI() {
		PsdUtils.ToLable("fntGold", G2dUtils.createLabelStyle("fnt/win.fnt", Color.WHITE));
		Label.LabelStyle ls = G2dUtils.createLabelStyle("fnt/fntBegin.fnt", Color.WHITE);
		PsdUtils.ToLable("fntTime", ls);
		PsdUtils.ToLable("fntLife", ls);
		PsdUtils.ToLable("fntBullet", ls);
	}

	@Override
	public void initialize() {
		goldLabel = findActor("fntGold");
		timeLabel = findActor("fntTime");
		lifeLabel = findActor("fntLife");
		bulletLabel = findActor("fntBullet");
	}

	@Override
	public void initializeEvent() {
		//暂停 / 继续
		getButton("btnPause").click(new Runnable() {
			@Override
			public void run() {
				// Each press toggles pause. Resuming hides the native ad, while pausing shows the
				// cached one only when ADAgent.setPause() returns true.
				MessageCenter.gamePause = !MessageCenter.gamePause;
				if (!MessageCenter.gamePause)
					OpenGame.hideNativeAd();
				else if (ADAgent.setPause())
					ADAgent.showCacheNative();
			}
		});
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Negative time shows as 00:00. ceil rounds up, so 75.3 seconds left becomes 76 and then
		// "01:16".
		int time = (int) Math.ceil(Math.max(UserData.gameTime, 0));
		goldLabel.setText(UserData.resultGold + "/" + UserData.gameTotalGold);
		timeLabel.setText(StartUI.getString(time / 60) + ":" + StartUI.getString(time % 60));
		lifeLabel.setText("" + UserData.numLife);
		bulletLabel.setText("" + UserData.numBullet);
	}

	/** The jump tip, shown once. */
	public void guide() {
		Tip tip = UIUtils.obtain(Tip.class);
		tip.setTip("tipJump");
		changeSecondaryUI(tip);
		UserData.getInstance().setGuide(true);
	}
}
