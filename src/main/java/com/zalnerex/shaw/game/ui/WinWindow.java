/*
 * Concrete victory window loaded from "Win.pson". It sets the record slide to 22 pixels right and
 * hides the non-pause buttons. Its show action runs the TV-on effect and then starts the gold
 * counter, which drives WinBase's star sequence. Reward toasts also shift groupWin.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.twopear.gdx.psd.Info;
import com.twopear.gdx.scene2d.LeFixedActions;

public class WinWindow extends WinBase {

	public WinWindow() {
		super("Win.pson");
		System.out.println("win base WinWindow");
	}

	@Override
	public void initialize() {
		super.initialize();
		move.set(22, 0);
		findActor("btnMenu").setVisible(false);
		findActor("btnContinue").setVisible(false);
		findActor("btnRestart").setVisible(false);
	}

	@Override
	public Action initializeShowAction(Action action) {
		// Starting the gold counter here, after the show animation, is what eventually triggers
		// HitTheStars through the counter's end listener.
		return Actions.sequence(LeFixedActions.turnOnTheTV(), Actions.run(new Runnable() {
			@Override
			public void run() {
				WinWindow.this.goleRiseNumber.start();
			}
		}));
	}

	@Override
	protected void setGroupWinPosition(boolean isHint, boolean isCoin, int num) {
		Info groupWinInfo = findInfo("groupWin");
		Actor groupWin = findActor("groupWin");
		// groupWin sits 40 pixels left of its layout position unless a hint or coin toast is
		// shown, in which case it keeps the layout x.
		groupWin.setPosition(groupWinInfo.x - (isHint || isCoin ? 0 : 40), groupWinInfo.y);
		super.setGroupWinPosition(isHint, isCoin, num);
	}

	@Override
	protected void reward() {
	}
}
