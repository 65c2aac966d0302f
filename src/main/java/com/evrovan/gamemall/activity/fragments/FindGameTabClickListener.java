package com.evrovan.gamemall.activity.fragments;

import android.view.View;

class FindGameTabClickListener implements View.OnClickListener {
    final FindGameFragment findGameFragment;
    private int position;

    public FindGameTabClickListener(FindGameFragment findgamefragment, int pos) {
        findGameFragment = findgamefragment;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // false jumps to the tab's page without the smooth-scroll animation.
        findGameFragment.viewPager.setCurrentItem(position, false);
    }
}
