/*
 * Receives the my-games loader's result for the update list. A non-null game list goes to
 * MyUpdateListFragment.postGames, which filters it on the main thread. A null result is dropped,
 * and a failure is only logged.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.List;

class MyUpdateListDataCallback implements TransactionCallback {
    final MyUpdateListFragment updateListFragment;

    MyUpdateListDataCallback(MyUpdateListFragment fragment) {
        updateListFragment = fragment;
    }

    @Override
    public void onSuccess(int status, String result, Object games) {
        if (games != null) {
            updateListFragment.postGames((List) games);
        }
    }

    @Override
    public void onFailure(int statusCode, String result, Object errorMsg) {
        Logger.error("updateList", "scan failed: " + result);
    }
}
