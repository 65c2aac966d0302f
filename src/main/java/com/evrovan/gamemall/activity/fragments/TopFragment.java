/*
 * Loads the rank boards by submitting a GameRankTransaction with loadCallback; TopDataCallback
 * fills boards and the grid. The callback is made once per fragment and reused for every load.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;
import com.evrovan.gamemall.dataprovider.transaction.GameRankTransaction;

import java.util.List;

/**
 * Page 2 of the find-games tab: the rank boards, shown like the category grid.
 */
public class TopFragment extends BaseGridFragment {

    public static final String TAG = TopFragment.class.getSimpleName();
    public TransactionCallback loadCallback = new TopDataCallback(this);
    List boards;

    @Override
    public void loadData() {
        new GameRankTransaction(loadCallback).submit(0);
    }
}
