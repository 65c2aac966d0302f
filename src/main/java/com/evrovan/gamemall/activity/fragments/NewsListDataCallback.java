/*
 * Completes a NewsListRequest for NewsListFragment or RaiderListFragment. On a non-null result it
 * installs a NewsListAdapter and a NewsItemClickListener that carries the same news flag, then
 * marks the fragment loaded.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.activity.view.adpater.NewsListAdapter;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.List;

/**
 * Shows the guides (news false) or the news (true) of a list fragment, or its refresh page when
 * the request fails.
 */
class NewsListDataCallback implements TransactionCallback {
    final BaseListFragment listFragment;
    private final boolean news;

    NewsListDataCallback(BaseListFragment fragment, boolean news) {
        listFragment = fragment;
        this.news = news;
    }

    @Override
    public void onSuccess(int status, String result, Object items) {
        if (items != null) {
            listFragment.listView.setAdapter(new NewsListAdapter(listFragment.appContext, (List) items));
            listFragment.listView.setOnItemClickListener(new NewsItemClickListener(listFragment, news));
            listFragment.setLoaded(true);
        } else {
            // A success with no items is handled like a failure, so the fragment shows its refresh
            // page.
            listFragment.setLoaded(false);
        }
    }

    @Override
    public void onFailure(int statusCode, String result, Object errorMsg) {
        Logger.error(BaseListFragment.TAG, "news list failed: " + result);
        // A failed request also shows the refresh page, after the response text is logged.
        listFragment.setLoaded(false);
    }
}
