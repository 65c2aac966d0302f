/*
 * Runnable that sets the main activity's back-press count back to zero when it runs.
 */
package com.evrovan.gamemall.activitys;

class MainResetTask implements Runnable {

	final MainActivity activity;

	MainResetTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.backPressCount = 0;
	}

}
