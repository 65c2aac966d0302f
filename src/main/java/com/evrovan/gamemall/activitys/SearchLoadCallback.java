package com.evrovan.gamemall.activitys;

import com.evrovan.gamemall.dataprovider.LocalGameList;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.List;

class SearchLoadCallback implements TransactionCallback {

	final SearchActivity activity;

	SearchLoadCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, String message, Object data) {
		// Null or empty lists are ignored, so earlier keywords stay. The list is also shared
		// through LocalGameList.recommendKeywords.
		if (data != null && ((List) data).size() > 0) {
			activity.keywords = (List) data;
			LocalGameList.recommendKeywords = activity.keywords;
			activity.isReady = true;
			// Message 2 makes SearchHandler redraw the keywords.
			activity.uiHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onFailure(int code, String message, Object data) {
	}

}
