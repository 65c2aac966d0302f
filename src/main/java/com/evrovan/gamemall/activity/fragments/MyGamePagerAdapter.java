/*
 * Supplies the two my-games pages: position 0 gets a MyGameListFragment and position 1 a
 * MyUpdateListFragment, each built with its position.
 */
package com.evrovan.gamemall.activity.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;

class MyGamePagerAdapter extends FragmentPagerAdapter {


    public MyGamePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the switch in getItem, which returns null for any other position.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        ListFragment fragment = null;
        switch(position) {
            case 0:
                fragment = MyGameListFragment.newInstance(position);
                break;
            case 1:
                fragment = MyUpdateListFragment.newInstance(position);
                break;
        }
        return fragment;
    }
}
