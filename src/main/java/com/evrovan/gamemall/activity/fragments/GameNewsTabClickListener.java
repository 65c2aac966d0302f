package com.evrovan.gamemall.activity.fragments;

import android.view.View;

class GameNewsTabClickListener implements View.OnClickListener {
    final GameNewsFragment gameNewsFragment;
    private int position;

    public GameNewsTabClickListener(GameNewsFragment gamenewsfragment, int pos) {
        gameNewsFragment = gamenewsfragment;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // The one-argument setCurrentItem animates the switch once the pager has been laid out.
        gameNewsFragment.viewPager.setCurrentItem(position);
    }
}
