/*
 * Closes the game list screen when its back control is clicked.
 */
package com.evrovan.gamemall.activitys;

import android.view.View;

class GameListBackClick implements View.OnClickListener {

	final GameListActivity activity;

	GameListBackClick(GameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
