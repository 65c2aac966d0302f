/*
 * Shows a game list in the my-games fragment. It hides the loading view, then either creates a
 * MyGameListAdapter over the list on the first run or, after that, only notifies the existing
 * adapter.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.View;

import com.evrovan.gamemall.activity.view.adpater.MyGameListAdapter;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.manager.AppDataManager;

import java.util.List;

class MyGameListUpdateTask implements Runnable {
    private final List games;
    final MyGameListFragment myGameListFragment;

    MyGameListUpdateTask(MyGameListFragment myGameListFragment, List games)
    {
        this.myGameListFragment = myGameListFragment;
        this.games = games;
    }

    @Override
    public void run() {
        myGameListFragment.loadingView.setVisibility(View.GONE);
        Logger.debug("mygameList", "size" +  games.size());
        if(myGameListFragment.getListAdapter() == null){
            // Later runs do not swap in their own list; they only refresh the adapter, which keeps
            // the list it was given on the first run.
            myGameListFragment.setListAdapter(new MyGameListAdapter(myGameListFragment.inflater,
                    games , AppDataManager.getInstance().getImageLoader()));
        }else {
            ((MyGameListAdapter)myGameListFragment.getListAdapter()).notifyDataSetChanged();
        }
    }
}
