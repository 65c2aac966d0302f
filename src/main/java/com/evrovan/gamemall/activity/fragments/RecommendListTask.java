/*
 * Applied on the main thread: stores the recommended games on the fragment, sets a new
 * GameListAdapter over them, and marks the page loaded. A new adapter is made for each delivery,
 * so each list from NetDataProvider replaces the one shown before.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.activity.view.adpater.GameListAdapter;
import com.evrovan.gamemall.dataprovider.manager.AppDataManager;

import java.util.List;

class RecommendListTask implements Runnable {
    private final List games;
    final RecommendFragment recommendFragment;

    RecommendListTask(RecommendFragment recommendFragment, List games)
    {
        this.recommendFragment = recommendFragment;
        this.games = games;
    }

    @Override
    public void run() {
        recommendFragment.games = games;
        // launchType 0: clicks report the recommend page's source, xq_tj_down.
        recommendFragment.listView.setAdapter(new GameListAdapter(recommendFragment.getActivity(), recommendFragment.inflater,
                games, AppDataManager.getInstance().getImageLoader(), 0));
        recommendFragment.setLoaded(true);
    }
}
