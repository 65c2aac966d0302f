/*
 * Forwards clicks on the download bar's two buttons to DownloadBar.onButtonClick, which tells the
 * buttons apart.
 */
package com.evrovan.gamemall.activity.views;

import android.view.View;

/**
 * Hands a click on the download bar's action or cancel button to the bar.
 */
class DownloadBarClick implements View.OnClickListener {

    final DownloadBar bar;

    DownloadBarClick(DownloadBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.onButtonClick(v);
    }
}
