/*
 * Drives GameDetailActivity in tests. The constructor launches it the way a list does, through
 * launchWithSource with a Game holding only the id, and builds it from the captured intent. It
 * then plays the WebView's load by calling the client's onPageStarted and onPageFinished with the
 * last loaded URL, and waits until the DownloadBar is visible. The other methods read and click
 * that bar. holdAtFirstPercent registers an observer for the game's task in GameCache.observers
 * that blocks the notifying thread at one percent.
 */
package com.evrovan.gamemall.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activity.views.DownloadBar;
import com.evrovan.gamemall.activitys.GameDetailActivity;
import com.evrovan.gamemall.dataprovider.DownloadInfo;
import com.evrovan.gamemall.dataprovider.GameCache;
import com.evrovan.gamemall.dataprovider.TaskObservable;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.kuku.youxizx.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

/**
 * A game's detail page opened as a list opens it, with the WebView's part done by hand: the page
 * starts and finishes in the page's WebViewClient.
 */
final class DetailPage {

    final ActivityController controller;
    final GameDetailActivity activity;
    final WebView web;
    final DownloadBar bar;

    DetailPage(String gid) {
        Game listed = new Game();
        listed.setId(gid);
        // A bare host activity, used only as the context whose started intent gets captured.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailActivity.launchWithSource(list, listed, "xq_tj_down");
        // getNextStartedActivity takes the intent off the host's queue, so each DetailPage
        // consumes exactly one launch.
        controller = Robolectric.buildActivity(GameDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        activity = (GameDetailActivity) controller.get();
        web = (WebView) activity.findViewById(R.id.game_detail_web_view);
        bar = (DownloadBar) activity.findViewById(R.id.app_download);
        // Robolectric's WebView renders nothing and fires no page callbacks, so they are sent by
        // hand, start before finish as a real load orders them.
        String url = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        // Blocks up to ten seconds, so a detail that never arrives fails the constructor.
        TestSupport.waitFor("the bar shows the game", () -> bar.getVisibility() == View.VISIBLE);
    }

    Game game() {
        // The bar's tag is read as the Game it shows; the cast gives null while no tag is set.
        return (Game) bar.getTag();
    }

    /** The bar's state text and action label, e.g. "下载中 5%|暂停". */
    String shown() {
        return ((TextView) bar.findViewById(R.id.download_bar_state)).getText() + "|"
                + ((TextView) bar.findViewById(R.id.download_bar_action)).getText();
    }

    void click() {
        bar.findViewById(R.id.download_bar_action).performClick();
    }

    void waitShown(String expected) {
        // Compares the whole "state|action" text, so both parts must match at once.
        TestSupport.waitFor("bar showing " + expected, () -> shown().equals(expected));
    }

    /**
     * A plain URL stream, so http addresses go through the proxy PortalListener set.
     */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Holds the transfer at its first percent, until the thread is interrupted by a pause or cancel. */
    static CountDownLatch holdAtFirstPercent(Game game) {
        // Registered under the key GameCache.makeKey builds from the game's download URL and
        // package name.
        String key = GameCache.makeKey(game.getDownloadUrl(), game.getPackageName());
        TaskObservable observable = new TaskObservable(key);
        GameCache.observers.put(key, observable);
        CountDownLatch held = new CountDownLatch(1);
        observable.addObserver((o, data) -> {
            DownloadInfo info = (DownloadInfo) data;
            // Fires once: state 1, progress at least 1, and the latch not yet released; later
            // notifications pass straight through.
            if (info.getState() == 1 && info.getProgress() >= 1 && held.getCount() > 0) {
                held.countDown();
                try {
                    // Awaits a fresh latch nobody counts down, so the notifying thread stays here
                    // until it is interrupted.
                    new CountDownLatch(1).await();
                } catch (InterruptedException stopped) {
                    // the pause or cancel
                }
            }
        });
        // Callers await this latch to know the transfer is now held.
        return held;
    }

}
