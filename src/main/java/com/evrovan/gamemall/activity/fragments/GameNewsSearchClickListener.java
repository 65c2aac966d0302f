/*
 * Click handler for the game-news search control: logs the tap and starts SearchActivity from the
 * fragment's activity, which is fetched at each click.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.View;

import com.evrovan.gamemall.activitys.SearchActivity;
import com.evrovan.gamemall.common.Logger;

class GameNewsSearchClickListener implements View.OnClickListener {
    final GameNewsFragment gameNewsFragment;

    GameNewsSearchClickListener(GameNewsFragment gameNewsFragment)
    {
        this.gameNewsFragment = gameNewsFragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(GameNewsFragment.TAG, "search....");
        SearchActivity.start(gameNewsFragment.getActivity());
    }
}
