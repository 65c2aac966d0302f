/*
 * Supplies the two news pages, the raider list at 0 and the news list at 1. It caches each
 * fragment it creates, so repeat getItem calls for a position return the same instance.
 */
package com.evrovan.gamemall.activity.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class NewsPagerAdapter extends FragmentPagerAdapter {

    private RaiderListFragment raiderListFragment;
    private NewsListFragment newsListFragment;

    public NewsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {

        BaseListFragment fragment = null;
        switch(position) {
            case 0:
                // The cache lives only in this adapter; FragmentPagerAdapter itself asks getItem
                // only for positions that have no fragment in the manager.
                if (this.raiderListFragment == null) {
                    this.raiderListFragment = new RaiderListFragment();
                }
                fragment = raiderListFragment;
                break;
            case 1:
                if (this.newsListFragment == null) {
                    this.newsListFragment = new NewsListFragment();
                }
                fragment = newsListFragment;
                break;
        }
        return fragment;
    }
}
