/*
 * Drives MainActivity's news tab against the catalogue from TestSupport. It selects the third tab,
 * opens the first guide, switches to the news list, and opens the first and fifth news items. For
 * each item, open compares the list row with the catalogue entry and clicks it. It then builds
 * GameNewsActivity from the intent that the click started and fires the page callbacks by hand.
 * Last, it checks the loading view and the download bar. list finds the ListView of the child
 * fragment of a given class.
 */
package com.evrovan.gamemall.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TabHost;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activity.fragments.GameNewsFragment;
import com.evrovan.gamemall.activity.fragments.NewsListFragment;
import com.evrovan.gamemall.activity.fragments.RaiderListFragment;
import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.GameNewsActivity;
import com.evrovan.gamemall.activitys.MainActivity;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.entity.NewsItem;
import com.kuku.youxizx.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The news tab lists the portal's guides and news; a click opens the article page with the
 * download bar of the game it names; an article that names no game shows no bar.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Test
    public void newsTabListsGuidesAndNewsAndOpensTheirPages() throws Exception {
        JSONObject catalogue = TestSupport.catalogue();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        GameNewsFragment tab = (GameNewsFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        // Guide pages are expected under /game_guides/app/content/ and news pages under
        // /news/app/content/, each followed by the item id and ".html".
        open(main, tab, RaiderListFragment.class, catalogue.getJSONArray("guides"), 0, "/game_guides/app/content/");
        // The test expects clicking the news label to bring in the NewsListFragment that the next
        // two calls wait for.
        tab.getView().findViewById(R.id.tab2_tv_news).performClick();
        JSONArray news = catalogue.getJSONArray("news");
        open(main, tab, NewsListFragment.class, news, 0, "/news/app/content/");
        // Position 4 needs at least five news items in the catalogue; with fewer, getJSONObject
        // throws before anything is opened.
        open(main, tab, NewsListFragment.class, news, 4, "/news/app/content/");
    }

    /** Opens the item at the position; once its page has finished, the loading view is gone. */
    private static void open(MainActivity main, GameNewsFragment tab, Class type, JSONArray items, int position, String path) throws Exception {
        JSONObject expected = items.getJSONObject(position);
        // The rows arrive after the fragment, so the test waits for a view and at least position+1
        // rows; for position 4 that means getCount() of 5 or more.
        TestSupport.waitFor("list " + type.getSimpleName(), () -> list(tab, type) != null && list(tab, type).getCount() > position);
        ListView list = list(tab, type);
        NewsItem item = (NewsItem) list.getItemAtPosition(position);
        assertEquals(expected.getString("title"), item.getTitle());
        assertEquals(expected.getString("source"), item.getSource());
        // With a null view, the position also serves as the row id; Robolectric only records the
        // activity this starts, so the intent is read from the shadow.
        list.performItemClick(null, position, position);
        // getNextStartedActivity consumes the recorded intent, so each call of open sees only the
        // intent from its own click.
        Intent article = shadowOf(main).getNextStartedActivity();
        GameNewsActivity activity = Robolectric.buildActivity(GameNewsActivity.class, article).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.game_detail_web_view);
        // The shadow reports the last URL given to loadUrl; nothing is fetched.
        String url = shadowOf(web).getLastLoadedUrl();
        // For example, a news item with id 12 is expected at webHost +
        // "/news/app/content/12.html".
        assertEquals(GameApplication.webHost + path + expected.getInt("id") + ".html", url);
        // Robolectric's WebView never loads a page, so the client's start and finish callbacks are
        // called by hand, in that order, to drive the loading view.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        View loading = activity.findViewById(R.id.page_loading);
        TestSupport.waitFor("loading view gone", () -> loading.getVisibility() == View.GONE);
        View bar = activity.findViewById(R.id.app_download);
        // A catalogue entry with gameName expects the bar VISIBLE and tagged with a Game of that
        // name; without one, only INVISIBLE passes, and GONE would fail.
        if (expected.has("gameName")) {
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(expected.getString("gameName"), ((Game) bar.getTag()).getName());
        } else {
            assertEquals(View.INVISIBLE, bar.getVisibility());
        }
    }

    /**
     * Returns null until a child fragment of the given class has created its view, which keeps the
     * wait in open waiting rather than throwing.
     */
    private static ListView list(GameNewsFragment tab, Class type) {
        for (Object f : tab.getChildFragmentManager().getFragments()) {
            // Fragments of the other class are skipped, so a guide list is never taken for a news
            // list, or the other way round.
            if (type.isInstance(f) && ((Fragment) f).getView() != null) {
                return (ListView) ((Fragment) f).getView().findViewById(R.id.listView);
            }
        }
        return null;
    }
}
