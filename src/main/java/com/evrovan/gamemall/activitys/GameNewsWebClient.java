package com.evrovan.gamemall.activitys;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrovan.gamemall.dataprovider.transaction.PageViewTransaction;
import com.evrovan.gamemall.common.Logger;

/**
 * WebView client for news and guide content pages.
 */
class GameNewsWebClient extends WebViewClient {

	final GameNewsActivity activity;

	GameNewsWebClient(GameNewsActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap icon) {
	}

	@Override
	public void onPageFinished(WebView webView, String url) {

		Logger.debug("gameInfo", "gameInfo,pageFinished");
		activity.hasLoaded = true;

		// GameNewsLoadCallback sets lookupAnswered to true once the game lookup has answered, whether or
		// not it found a game. The loading view is hidden here only if that already happened.
		if (activity.hasLoaded && activity.lookupAnswered) {
			Logger.debug("gameInfo", "gameInfo,setVisibleFromPageFinished");
			activity.loadingView.setVisibility(View.GONE);
		}

		//发送页面pv
		if (GameNewsActivity.isNews) {
			// isNews picks the news tags; otherwise the guide tags are sent.
			new PageViewTransaction(null, GameNewsActivity.launchContext,"xinwenxiangqing", "new_xq_uv")
					.load();

		} else {
			new PageViewTransaction(null, GameNewsActivity.launchContext,"gongluexiangqing", "gl_xq_uv")
					.load();

		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Links open in this same WebView rather than an external browser.
		webView.loadUrl(url);
		return true;
	}

}
