package com.evrovan.gamemall.activitys;

import android.webkit.JavascriptInterface;

public class GameDetailActivity$JavaScriptInterface {
    final GameDetailActivity activity;

    public GameDetailActivity$JavaScriptInterface(GameDetailActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void recommondClick(){
        activity.sendRecommendInfo();
    }
}
