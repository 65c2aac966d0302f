/*
 * Fetches the guides by submitting a NewsListRequest with the news flag false;
 * NewsListDataCallback shows the result.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.dataprovider.transaction.request.NewsListRequest;

/**
 * The guides of the news tab; a click opens the guide's page.
 */
public class RaiderListFragment extends BaseListFragment {

    @Override
    public void loadData() {
        new NewsListRequest(new NewsListDataCallback(this, false), false, 0).submit(0);
    }
}
