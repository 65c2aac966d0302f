/*
 * Refills and redisplays the search screen's keyword cloud when it receives message 2.
 */
package com.evrovan.gamemall.activitys;

import android.os.Handler;
import android.os.Message;

import java.util.Random;

class SearchHandler extends Handler {

	final SearchActivity activity;

	SearchHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			activity.keywordsFlow.removeAllViews();
			activity.keywordsFlow.clearKeywords();
			activity.fillKeywords(activity.keywordsFlow, activity.keywords);
			// nextInt(10) gives 0 to 9, five even and five odd values, so show(2) and show(1) each
			// run half the time.
			Random rand = new Random();
			int r = rand.nextInt(10);
			if (r % 2 == 0)
				activity.keywordsFlow.show(2);
			else
				activity.keywordsFlow.show(1);

			break;
		}
	}

}
