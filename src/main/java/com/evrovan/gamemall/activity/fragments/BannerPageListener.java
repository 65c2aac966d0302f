/*
 * Keeps the banner dots in step with the gallery. On each selection it resets the dot of the
 * previously selected banner and highlights the new one, turning virtual positions into dot
 * indices with modulo the data size.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.kuku.youxizx.R;

class BannerPageListener implements AdapterView.OnItemSelectedListener {

        /**
         * Holds the last virtual position. Because it starts at 0, the first callback clears dot
         * 0.
         */
        int selectedPosition;
        final BannerSetupTask setupTask;

    BannerPageListener(BannerSetupTask setupTask)
    {
        this.setupTask = setupTask;
        selectedPosition = 0;
    }

        @Override
        public void onItemSelected(AdapterView parent, View view, int position,
                                   long id) { //change the dot when page changed
            ((View) setupTask.callback.bannerFragment.dotViews.get(selectedPosition % setupTask.callback.bannerFragment.adapter.getDataSize())).setBackgroundResource(R.drawable.banner_dot_normal);
            ((View) setupTask.callback.bannerFragment.dotViews.get(position % setupTask.callback.bannerFragment.adapter.getDataSize())).setBackgroundResource(R.drawable.banner_dot_focused);
            selectedPosition = position;
        }

        @Override
        public void onNothingSelected(AdapterView parent) {

        }
}
