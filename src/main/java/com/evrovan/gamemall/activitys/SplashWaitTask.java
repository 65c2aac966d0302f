package com.evrovan.gamemall.activitys;

class SplashWaitTask implements Runnable {

	final SplashActivity activity;

	SplashWaitTask(SplashActivity activity) {
		this.activity = activity;
	}

	// Polls until the application holds exactly one pending entry, then opens the main page,
	// unless the splash was left (Back) meanwhile
	@Override
	public void run() {
		// wait needs this object's monitor, hence synchronized. Checks every 200 ms and ignores
		// interrupts, so the loop ends only at a size of exactly 1 or once the splash finishes.
		synchronized (this) {
			while (GameApplication.pendingQueue.size() != 1 && !activity.isFinishing()) {
				try {
					wait(200);
				} catch (InterruptedException e) {
				}
			}
		}
		if (GameApplication.pendingQueue.size() == 1 && !activity.isFinishing()) {
			// Message 1 makes SplashHandler call gotoMain.
			this.activity.handler.sendEmptyMessage(1);
		}
	}
}
