/*
 * Appends each page of a category's games to the game list screen and advances its paging state.
 */
package com.evrovan.gamemall.activitys;

import android.view.View;
import android.widget.Toast;

import com.evrovan.gamemall.dataprovider.entity.GameListPage;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

class GameListLoadCallback implements TransactionCallback {

	final GameListActivity activity;

	GameListLoadCallback(GameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, String message, Object data) {
		if (data != null) {
			GameListPage page = (GameListPage) data;
			activity.gameList = page.getGames();
			// remaining is what GameListLoadMore checks before asking for another page.
			activity.remaining = page.getRemaining();
			activity.loadedItems.addAll(activity.gameList);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadMoreComplete();
			// The offset grows by the full page size, whatever the page held: from 0 with a page
			// size of 20 it becomes 20.
			activity.offset = activity.offset + GameApplication.maxPageSize;
		}
		// Runs even when data is null, unlike a failure, which leaves the loading view and the
		// load-more state as they are.
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(int code, String message, Object data) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
