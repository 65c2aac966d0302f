package com.evrovan.gamemall.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * J12: the news tab lists the portal's guides and news; a click opens the article page with the
 * download bar of the game it names.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    private static JSONObject catalogue() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/portal/catalogue.json")), "UTF-8"));
    }

    @Test
    public void newsTabListsGuidesAndNewsAndOpensTheirPages() throws Exception {
        JSONObject catalogue = catalogue();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        GameNewsFragment tab = (GameNewsFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        open(main, tab, RaiderListFragment.class, catalogue.getJSONArray("guides").getJSONObject(0), "/game_guides/app/content/");
        tab.getView().findViewById(R.id.tab2_tv_news).performClick();
        open(main, tab, NewsListFragment.class, catalogue.getJSONArray("news").getJSONObject(0), "/news/app/content/");
    }

    private static void open(MainActivity main, GameNewsFragment tab, Class type, JSONObject first, String path) throws Exception {
        TestSupport.waitFor("list " + type.getSimpleName(), () -> list(tab, type) != null && list(tab, type).getCount() > 0);
        ListView list = list(tab, type);
        NewsItem item = (NewsItem) list.getItemAtPosition(0);
        assertEquals(first.getString("title"), item.getTitle());
        assertEquals(first.getString("source"), item.getSource());
        list.performItemClick(null, 0, 0);
        Intent article = shadowOf(main).getNextStartedActivity();
        GameNewsActivity activity = Robolectric.buildActivity(GameNewsActivity.class, article).setup().get();
        assertEquals(GameApplication.webHost + path + first.getInt("id") + ".html",
                shadowOf((WebView) activity.findViewById(R.id.game_detail_web_view)).getLastLoadedUrl());
        View bar = activity.findViewById(R.id.app_download);
        TestSupport.waitFor("download bar", () -> bar.getVisibility() == View.VISIBLE);
        assertEquals(first.getString("gameName"), ((Game) bar.getTag()).getName());
    }

    private static ListView list(GameNewsFragment tab, Class type) {
        for (Object f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((Fragment) f).getView() != null) {
                return (ListView) ((Fragment) f).getView().findViewById(R.id.listView);
            }
        }
        return null;
    }
}
