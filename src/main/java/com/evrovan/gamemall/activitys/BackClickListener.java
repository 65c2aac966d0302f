/*
 * Click listener that finishes the activity it was built with, which it holds for its own
 * lifetime.
 */
package com.evrovan.gamemall.activitys;

import android.app.Activity;
import android.view.View;

/**
 * The head's back button: closes the screen.
 */
class BackClickListener implements View.OnClickListener {

	final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
