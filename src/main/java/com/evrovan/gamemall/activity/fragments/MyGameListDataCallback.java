/*
 * Builds the my-games list from a transaction. The result, or an empty list when it is null,
 * becomes the GameListManager's list, head games are inserted in front, and the list goes to the
 * fragment through postGames. On failure the manager's list is posted unchanged.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.dataprovider.GameListManager;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.ArrayList;

class MyGameListDataCallback implements TransactionCallback {
    final MyGameListFragment myGameListFragment;

    MyGameListDataCallback(MyGameListFragment myGameListFragment)
    {
        this.myGameListFragment = myGameListFragment;
    }

    @Override
    public void onSuccess(int status, String result, Object games) {
        if (games != null) {
            myGameListFragment.games = (ArrayList) games;
        } else {
            // A null result becomes an empty list, so the manager and the later size calls always
            // get a list.
            myGameListFragment.games = new ArrayList<>();
        }

        //set my games list
        GameListManager.getInstance().setGameList(myGameListFragment.games);
        GameListManager.getInstance().getGameList().addAll(0, GameListManager.getInstance().getHeadGames());
        myGameListFragment.postGames(GameListManager.getInstance().getGameList());
    }

    /**
     * Failure posts the manager's list as it stands, so the loading view goes.
     */
    @Override
    public void onFailure(int statusCode, String result, Object errorMsg) {
        myGameListFragment.postGames(GameListManager.getInstance().getGameList());
    }
}
