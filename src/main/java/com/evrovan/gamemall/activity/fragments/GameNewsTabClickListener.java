/*
 * When its tab is tapped, moves the game-news pager to the page index fixed at construction.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.View;

class GameNewsTabClickListener implements View.OnClickListener {
    final GameNewsFragment gameNewsFragment;
    private int position;

    public GameNewsTabClickListener(GameNewsFragment gameNewsFragment, int position) {
        this.gameNewsFragment = gameNewsFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The one-argument setCurrentItem is used, so the pager slides to the page once it is laid
        // out.
        gameNewsFragment.viewPager.setCurrentItem(position);
    }
}
