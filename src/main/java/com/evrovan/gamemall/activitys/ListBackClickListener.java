/*
 * Back listener typed for ListActivity: a click finishes the list activity it was built with.
 */
package com.evrovan.gamemall.activitys;

import android.app.ListActivity;
import android.view.View;

/**
 * The head's back button of a list screen: closes the screen.
 */
class ListBackClickListener implements View.OnClickListener {

	final ListActivity activity;

	ListBackClickListener(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
