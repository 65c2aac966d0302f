/*
 * When its tab is tapped, moves the my-games pager to the page index fixed at construction.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.View;

class MyGameMainTabClickListener implements View.OnClickListener {
    final MyGameMainFragment myGameMainFragment;
    private int position;

    public MyGameMainTabClickListener(MyGameMainFragment myGameMainFragment, int position) {
        this.myGameMainFragment = myGameMainFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The one-argument setCurrentItem is used, so the change animates once the pager is laid
        // out.
        myGameMainFragment.pager.setCurrentItem(position);
    }
}
