/*
 * Points the app's web host at a path the portal does not hold and opens the category page of the
 * find-games pager. It waits for the failed grid request, then for the refresh page to replace
 * both the loading view and the grid.
 */
package com.evrovan.gamemall.findgame;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activitys.GameApplication;
import com.kuku.youxizx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A failed load of the category grid shows the refresh page in place of the loading view. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFailureTest {

    @Test
    public void failedCategoryLoadShowsTheRefreshPage() {
        // Set before FindGamePages builds the main screen, so every request the page makes goes
        // under /missing.
        GameApplication.webHost = GameApplication.webHost + "/missing"; // the stand-in answers 404
        FindGamePages p = new FindGamePages();
        View page = p.open(R.id.tab0_tv_category, 1);
        // Waiting for this URL first ties the visibility checks below to the grid request having
        // finished.
        TestSupport.waitFor("the failed request", () -> p.urls.toString().contains("/missing/ranking_list/2213.json"));
        TestSupport.waitFor("the refresh page", () -> page.findViewById(R.id.refresh_page).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.page_loading).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.gridView).getVisibility());
    }
}
