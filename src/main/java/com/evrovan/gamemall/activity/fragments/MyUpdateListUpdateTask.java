/*
 * Runs on the main thread after MyUpdateListFragment.postGames. It filters the portal games,
 * replaces the contents of the fragment's games list, and hides the loading view.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.View;

import com.evrovan.gamemall.activity.view.adpater.UpdateListAdapter;
import com.evrovan.gamemall.dataprovider.manager.AppDataManager;

import java.util.List;

/**
 * Refills the update list with the newer games among the portal games given.
 */
class MyUpdateListUpdateTask implements Runnable {
    private final List portalGames;
    final MyUpdateListFragment updateListFragment;

    MyUpdateListUpdateTask(MyUpdateListFragment fragment, List portalGames) {
        updateListFragment = fragment;
        this.portalGames = portalGames;
    }

    @Override
    public void run() {
        List newer = MyUpdateListFragment.newerGames(portalGames);
        // The list is cleared and refilled rather than replaced because the adapter holds this
        // same List object, so notifyDataSetChanged shows the new contents.
        updateListFragment.games.clear();
        updateListFragment.games.addAll(newer);
        updateListFragment.loadingView.setVisibility(View.GONE);
        // The first result creates the adapter; later results only refresh it.
        if (updateListFragment.getListAdapter() == null) {
            updateListFragment.setListAdapter(new UpdateListAdapter(updateListFragment.inflater,
                    updateListFragment.games, AppDataManager.getInstance().getImageLoader()));
        } else {
            ((UpdateListAdapter) updateListFragment.getListAdapter()).notifyDataSetChanged();
        }
    }
}
