/*
 * Opens the category grid, taps its first category and follows the list it opens through paging.
 * The list shows 20 rows at first, 5 more after scrolling to the end, and makes no further request
 * once all 25 are in. FindGamePages records the request URLs, so the test can check which page
 * offsets were asked for.
 */
package com.evrovan.gamemall.findgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.ListView;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activitys.GameDetailActivity;
import com.evrovan.gamemall.activitys.GameListActivity;
import com.kuku.youxizx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category grid opens a category's list, which loads 20 more at its end until none remain. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void categoryListLoadsTheNextPageAtItsEndAndStopsAtTheLast() {
        FindGamePages p = new FindGamePages();
        AdapterView grid = p.items(p.open(R.id.tab0_tv_category, 1), R.id.gridView);
        assertEquals(4, grid.getCount());
        grid.getChildAt(0).performClick(); // 休闲益智: 25 games
        GameListActivity list = FindGamePages.gameList(p.main, 20);
        assertEquals("休闲益智", FindGamePages.title(list));
        ListView lv = FindGamePages.list(list);
        // Row 19 is the last of the first 20, so selecting it reaches the list's end and starts
        // the next load.
        lv.setSelection(19);
        TestSupport.waitFor("the last 5", () -> lv.getAdapter().getCount() == 25);
        // at the end again, twice: nothing remains, so nothing is requested
        lv.setSelection(24);
        TestSupport.settle(300);
        lv.setSelection(0);
        TestSupport.settle(100);
        lv.setSelection(24);
        TestSupport.settle(500);
        assertEquals(25, lv.getAdapter().getCount());
        // The offset in the URL follows the row count: there is one request at 20 and none at 40.
        assertTrue(p.urls.toString().contains("/category/1/20.json") && !p.urls.toString().contains("/category/1/40.json"));
        lv.getChildAt(0).performClick();
        assertEquals(GameDetailActivity.class.getName(), FindGamePages.started(list));
        // Waits for the category source's page-view stat that the detail click sends.
        FindGamePages.stat("xq_fl_uv");
    }
}
