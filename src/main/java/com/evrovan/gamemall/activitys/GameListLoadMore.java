package com.evrovan.gamemall.activitys;

import com.evrovan.gamemall.activity.views.Callback;
import com.evrovan.gamemall.dataprovider.transaction.request.GameListRequest;
import com.evrovan.gamemall.common.Logger;

/**
 * Load-more callback. It requests the next page at pageNumber while page (items remaining) is
 * positive.
 */
class GameListLoadMore implements Callback {

	final GameListActivity activity;
	private final String keyword;

	GameListLoadMore(GameListActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void onDone() {
		if (activity.page > 0) {
			GameListRequest glt = new GameListRequest(
					activity.categoryListener, keyword, activity.pageNumber);
			glt.submit(0);
		} else {
			// Nothing remains, so end the load-more state and the footer stops waiting.
			activity.listView.onLoadMoreComplete();
			Logger.debug(activity.logTag,
					"OnLoadMore remains:" + activity.page);
		}
	}
}
