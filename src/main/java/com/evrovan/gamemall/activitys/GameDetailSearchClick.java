/*
 * Opens the search screen when the game detail page's search control is clicked, logging the click
 * first.
 */
package com.evrovan.gamemall.activitys;

import android.view.View;

import com.evrovan.gamemall.common.Logger;

class GameDetailSearchClick implements View.OnClickListener {

	final GameDetailActivity activity;

	GameDetailSearchClick(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Logger.debug(GameDetailActivity.logTag, "search....");
		SearchActivity.start(activity);
	}
}
