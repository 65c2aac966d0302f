/*
 * Stops the outer SoViewPager from paging while a finger is on the banner. It clears the static
 * scrollEnabled flag on down and sets it again on up or cancel.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.MotionEvent;
import android.view.View;

import com.evrovan.gamemall.activity.views.SoViewPager;

class BannerTouchListener implements View.OnTouchListener { // disables SoViewPager scrolling while the banner is being touched
    final BannerFragment bannerFragment;

    BannerTouchListener(BannerFragment bannerFragment)
    {
        this.bannerFragment = bannerFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SoViewPager.scrollEnabled = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            SoViewPager.scrollEnabled = true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            SoViewPager.scrollEnabled = true;
        }
        // Returning false leaves the touch unconsumed, so the gallery still gets it for swipes and
        // clicks.
        return false;
    }
}
