/*
 * Supplies the four pages of the find-game pager. getItem creates a new fragment for each
 * position: recommend, category, top and topic.
 */
package com.evrovan.gamemall.activity.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.evrovan.gamemall.common.Logger;

class FindGamePagerAdapter extends FragmentPagerAdapter {

    public FindGamePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem, which returns null for any other position.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        Logger.debug(FindGameFragment.TAG, "getItem:" + position);
        Fragment fragment = null;
        if (position == 0) {
            fragment = new RecommendFragment();
        } else if (position == 1) {
            fragment = new CategoryFragment();
        } else if (position == 2) {
            fragment = new TopFragment();
        } else if (position == 3) {
            fragment = new TopicFragment();
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only defers to FragmentPagerAdapter, which calls getItem just for positions that have no
        // fragment in the manager yet.
        return super.instantiateItem(container, position);
    }


}
