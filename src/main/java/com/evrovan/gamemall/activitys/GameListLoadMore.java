/*
 * Decides, each time the list asks for more, whether another category page is fetched.
 */
package com.evrovan.gamemall.activitys;

import com.evrovan.gamemall.activity.views.Callback;
import com.evrovan.gamemall.dataprovider.transaction.request.GameListRequest;
import com.evrovan.gamemall.common.Logger;

/**
 * Load-more callback. It requests the next page at offset while remaining is
 * positive.
 */
class GameListLoadMore implements Callback {

	final GameListActivity activity;
	private final String categoryId;

	GameListLoadMore(GameListActivity activity, String categoryId) {
		this.activity = activity;
		this.categoryId = categoryId;
	}

	@Override
	public void onDone() {
		if (activity.remaining > 0) {
			// The answer goes to activity.categoryListener, not to this object.
			GameListRequest glt = new GameListRequest(
					activity.categoryListener, categoryId, activity.offset);
			glt.submit(0);
		} else {
			// Nothing is left to fetch, so the list's load-more state is ended here rather than by
			// a callback.
			activity.listView.onLoadMoreComplete();
			Logger.debug(activity.logTag,
					"OnLoadMore remains:" + activity.remaining);
		}
	}
}
