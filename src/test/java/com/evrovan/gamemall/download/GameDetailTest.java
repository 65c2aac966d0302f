package com.evrovan.gamemall.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activitys.GameDetailActivity$JavaScriptInterface;
import com.evrovan.gamemall.activitys.SearchActivity;
import com.kuku.youxizx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J7: a game's detail page, its download bar, the recommend script call's stat, the search button.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

    @Test
    public void detailShowsThePageAndTheBarAndSendsTheRecommendStat() {
        DetailPage page = new DetailPage("1");
        assertEquals(System.getProperty("gamemall.webHost") + "/game/webview/1.html",
                shadowOf(page.web).getLastLoadedUrl());
        assertEquals("1", page.game().getGameId());
        assertTrue(page.game().getDownloadUrl().startsWith(System.getProperty("gamemall.webHost")));
        assertEquals("|下载", page.shown());
        assertEquals(View.GONE, page.bar.findViewById(R.id.download_bar_cancel).getVisibility());
        assertEquals(View.GONE, page.activity.findViewById(R.id.page_loading).getVisibility());

        ((GameDetailActivity$JavaScriptInterface) shadowOf(page.web).getJavascriptInterface("gamemall"))
                .recommondClick();
        TestSupport.waitFor("the recommend stat", () -> TestSupport.portal("/__stats").contains("cnxh_uv"));
        assertTrue("the source's stat", TestSupport.portal("/__stats").contains("xq_tj_uv"));

        page.activity.findViewById(R.id.head_back_search).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
    }
}
