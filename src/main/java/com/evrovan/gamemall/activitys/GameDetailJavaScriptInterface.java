/*
 * Bridge object for the game detail web view: its annotated method can be called from the page's
 * JavaScript and hands the click to the activity.
 */
package com.evrovan.gamemall.activitys;

import android.webkit.JavascriptInterface;

public class GameDetailJavaScriptInterface {
    final GameDetailActivity activity;

    public GameDetailJavaScriptInterface(GameDetailActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void recommondClick(){
        activity.sendRecommendInfo();
    }
}
