/*
 * Shows one news or guide article in a WebView and looks up the game it names. open stores the
 * item, the news-or-guide flag and the calling context in static fields and starts the page.
 * onCreate reads them, loads the matching content URL by the item's id and requests the game by
 * name. The download bar starts invisible, and hasLoaded and lookupAnswered start false on each
 * creation.
 */
package com.evrovan.gamemall.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.activity.views.DownloadBar;
import com.evrovan.gamemall.dataprovider.entity.NewsItem;
import com.evrovan.gamemall.dataprovider.transaction.request.NewsGameRequest;

public class GameNewsActivity extends BaseActivity {

    private WebView webView;
    View loadingView;
    private View backButton;
    private TextView titleView;
    DownloadBar downloadBar;

    private WebViewClient webViewClient = new GameNewsWebClient(this);
    private static NewsItem newsItem;

    static Context launchContext;
    static Boolean isNews;
    Boolean hasLoaded;
    Boolean lookupAnswered;


    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hasLoaded = false;
        lookupAnswered = false;

        setContentView(R.layout.game_news_activity);
        findViewById(R.id.head_back_search).setOnClickListener(
                new GameNewsSearchClick(this));
        downloadBar = (DownloadBar) findViewById(R.id.app_download);
        // INVISIBLE keeps the bar's space in the layout while it is hidden, unlike GONE.
        downloadBar.setVisibility(View.INVISIBLE);
        webView = (WebView) findViewById(R.id.game_detail_web_view);
        loadingView = findViewById(R.id.page_loading);

        // 后退按钮
        backButton = findViewById(R.id.head_back_button);
        backButton.setOnClickListener(backClickListener);
        // 标题显示内容
        titleView = (TextView) findViewById(R.id.head_back_title);
        titleView.setText(newsItem.getTitle());

        @SuppressWarnings("deprecation")
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 不使用缓存，总是从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSavePassword(false);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        // isNews picks the content path: true loads the news URL and false the guide URL, both
        // keyed by the item id as a string.
        if (isNews) {
            webView.loadUrl(UrlPaths.buildNewsContentUrl("" + newsItem.getId()));
        } else {
            webView.loadUrl(UrlPaths.buildGuideContentUrl("" + newsItem.getId()));
        }

        // open replaces a null game name with the text "null" before starting the page, so that
        // text is what the request receives then.
        new NewsGameRequest(new GameNewsLoadCallback(this), newsItem.getGameName()).submit(0);
    }

    public static void open(Context context, NewsItem item,
                            Boolean isNews) {

        GameNewsActivity.isNews = isNews;
        newsItem = item;
        // A null source or game name becomes the literal text "null", so later reads such as
        // getGameName return a string instead of null.
        if (newsItem.getSource() == null) {
            newsItem.setSource("null");
        }
        if (newsItem.getGameName() == null) {
            newsItem.setGameName("null");
        }

        launchContext = context;
        context.startActivity(new Intent(context, GameNewsActivity.class));
    }

}
