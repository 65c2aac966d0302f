/*
 * Handles the answer to a topic request for the game list screen.
 */
package com.evrovan.gamemall.activitys;

import android.view.View;
import android.widget.Toast;

import com.evrovan.gamemall.activity.view.adpater.GameListAdapter;
import com.evrovan.gamemall.dataprovider.entity.GameNewsPage;
import com.evrovan.gamemall.dataprovider.manager.AppDataManager;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

/**
 * Shows a topic's games. It sets a new adapter instead of appending, and takes the title from the
 * topic.
 */
class GameListDataCallback implements TransactionCallback {

	final GameListActivity activity;

	GameListDataCallback(GameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, String message, Object data) {
		if (data != null) {
			GameNewsPage page = (GameNewsPage) data;
			// gameList is replaced, and the new adapter gets the launch type stored on
			// GameListActivity.
			activity.gameList = page.getGames();
			activity.listView
					.setAdapter(new GameListAdapter(activity, activity.inflater,
							activity.gameList, AppDataManager.getInstance().getImageLoader(), GameListActivity.launchType));
			// The loading view is hidden only on a success that carries data; a failure or a null
			// result leaves it shown.
			activity.loadingView.setVisibility(View.GONE);
			activity.titleView.setText(page.title);
		}
	}

	@Override
	public void onFailure(int code, String message, Object data) {
		// The failure message comes from the request and is shown as a long toast.
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
