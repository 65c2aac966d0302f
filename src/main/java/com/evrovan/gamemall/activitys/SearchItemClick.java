/*
 * Runs a search for a tapped keyword.
 */
package com.evrovan.gamemall.activitys;

import android.view.View;
import android.widget.TextView;

class SearchItemClick implements View.OnClickListener {

	final SearchActivity activity;

	SearchItemClick(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be a TextView; its text is put into the search box before doSearch
		// runs.
		String text = ((TextView) v).getText().toString();
		activity.searchText.setText(text);
		activity.doSearch();
	}
}
