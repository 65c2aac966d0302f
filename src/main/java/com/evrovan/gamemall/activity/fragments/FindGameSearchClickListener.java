/*
 * Click handler for the find-game search control: logs the tap and starts SearchActivity from the
 * fragment's activity, which is read at click time rather than stored.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.View;

import com.evrovan.gamemall.activitys.SearchActivity;
import com.evrovan.gamemall.common.Logger;

class FindGameSearchClickListener implements View.OnClickListener {
    final FindGameFragment findGameFragment;

    FindGameSearchClickListener(FindGameFragment findGameFragment)
    {
        this.findGameFragment = findGameFragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(FindGameFragment.TAG, "search....");
        SearchActivity.start(findGameFragment.getActivity());
    }
}
