/*
 * Shows one game's detail page in a WebView, with a download bar tagged with the same game.
 * Callers start it through launch or launchWithSource, which store the game, and optionally a
 * source tag, in static fields that onCreate reads. The tag feeds the download bar's statistics
 * until the page is destroyed. A JavaScript interface named gamemall lets the loaded page call
 * back into the activity.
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
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.transaction.PageViewTransaction;

public class GameDetailActivity extends BaseActivity {
    private WebView webView;
    View loadingView;
    private View backButton;
    private TextView titleView;
    DownloadBar downloadBar;
    static String sourceTag;

    // 将要显示详细信息的游戏
    private static Game currentGame;
    Boolean firstPage = true;

    /**
     * Built when the activity is constructed with this activity, so it exists before onCreate
     * attaches it to the WebView.
     */
    private WebViewClient webViewClient = new GameDetailWebClient(this);

    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_detail_activity);
        // 搜索事件
        findViewById(R.id.head_back_search).setOnClickListener(
                new GameDetailSearchClick(this));
        downloadBar = (DownloadBar) findViewById(R.id.app_download);
        // currentGame must be set by launch() or launchWithSource() before this runs. A recreated
        // page, perhaps in a new process where currentGame is null, takes the game its intent holds.
        if (savedInstanceState != null) {
            currentGame = (Game) getIntent().getSerializableExtra("game");
        }
        downloadBar.setTag(currentGame);
        //传入来源字符串
        if (sourceTag != null) {
            // Statistics tags are set only when a source tag was given; onDestroy clears the tag
            // again.
            downloadBar.setStatisticsTags("xiangqing", sourceTag);
        }
        webView = (WebView) findViewById(R.id.game_detail_web_view);
        loadingView = findViewById(R.id.page_loading);

        // 后退按钮
        backButton = findViewById(R.id.head_back_button);
        backButton.setOnClickListener(backClickListener);

        // 标题栏显示内容
        titleView = (TextView) findViewById(R.id.head_back_title);
        titleView.setText(R.string.head_title_game_detail);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(false);

        // JavaScript must be on for the loaded page to reach the gamemall interface registered
        // below.
        webSettings.setJavaScriptEnabled(true);
        // 渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 不使用缓存，总是从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSavePassword(false);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        // 供页面中的Javascript调用java中的方法
        webView.addJavascriptInterface(jsInterface, "gamemall");
        // currentGame must be non-null here, as the URL is built from its game id.
        webView.loadUrl(UrlPaths.buildGameDetailUrl(currentGame.getGameId()));
    }

    //Javascript调用java中的方法
    private final GameDetailJavaScriptInterface jsInterface = new GameDetailJavaScriptInterface(this);

    // 静态成员，应对外的调用参数
    public static void launch(Context context, Game game) {
        // startActivity only schedules the new page, so when this runs on the main thread,
        // currentGame is set before the page's onCreate reads it.
        context.startActivity(new Intent(context, GameDetailActivity.class).putExtra("game", game));
        currentGame = game;

    }

    // 应对外的调用参数, 带来源
    public static void launchWithSource(Context context, Game game, String sourceTag) {
        context.startActivity(new Intent(context, GameDetailActivity.class).putExtra("game", game));
        currentGame = game;
        GameDetailActivity.sourceTag = sourceTag;
        PageViewTransaction submit;
        // Each known download tag maps to its matching page-view event on the xiangqing page and
        // is submitted once; for example xq_fl_down reports xq_fl_uv. Any other tag, or null,
        // reports nothing, and equals is called on the literal, so a null tag does not throw.
        if ("xq_tj_down".equals(sourceTag)) {
            submit = new PageViewTransaction(null, context, "xiangqing", "xq_tj_uv");
            submit.submit(0);
        } else if ("xq_fl_down".equals(sourceTag)) {
            submit = new PageViewTransaction(null, context, "xiangqing", "xq_fl_uv");
            submit.submit(0);
        } else if ("xq_ph_down".equals(sourceTag)) {
            submit = new PageViewTransaction(null, context, "xiangqing", "xq_ph_uv");
            submit.submit(0);
        } else if ("xq_ss_down".equals(sourceTag)) {
            submit = new PageViewTransaction(null, context, "xiangqing", "xq_ss_uv");
            submit.submit(0);
        } else if ("xq_zt_down".equals(sourceTag)) {
            submit = new PageViewTransaction(null, context, "xiangqing", "xq_zt_uv");
            submit.submit(0);
        } else if ("xq_banenr_down".equals(sourceTag)) {
            submit = new PageViewTransaction(null, context, "xiangqing",
                    "xq_banner_uv");
            submit.submit(0);
        }
    }

    // 统计相关信息
    public void sendRecommendInfo() {
        // Reports the cnxh_uv event for this page through load rather than submit(0), which the
        // launch reports use.
        PageViewTransaction submit = new PageViewTransaction(null, this, "xiangqing", "cnxh_uv");
        submit.load();
        Logger.info(logTag, "sendRecommendInfo");
    }


    protected void onDestroy() {
        super.onDestroy();
        // Clears the static tag so it does not carry over to a detail page created after this one
        // is destroyed.
        sourceTag = null;
    }
}
