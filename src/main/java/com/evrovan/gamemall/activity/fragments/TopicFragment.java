/*
 * Loads the topics by submitting a GameListTransaction with loadCallback; TopicDataCallback stores
 * them in topics and fills the list. The callback is made once per fragment and reused for every
 * load.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;
import com.evrovan.gamemall.dataprovider.transaction.GameListTransaction;

import java.util.List;

/**
 * Page 3 of the find-games tab: the topics; a click opens the topic's game list.
 */
public class TopicFragment extends BaseListFragment {

    public static final String TAG = TopicFragment.class.getSimpleName();
    public TransactionCallback loadCallback = new TopicDataCallback(this);
    List topics;

    @Override
    public void loadData() {
        new GameListTransaction(loadCallback).submit(0);
    }
}
