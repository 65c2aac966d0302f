/*
 * Tab content factory that returns a fresh, empty View with zero minimum size for every tab, so
 * the TabHost itself shows nothing.
 */
package com.evrovan.gamemall.activitys;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * The empty content of a tab; TabManager shows the tab's fragment in its own container.
 */
class DummyTabContentFactory implements TabHost.TabContentFactory {

	private final Context context;

	DummyTabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		// The tag is ignored; each call makes a new view.
		View v = new View(context);
		v.setMinimumWidth(0);
		v.setMinimumHeight(0);
		return v;
	}
}
