/*
 * Starts a search on the search screen when the keyboard's search action is used.
 */
package com.evrovan.gamemall.activitys;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorAction implements TextView.OnEditorActionListener {

	final SearchActivity activity;

	SearchEditorAction(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action is consumed. Returning false lets other actions, such as done or
		// next, get their default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.doSearch();
			return true;
		} else {
			return false;
		}
	}
}
