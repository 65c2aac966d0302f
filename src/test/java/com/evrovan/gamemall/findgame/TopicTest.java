/*
 * Opens the topic list at pager position 3 and taps its second topic. It checks that the opened
 * game list has five rows and carries the topic's name as its title, and that its first row opens
 * a detail page with the topic stat.
 */
package com.evrovan.gamemall.findgame;

import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;
import android.widget.ListView;

import com.evrovan.gamemall.activitys.GameDetailActivity;
import com.evrovan.gamemall.activitys.GameListActivity;
import com.kuku.youxizx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The topic page lists the topics; a click opens the topic's games under its name. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Test
    public void topicOpensItsListTitledByTheTopic() {
        FindGamePages p = new FindGamePages();
        AdapterView topics = p.items(p.open(R.id.tab0_tv_topic, 3), R.id.listView);
        assertEquals(4, topics.getCount());
        assertEquals("经典重温", FindGamePages.text(topics.getChildAt(1), R.id.topic_name));
        // performItemClick with position and id 1 goes through the list's item-click listener
        // instead of a click on the row view.
        topics.performItemClick(topics.getChildAt(1), 1, 1);
        GameListActivity list = FindGamePages.gameList(p.main, 5);
        assertEquals("经典重温", FindGamePages.title(list));
        ListView lv = FindGamePages.list(list);
        assertEquals("疯狂小鸟", FindGamePages.text(lv.getChildAt(0), R.id.game_name));
        lv.getChildAt(0).performClick();
        // The detail intent is read from the list activity, which started it.
        assertEquals(GameDetailActivity.class.getName(), FindGamePages.started(list));
        FindGamePages.stat("xq_zt_uv");
    }
}
