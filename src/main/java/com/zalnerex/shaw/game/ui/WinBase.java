/*
 * Victory panel built from a PSD layout. show() turns the gold collected into a star count, saves
 * it, resets the star and counter widgets, and reports the win to OpenGame. Once the show action
 * starts the gold counter, that counter's end listener calls HitTheStars. HitTheStars animates one
 * star per call and chains to the next through an action. After the last star, beating the stored
 * best fades in the diamond group and starts fireworks and the diamond counter. act() redraws both
 * counters every frame, and the buttons clear the fireworks before leaving, restarting, continuing
 * or playing a reward video.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.zalnerex.shaw.game.MessageCenter;
import com.zalnerex.shaw.game.MyGame;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.screen.ChooseScreen;
import com.zalnerex.shaw.game.screen.GameScreen;
import com.zalnerex.shaw.utils.Constants;
import com.zalnerex.shaw.widget.Fireworks;
import com.twopear.gdx.audio.SoundManager;
import com.twopear.gdx.graphics.g2d.G2dUtils;
import com.twopear.gdx.math.RiseNumber;
import com.twopear.gdx.psd.Info;
import com.twopear.gdx.psd.PsdUISecondaryUI;
import com.twopear.gdx.psd.PsdUtils;
import com.twopear.gdx.scene2d.LeButton;
import com.twopear.gdx.scene2d.LeFixedActions;
import com.twopear.gdx.scene2d.LeLabel;
import com.twopear.gdx.utils.Global;
import com.twopear.gdx.utils.LeDate;
import com.twopear.gdx.utils.SwingButtonAction;
import com.twopear.gdx.utils.Tools;
import com.twopear.gdx.utils.UIUtils;

import sdk.game.shaw.Bonus;
import sdk.game.shaw.OpenGame;
import sdk.game.shaw.able.GameRewardListener;

public class WinBase extends PsdUISecondaryUI  {
	RiseNumber riseNumber;
	RiseNumber goleRiseNumber;
	/**
	 * Centre of each star in groupWinStars, captured in initialize() before any star is scaled or
	 * moved; show() resets stars to these points and HitTheStars flies them back here.
	 */
	float[][] starsPosition;
	/**
	 * Offset applied to groupMain when a new record is reached; it is zero unless a subclass sets
	 * it.
	 */
	Vector2 move;
	LeLabel resultGold, resultDamond;

	Group fireworksGroup;
	int getGold;
	int gameTotalGold;
	SwingButtonAction swingButtonAction;
	Action addFireworks;
	public WinBase(String base) {
		super(base);
		System.out.println("win base create");
		// Kept so anonymous Runnable bodies, where this means the runnable, can hand the window
		// itself to Rate and LifeCycleUtils.
		win = this;
	}
	
	PsdUISecondaryUI win;

	@Override
	public void statementUI() {
		PsdUtils.ToLable("fntWinGold", G2dUtils.createLabelStyle("fnt/win.fnt", Color.WHITE));
		PsdUtils.ToLable("fntWinDiamond", G2dUtils.createLabelStyle("fnt/shopshuzi.fnt", Color.WHITE));
		PsdUtils.ToButton("btnRestart");
		PsdUtils.ToButton("btnContinue");
		PsdUtils.ToButton("btnPauseContinue");
		PsdUtils.ToButton("btnPauseRestart");
		PsdUtils.ToSpecifyActorClass("groupToast", ToastDiamond.class);
	}
	int starNum = 0;
	int maxRecord = 0;
	ToastDiamond toastDiamond;
	/**
	 * Recursive step: index counts from 0 and each finished star animation calls this again with
	 * index + 1, so stars appear one after another. With currentGetStarNum 2, indexes 0 and 1
	 * animate and index 2 ends the chain.
	 */
	public void HitTheStars(final int index, final int currentGetStarNum, final int maxRecord) {

		if (index >= currentGetStarNum) {
			// Only a strictly better score than the stored best gets the slide, fireworks and
			// diamond count-up; an equal score ends silently.
			if (currentGetStarNum > maxRecord) {
				findActor("groupMain").addAction(Actions.sequence(Actions.moveBy(move.x, move.y, .3f), Actions.run(new Runnable() {
					@Override
					public void run() {
							addCuantianhou();
							findActor("groupDiamond").addAction(Actions.sequence(Actions.alpha(1.0f, 0.3f), Actions.run(new Runnable() {
								@Override
								public void run() {
									riseNumber.start();

									SoundManager.playSound("sounds/getDiamond");
								}
							})));

					}})));

			} else {
				addAction(Actions.delay(.06f, Actions.run(new Runnable() {
					@Override
					public void run() {
					}
				})));

			}
			return;
		}

		Group group = findActor("groupWinStars");

		// Star children are taken by index, so index must stay below the child count; settlement()
		// returns a count that HitTheStars uses as this bound.
		final Image starImage = (Image) group.getChildren().get(index);
		starImage.setOrigin(Align.center);
		starImage.setVisible(true);
		final Runnable next = new Runnable() {
			@Override
			public void run() {
				HitTheStars(index + 1, currentGetStarNum, maxRecord);
			}
		};
		

	
		
		SoundManager.playSound("sounds/starHit");
		float x = starsPosition[index][0];
		float y = starsPosition[index][1];
		// Each star starts at the group centre at five times its size and then flies out to its
		// slot.
		Tools.setCenter(group, starImage);
		starImage.setScale(5);
		int addDiamond = 0;
		// The diamond payout is granted once, on the first star, before the chain continues.
		if (index == 0) {
			if (currentGetStarNum >= maxRecord)// 不低于以前的纪录
			{
				// The star count is 1-based and the payout table is 0-based, so one star reads
				// element 0 and three stars read element 2.
				addDiamond = getDamond(currentGetStarNum - 1);
				UserData.getInstance().addDiamond(addDiamond);
			}
			Actor icoDiamond = findActor("icoDiamond");
			icoDiamond.setOrigin(Align.center);
			icoDiamond.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f,0.2f),Actions.scaleTo(1.f, 1.f,0.2f)));
			// Only the target value changes here; riseNumber.start() at the end of the chain
			// animates the display up to it.
			riseNumber.setActualValue(riseNumber.getActualValue() + addDiamond);
		}

		// Runs the fly-in, the shrink to scale 1 and a 0.3s half spin that snaps back to 0
		// together, then starts the next star, then squeezes the whole window to 0.95 and back as
		// a hit effect.
		starImage.addAction(Actions.sequence(
				Actions.parallel(Actions.moveToAligned(x, y, Align.center, 0.3f, Interpolation.exp10Out), Actions.scaleTo(1, 1, .3f),

						Actions.sequence(Actions.rotateTo(180, 0.3f), Actions.rotateTo(0))

				), Actions.run(next), Actions.run(new Runnable() {
					@Override
					public void run() {
						WinBase.this.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, .03f, Interpolation.circle), Actions.scaleTo(1.f, 1.f, .03f, Interpolation.circle)));
					}
				})));
	}

	@Override
	public Action initializeHiddenAction(Action action) {
		return LeFixedActions.turnOffTheTV(null);
	}
	boolean isdoublegems = false;
	@Override
	public void show() {
		System.out.println("win base show");
		toastDiamond.setVisible(false);
		swingButtonAction.showAll();
		// settlement() also fills getGold and gameTotalGold, which the gold counter and label use
		// just below.
		starNum = settlement();
		// Read before saveStar below, so maxRecord is the previous best that this round is
		// compared against.
		maxRecord = UserData.getInstance().getStar(UserData.lvID);
		if(MessageCenter.ImmediatelyPass){// 立即通关
			MessageCenter.ImmediatelyPass = false;
			starNum = 3;
		}
		resultGold.setText("0/" + gameTotalGold);
		resultDamond.setText("x0");
		riseNumber.reset();
		goleRiseNumber.reset();
		goleRiseNumber.setActualValue(getGold);
		UserData.getInstance().saveStar(UserData.lvID, starNum);
		Info mainInfo = findInfo("groupMain");
		// groupMain is put back to its layout position on every show, so moves from an earlier
		// show (the -55 shift or the record slide) do not add up.
		findActor("groupMain").setPosition(mainInfo.x, mainInfo.y);

		Info groupWinStarsInfo = findInfo("groupWinStars");
		Group group = findActor("groupWinStars");
		group.setPosition(groupWinStarsInfo.getX(), groupWinStarsInfo.getY());
		Array<Actor> stars = group.getChildren();
		for (int i = 0; i < stars.size; i++) {
			Image image = (Image) stars.get(i);
			image.setScale(0);
			image.setColor(Color.WHITE);
			// Stars start invisible at scale 0; HitTheStars sets the real scale and position.
			image.setPosition(starsPosition[i][0], starsPosition[i][1], Align.center);
		}
		findActor("groupDiamond").setColor(1, 1, 1, 0);

		OpenGame.victoryLevel(starNum);
		OpenGame.appVictory(LeDate.getTimeFormat((int) UserData.gameTime), starNum);// 提交通关时长
		reward();
		checkshowbtn();
		OpenGame.showInterstitial("success");
		super.show();
	}

	/**
	 * Sets the button layout for the victory screen and chooses the diamond reward mode. With a
	 * new record and the double-diamond time flag set, the video button doubles the earned
	 * diamonds (isdoublegems). Otherwise it grants a fixed bonus. Without a record, the diamond
	 * group is hidden and groupMain shifts 55 left.
	 */
	private void checkshowbtn()
	{
		boolean hasVideo = OpenGame.canPlayVideo("success");
		boolean doublediamondtime = UserData.getInstance().hasjiesuanDoubleDiamondTime();
		Actor groupBtnDouble = findActor("groupBtnDouble");
		// The double button is greyed and untouchable when no rewarded video can play.
		setDoubleBtnColor(hasVideo ? Color.WHITE : Color.GRAY);
		groupBtnDouble.setVisible(true);
		findActor("btnPauseRestart").setVisible(true);
		findActor("btnPauseContinue").setVisible(true);
		findActor("btnPauseMenu").setVisible(true);
		findActor("btnRestart").setVisible(false);
		findActor("btnContinue").setVisible(false);
		findActor("btnMenu").setVisible(false);
		if(starNum > maxRecord)
		{
			System.out.println("checkshowbtn  打破记录，增加钻石");
			findActor("groupDiamond").setVisible(true);
			if(doublediamondtime)
			{
				isdoublegems = true;
				OpenGame.trackEvent(3);
				findActor("img_inc_gems").setVisible(true);
				findActor("img_gamefreegems").setVisible(false);
			}
			else
			{
				findActor("img_inc_gems").setVisible(false);
				findActor("img_gamefreegems").setVisible(true);
			}
		}
		else
		{
			OpenGame.trackEvent(6);
			isdoublegems = false;
			System.out.println("checkshowbtn 没有破记录");
			findActor("groupDiamond").setVisible(false);
			findActor("img_inc_gems").setVisible(false);
			findActor("img_gamefreegems").setVisible(true);
			findActor("groupMain").moveBy(-55,0);
		}
	}
	@Override
	public void act(float delta) {
		// Both labels are rewritten every frame, so any text set elsewhere is replaced on the next
		// act.
		resultDamond.setText("x" + (int) riseNumber.getVisualValue(delta));
		resultGold.setText((int) goleRiseNumber.getVisualValue(delta) + "/" + gameTotalGold);
		super.act(delta);
	}

	@Override
	public void initialize() {
		move = new Vector2();
		toastDiamond = findActor("groupToast");
		swingButtonAction = new SwingButtonAction(this);
		swingButtonAction.delay = 0.15f;
		swingButtonAction.addButton(this.getButton("btnMenu"));
		swingButtonAction.addButton(this.getButton("btnRestart"));
		swingButtonAction.addButton(this.getButton("btnContinue"));
		swingButtonAction.addButton(this.getButton("btnPauseMenu"));
		swingButtonAction.addButton(this.getButton("btnPauseContinue"));
		swingButtonAction.addButton(this.getButton("btnPauseRestart"));
		
		// Runs when the swinging button animation ends: fireworks stop spawning, and if a rating
		// prompt is due, the Rate dialog is shown and this window hidden.
		swingButtonAction.setEndRun(new Runnable() {
			
			@Override
			public void run() {
				fireworksGroup.removeAction(addFireworks);
				if(UserData.getInstance().showRate()) {
					Rate rate = UIUtils.obtain(Rate.class);
					Global.getScreen().dialogUi.addActor(rate);
					rate.setDialog(win);
					rate.show();
					win.setVisible(false);
				}
			}
		});
		// 设置弹出动画从自己开始
		setOrigin(Align.center);
		riseNumber = new RiseNumber(0.5f, true);
		riseNumber.setOnEndListener(new RiseNumber.EndListener() {
			@Override
			public void onEndFinish() {
			}
		});
		goleRiseNumber = new RiseNumber(0.8f, true);
		goleRiseNumber.setOnEndListener(new RiseNumber.EndListener() {
			@Override
			public void onEndFinish() {
				// The star sequence waits until the gold count-up finishes.
				HitTheStars(0, starNum, maxRecord);
			}
		});

		resultGold = findActor("fntWinGold");
		resultGold.setText("6666");
		resultDamond= findActor("fntWinDiamond");
		resultDamond.setText("x6");
		Group stars = findActor("groupWinStars");
		starsPosition = new float[stars.getChildren().size][2];
		for (int i = 0; i < starsPosition.length; i++) {
			Actor star = stars.getChildren().get(i);
			starsPosition[i][0] = star.getX(Align.center);
			starsPosition[i][1] = star.getY(Align.center);
		}
		// Fireworks get their own group so button handlers can clear and detach them in one step;
		// addCuantianhou later moves this group onto the stage.
		fireworksGroup = new Group();
		addActor(fireworksGroup);

	}

	protected void reward() {
	}

	public void setDoubleBtnColor(Color color) {
		LeButton groupBtnDouble = getButton("groupBtnDouble");
		// Compares by reference, so only the Color.WHITE constant enables touch; any other colour
		// disables it.
		if (color == Color.WHITE)
			groupBtnDouble.setTouchable(Touchable.enabled);
		else
			groupBtnDouble.setTouchable(Touchable.disabled);
		for (Actor child : groupBtnDouble.getChildren())
			child.setColor(color);
	}

	@Override
	public Action initializeShowAction(Action action) {
		return null;
	}

	@Override
	public void initializeEvent() {
		getButton("btnPauseMenu").click(new Runnable() {
			@Override
			public void run() {
				OpenGame.trackEvent(0);
				fireworksGroup.clear();
				fireworksGroup.remove();
				MyGame.getInstance().setScreen(ChooseScreen.class);
				hiddenOwn(false);
			}
		});
		getButton("btnMenu").click(new Runnable() {
			@Override
			public void run() {
				OpenGame.trackEvent(0);
				fireworksGroup.clear();
				fireworksGroup.remove();
				MyGame.getInstance().setScreen(ChooseScreen.class);
				hiddenOwn(false);
			}
		});
		getButton("btnRestart").click(new Runnable() {
			@Override
			public void run() {
				OpenGame.trackEvent(1);
				fireworksGroup.clear();
				fireworksGroup.remove();
				hiddenOwn(false);
				GameScreen gameScreen = (GameScreen) MyGame.getInstance().getScreen();
				gameScreen.hide();
				gameScreen.initGame();
				gameScreen.startGame();
			}
		});
		getButton("btnPauseRestart").click(new Runnable() {
			@Override
			public void run() {
				OpenGame.trackEvent(1);
				fireworksGroup.clear();
				fireworksGroup.remove();
				hiddenOwn(false);
				GameScreen gameScreen = (GameScreen) MyGame.getInstance().getScreen();
				gameScreen.hide();
				gameScreen.initGame();
				gameScreen.startGame();
			}
		});
		getButton("btnPauseContinue").click(new Runnable() {
			@Override
			public void run() {
				OpenGame.trackEvent(2);
				fireworksGroup.clear();
				fireworksGroup.remove();
				LifeCycleUtils.winGame(win);
			}
		});
		getButton("btnContinue").click(new Runnable() {
			@Override
			public void run() {
				OpenGame.trackEvent(2);
				fireworksGroup.clear();
				fireworksGroup.remove();
				LifeCycleUtils.winGame(win);
			}
		});
		getButton("groupBtnDouble").click(new Runnable() {
			@Override
			public void run() {
				// isdoublegems was set by checkshowbtn for this show. Clearing the stored flag
				// before the video means the double offer is used up even if no reward arrives.
				if(isdoublegems)
				{
					OpenGame.trackEvent(4);
					UserData.getInstance().setjiesuanDoubleDiamondTime(false);
					OpenGame.setRewardListener(new GameRewardListener() {
						@Override
						public void reward() {
							// Doubling: with 5 diamonds pending, 5 more are granted through bonus,
							// the target becomes 10 and the counter animates up to it.
							float addgems = riseNumber.getActualValue();
							OpenGame.bonus(addgems, Bonus.victoryVideo);
							riseNumber.setActualValue(addgems*2);
							riseNumber.start();
						}					
					});			
				}
				else
				{
					OpenGame.trackEvent(5);
					OpenGame.setRewardListener(new GameRewardListener() {
						@Override
						public void reward() {
							OpenGame.bonus(Bonus.victoryVideoDiamond, Bonus.victoryVideo);
							setGroupWinPosition(false, true, Bonus.victoryVideoDiamond);
						}					
					});
				}
				OpenGame.playVideo("success");
				// The button is greyed after one press, so the video cannot be requested twice
				// from one victory.
				setDoubleBtnColor(Color.GRAY);
			}
		});
	}

	protected void setGroupWinPosition(boolean isHint, boolean isCoin, int num) {
		if (isCoin) {
			toastDiamond.setValue(num);
			toastDiamond.show(false, null);
		} else
			toastDiamond.setVisible(false);
	}

	/**
	 * Percent of available gold collected, compared against each threshold in Constants.ratios.
	 * num becomes i + 1 for the last threshold exceeded, clamped to at least 1. For example, 30 of
	 * 40 gold gives 75. A zero total gives Infinity, or NaN when both are zero, and NaN fails
	 * every comparison, so the result is 1.
	 */
	public int settlement() {
		gameTotalGold = UserData.gameTotalGold;
		getGold =UserData.resultGold;
		float percent = getGold * 1.0f / gameTotalGold * 100.0f;
		int num = 0;
		for (int i = 0; i < Constants.ratios.length; i++) {
			if (percent > Constants.ratios[i]) {
				num = i + 1;
			}
		}
		if (num <= 1) {
			num = 1;
		}
		
		return num;
	}

	private int getDamond(int index) {
		return UserData.getInstance().getLvDiamond()[index];
	}

	private void addCuantianhou() {
		SoundManager.playSound("sounds/fireworks");
		// Spawns a pooled firework every 0.05s at the window's top-left edge, pointing down, until
		// the swing end run removes this action.
		addFireworks = Actions.forever(Actions.sequence(Actions.run(new Runnable() {
			@Override
			public void run() {
				Fireworks fireworks = Pools.obtain(Fireworks.class);
				fireworks.setPosition(0, WinBase.this.getHeight());
				fireworks.setRotation(270);
				fireworks.play();
				fireworksGroup.addActor(fireworks);
			}
		}), Actions.delay(0.05f)));
		fireworksGroup.addAction(addFireworks);
		// Adding to the stage moves the group out of this window, so the fireworks draw over the
		// stage rather than inside the panel.
		getStage().addActor(fireworksGroup);
	}

	@Override
	public boolean onBackKeyDown() {
		return true;
	}

	@Override
	public void hiddenOwn(boolean skipAction) {
		// The native ad is hidden before the superclass hides the window.
		OpenGame.hideNativeAd();
		super.hiddenOwn(skipAction);
	}

}
