/*
 * Fetches the news by submitting a NewsListRequest in news mode; NewsListDataCallback fills the
 * list when it completes.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.dataprovider.transaction.request.NewsListRequest;

/**
 * The news of the news tab; a click opens the article's page.
 */
public class NewsListFragment extends BaseListFragment {

    @Override
    public void loadData() {
        new NewsListRequest(new NewsListDataCallback(this, true), true, 0).submit(0);
    }
}
