/*
 * Receives GameRankTransaction's result for TopFragment. A non-null list of boards is stored on
 * the fragment and shown in its grid through a CategoryGridAdapter, and then the page is marked
 * loaded. On a null result or a failure setLoaded is never called, and a failure is only logged.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.activity.view.adpater.CategoryGridAdapter;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.List;

class TopDataCallback implements TransactionCallback {
    final TopFragment topFragment;

    TopDataCallback(TopFragment topFragment)
    {
        this.topFragment = topFragment;
    }

    @Override
    public void onSuccess(int status, String response, Object object) {
        if (object != null) {
            topFragment.boards = (List) object;
            // A board is a GameCategory, so a click opens its list like a category's.
            topFragment.gridView.setAdapter(new CategoryGridAdapter(topFragment.getActivity(), topFragment.boards));
            topFragment.setLoaded(true);
        }
    }

    @Override
    public void onFailure(int statusCode, String response, Object object) {
        Logger.error(TopFragment.TAG, "GameRankTransaction onFailure!");
    }
}
