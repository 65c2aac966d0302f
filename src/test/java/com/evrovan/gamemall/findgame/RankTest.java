/*
 * Opens the rank page at pager position 2 and checks its three boards and the second board's name.
 * It then taps that board and checks the opened list's seven rows, title and first game.
 */
package com.evrovan.gamemall.findgame;

import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;

import com.evrovan.gamemall.activitys.GameListActivity;
import com.kuku.youxizx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rank page shows the boards; a click opens the board's games. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    @Test
    public void rankBoardOpensItsList() {
        FindGamePages p = new FindGamePages();
        AdapterView grid = p.items(p.open(R.id.tab0_tv_top, 2), R.id.gridView);
        assertEquals(3, grid.getCount());
        assertEquals("新品榜", FindGamePages.text(grid.getChildAt(1), R.id.category_name));
        grid.getChildAt(1).performClick();
        // gameList returns only after exactly 7 rows are laid out, so the first row can be read at
        // once.
        GameListActivity list = FindGamePages.gameList(p.main, 7);
        assertEquals("新品榜", FindGamePages.title(list));
        assertEquals("五子棋大师", FindGamePages.text(FindGamePages.list(list).getChildAt(0), R.id.game_name));
    }
}
