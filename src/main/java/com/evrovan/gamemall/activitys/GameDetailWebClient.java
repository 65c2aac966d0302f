package com.evrovan.gamemall.activitys;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrovan.gamemall.dataprovider.transaction.GameDetailTransaction;

/**
 * WebView client for the game detail page. Every page start also loads the game data for the
 * download bar.
 */
class GameDetailWebClient extends WebViewClient {

	final GameDetailActivity activity;

	GameDetailWebClient(GameDetailActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {

		activity.loadingView.setVisibility(View.GONE);

		// firstPage is one-shot. It skips the tag reset for a single finished page and is then
		// cleared.
		if (!activity.firstPage) {
			GameDetailActivity.sourceTag = "xiangqing";
			activity.downloadBar.setStatisticsTags(GameDetailActivity.sourceTag, GameDetailActivity.sourceTag);
		}
		activity.firstPage = false;
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap icon) {
		// The game id is the last path segment before ".html": ".../game/webview/123.html" gives
		// "123". A page whose last segment has no ".html" (a followed link) names no game, and the
		// bar keeps the game it shows.
		int start = url.lastIndexOf("/") + 1;
		if (url.indexOf(".html", start) < 0) {
			return;
		}
		String gid = url
				.substring(start, url.indexOf(".html", start));
		// The bar stays hidden until GameDetailLoadCallback shows it.
		activity.downloadBar.setVisibility(View.INVISIBLE);
		GameDetailTransaction glt = new GameDetailTransaction(
				new GameDetailLoadCallback(this), gid);
		glt.submit(0);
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
