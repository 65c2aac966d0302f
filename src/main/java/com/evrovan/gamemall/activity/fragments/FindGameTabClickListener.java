/*
 * When a tab is tapped, switches the find-game pager to the page index fixed at construction.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.View;

class FindGameTabClickListener implements View.OnClickListener {
    final FindGameFragment findGameFragment;
    private int position;

    public FindGameTabClickListener(FindGameFragment findGameFragment, int position) {
        this.findGameFragment = findGameFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passing false jumps to the page without the slide animation.
        findGameFragment.viewPager.setCurrentItem(position, false);
    }
}
