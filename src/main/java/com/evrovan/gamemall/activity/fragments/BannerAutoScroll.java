/*
 * A task that posts itself again: each run moves the banner gallery forward one position. Clearing
 * autoScrolling stops the chain after the next run, because that run then skips its four-second
 * repost.
 */
package com.evrovan.gamemall.activity.fragments;

/**
 * Moves the banner gallery to the next banner, then posts itself again while auto-scroll is on.
 */
class BannerAutoScroll implements Runnable {
    final BannerFragment bannerFragment;

    BannerAutoScroll(BannerFragment bannerFragment)
    {
        this.bannerFragment = bannerFragment;
    }

    @Override
    public void run() {
        bannerFragment.gallery.setSelection(bannerFragment.gallery.getSelectedItemPosition() + 1);
        if (bannerFragment.autoScrolling) {
            bannerFragment.handler.postDelayed(this, 4000);
        }
    }
}
