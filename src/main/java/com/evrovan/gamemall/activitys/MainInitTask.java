/*
 * Runnable that has NetDataProvider request data for the main activity it holds.
 */
package com.evrovan.gamemall.activitys;

import com.evrovan.gamemall.dataprovider.NetDataProvider;

class MainInitTask implements Runnable {

	final MainActivity activity;

	MainInitTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		NetDataProvider.getInstance().requestData(activity);
	}

}
