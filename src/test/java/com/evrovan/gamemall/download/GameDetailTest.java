/*
 * Opens game 1's detail page and checks the loaded web URL, the bar's idle state and the game the
 * bar holds. It then drives the page's script interface, its search button, a followed link and a
 * process death. Stats are read back from the portal's /__stats text. The web host comes from the
 * gamemall.webHost system property, so the expected URLs follow whatever host the test run sets.
 */
package com.evrovan.gamemall.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activitys.GameDetailActivity;
import com.evrovan.gamemall.activitys.GameDetailJavaScriptInterface;
import com.evrovan.gamemall.activitys.SearchActivity;
import com.kuku.youxizx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * A game's detail page, its download bar, the recommend script call's stat, the search button.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

    @Test
    public void detailShowsThePageAndTheBarAndSendsTheRecommendStat() throws Exception {
        DetailPage page = new DetailPage("1");
        assertEquals(System.getProperty("gamemall.webHost") + "/game/webview/1.html",
                shadowOf(page.web).getLastLoadedUrl());
        assertEquals("1", page.game().getGameId());
        assertTrue(page.game().getDownloadUrl().startsWith(System.getProperty("gamemall.webHost")));
        // An empty part before the bar and 下载 after it: the bar's state for a game that has not
        // been downloaded.
        assertEquals("|下载", page.shown());
        assertEquals(View.GONE, page.bar.findViewById(R.id.download_bar_cancel).getVisibility());
        assertEquals(View.GONE, page.activity.findViewById(R.id.page_loading).getVisibility());

        ((GameDetailJavaScriptInterface) shadowOf(page.web).getJavascriptInterface("gamemall"))
                .recommondClick();
        // The call goes through the object registered under the script name gamemall, as page
        // script would reach it. The wait is needed because the stat reaches the portal only after
        // the request finishes.
        TestSupport.waitFor("the recommend stat", () -> TestSupport.portal("/__stats").contains("cnxh_uv"));
        // Checked without a wait, only after the recommend stat has already arrived.
        assertTrue("the source's stat", TestSupport.portal("/__stats").contains("xq_tj_uv"));

        page.activity.findViewById(R.id.head_back_search).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());

        // A followed link names no game: the bar keeps the game it shows.
        shadowOf(page.web).getWebViewClient().onPageStarted(page.web, System.getProperty("gamemall.webHost") + "/news/", null);
        // onPageStarted is called directly with a URL that names no game, and the bar must stay
        // visible with game 1.
        assertEquals(View.VISIBLE, page.bar.getVisibility());
        assertEquals("1", page.game().getGameId());

        // The process dies in the background, statics and all; the page comes back from its intent
        // and saved state with its game.
        Bundle state = new Bundle();
        // The saved Bundle is what a killed process would get back.
        page.controller.saveInstanceState(state);
        // currentGame is static: set(null, null) clears it on the class, as a dead process would
        // lose it. The rebuilt activity must then find its game from the intent and the Bundle
        // alone.
        Field current = GameDetailActivity.class.getDeclaredField("currentGame");
        current.setAccessible(true);
        current.set(null, null);
        // setup(state) passes the saved state through the create lifecycle of a fresh activity
        // built from the same intent.
        GameDetailActivity again = Robolectric.buildActivity(GameDetailActivity.class, page.activity.getIntent())
                .setup(state).get();
        assertEquals(System.getProperty("gamemall.webHost") + "/game/webview/1.html",
                shadowOf((WebView) again.findViewById(R.id.game_detail_web_view)).getLastLoadedUrl());
    }
}
