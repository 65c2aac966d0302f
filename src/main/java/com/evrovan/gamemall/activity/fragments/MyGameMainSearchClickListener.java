/*
 * Click handler for the my-games search control: logs the tap and starts SearchActivity from the
 * fragment's activity, which is fetched when the click happens.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.View;

import com.evrovan.gamemall.activitys.SearchActivity;
import com.evrovan.gamemall.common.Logger;

class MyGameMainSearchClickListener implements View.OnClickListener {
    final MyGameMainFragment myGameMainFragment;

    MyGameMainSearchClickListener(MyGameMainFragment myGameMainFragment)
    {
        this.myGameMainFragment = myGameMainFragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(MyGameMainFragment.TAG, "search....");
        SearchActivity.start(myGameMainFragment.getActivity());
    }
}
