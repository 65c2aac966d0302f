/*
 * Opens the search screen when the game news page's search control is clicked, logging the click
 * first.
 */
package com.evrovan.gamemall.activitys;

import android.view.View;

import com.evrovan.gamemall.common.Logger;

class GameNewsSearchClick implements View.OnClickListener {

	final GameNewsActivity activity;

	GameNewsSearchClick(GameNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Logger.debug(GameNewsActivity.logTag, "search....");
		SearchActivity.start(activity);
	}
}
