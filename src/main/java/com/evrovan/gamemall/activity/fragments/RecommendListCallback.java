/*
 * Connects NetDataProvider's list delivery to the recommend page: each loaded list is wrapped in a
 * RecommendListTask and posted through the fragment's poster instead of being applied directly.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.dataprovider.callback.ListCallback;

import java.util.List;

class RecommendListCallback implements ListCallback {
    final RecommendFragment recommendFragment;

    RecommendListCallback(RecommendFragment recommendFragment)
    {
        this.recommendFragment = recommendFragment;
    }

    @Override
    public void onListLoaded(List result) {
        // Views are touched only in RecommendListTask, on the main thread.
        recommendFragment.poster.post(new RecommendListTask(recommendFragment, result));
    }
}
