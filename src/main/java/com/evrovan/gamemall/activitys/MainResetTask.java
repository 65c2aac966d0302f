package com.evrovan.gamemall.activitys;

import java.util.TimerTask;

/**
 * When it fires, clears MainActivity's back-press count.
 */
class MainResetTask extends TimerTask {

	final MainActivity activity;

	MainResetTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.backPressCount = 0;
	}

}
