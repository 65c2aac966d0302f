/*
 * Runs on the main handler once banner data is in. It binds the adapter, schedules auto-scroll
 * three seconds later, and attaches click and selection listeners around the initial selection.
 */
package com.evrovan.gamemall.activity.fragments;

class BannerSetupTask implements Runnable {

    final BannerDataCallback callback;

    BannerSetupTask(BannerDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.bannerFragment.gallery.setAdapter(this.callback.bannerFragment.adapter);
        this.callback.bannerFragment.handler.postDelayed(this.callback.bannerFragment.autoScrollTask, 3000);
        this.callback.bannerFragment.autoScrolling = true;

        this.callback.bannerFragment.gallery.setOnItemClickListener(new BannerItemClickListener(this));
        int dataSize = this.callback.bannerFragment.adapter.getDataSize();
        // start near the middle of the virtual list, aligned to the first banner
        int initialPosition = dataSize != 0 ? (Integer.MAX_VALUE / 2) - ((Integer.MAX_VALUE / 2) % dataSize) : (Integer.MAX_VALUE / 2);
        // With 3 banners, Integer.MAX_VALUE / 2 is 1073741823 and 1073741823 % 3 = 0, so the start
        // stays at 1073741823: the first banner, with room to scroll both ways.
        this.callback.bannerFragment.gallery.setSelection(initialPosition);
        this.callback.bannerFragment.gallery.setOnItemSelectedListener(new BannerPageListener(this));

    }

}
