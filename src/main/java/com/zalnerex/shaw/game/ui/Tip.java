/*
 * Help overlay that pauses the game while shown. The show action sets MessageCenter.gamePause
 * true, while the hide action and a click anywhere on the overlay set it false; the click also
 * hides the overlay through hiddenOwn(true). setTip picks which named child tip is visible
 * alongside the tipBG background.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zalnerex.shaw.game.MessageCenter;
import com.twopear.gdx.psd.PsdUISecondaryUI;
import com.twopear.gdx.utils.DeBug;

/**
 * 引导(帮助)
 *
 */
public class Tip extends PsdUISecondaryUI{

	public Tip() {
		super("Tip.pson");
		
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				hiddenOwn(true);
				
				MessageCenter.gamePause = false;    //修改游戏状态
			}
		});//退出监听
	}

	@Override
	public void statementUI() {}

	@Override
	public void initialize() {}

	@Override
	public void initializeEvent() {}
	/***
	 * 设置选中的帮助
	 * @param tipName
	 */
	public void setTip(String tipName){
		DeBug.Log(getClass(), "选中的帮助---：" + tipName);
		
		// A named child stays visible only if it is the requested tip or tipBG, and unnamed
		// children keep their visibility; a name matching no child leaves just the background.
		for(Actor actor : getChildren()){
			String name = actor.getName();
			if(name != null)
				actor.setVisible(name.equals(tipName) || name.equals("tipBG")); //背景以及当前提示信息
		}
	}
	@Override
	public void addActor(Actor actor) {
		super.addActor(actor);
		DeBug.Log(getClass(), "          引导中添加的演员：" + actor.getName());
	}

	@Override
	public Action initializeShowAction(Action action) {
		// Both actions ignore the passed action and return a single run action, so showing or
		// hiding only flips the pause flag.
		return Actions.run(new Runnable() {
			@Override
			public void run() {
				MessageCenter.gamePause = true;
			}
		});//设置游戏状态
	}
	@Override
	public Action initializeHiddenAction(Action action) {
		return Actions.run(new Runnable() {
			@Override
			public void run() {
				MessageCenter.gamePause = false;
			}
		});	//关闭状态
	}

}
