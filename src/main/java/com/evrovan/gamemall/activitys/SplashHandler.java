/*
 * Turns SplashActivity's messages into calls: 1 opens the main page, 2 shows the guide, 3 shows
 * loading and starts preloading. Other codes do nothing.
 */
package com.evrovan.gamemall.activitys;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.activity.gotoMain();
			break;
		case 2:
			this.activity.showGuide();
			break;
		case 3:
			this.activity.showLoadingAndPreload();
			break;
		}
		super.handleMessage(msg);
	}
}
