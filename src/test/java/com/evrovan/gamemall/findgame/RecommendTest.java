/*
 * Checks the recommend page with one catalogue game already installed: the order of the
 * recommended games, the banner dots as the banner gallery moves on the main looper's clock, and
 * where banner and list clicks lead. The test application installs that game and, from another
 * thread, holds LocalGameList.localGames locked until the main thread waits inside
 * filterRecommend. move advances the looper's clock, and assertDot reads which dot drawable each
 * dot was created from.
 */
package com.evrovan.gamemall.findgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

import com.evrovan.gamemall.TestGameApplication;
import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.GameDetailActivity;
import com.evrovan.gamemall.activitys.GameListActivity;
import com.evrovan.gamemall.dataprovider.LocalGameList;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.kuku.youxizx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Banners (auto-scroll, dots, clicks open a game or a topic) above the recommended games. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RecommendTest.GameInstalled.class)
public class RecommendTest {

    /**
     * A device with game 1, the first of the first recommend group, installed, and slow to list
     * its packages: the list is held until the recommendations wait for it, so they come first.
     */
    public static class GameInstalled extends TestGameApplication {
        @Override
        public void onCreate() {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.game.kaixinxiaoxiao";
            info.versionCode = 8;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            shadowOf(getPackageManager()).installPackage(info);
            // Captured here because the holder thread polls this thread's state and stack.
            Thread main = Thread.currentThread();
            // The latch lets onCreate continue only after the holder owns the lock, so nothing in
            // super.onCreate can take it first.
            CountDownLatch held = new CountDownLatch(1);
            Thread holder = new Thread(() -> {
                synchronized (LocalGameList.localGames) {
                    held.countDown();
                    try {
                        // A thread stopped at the entry of a synchronized block reports BLOCKED,
                        // not WAITING. The loop therefore ends only once the main thread is parked
                        // in a waiting call with filterRecommend on its stack, and then it
                        // releases the lock.
                        while (main.getState() != Thread.State.WAITING
                                || !Arrays.toString(main.getStackTrace()).contains("filterRecommend")) {
                            Thread.sleep(5);
                        }
                    } catch (InterruptedException e) {
                        // the test ended
                    }
                }
            });
            // A daemon thread, so a holder still looping when the test ends does not keep the JVM
            // alive.
            holder.setDaemon(true);
            holder.start();
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The base application starts only after the lock is taken.
            super.onCreate();
        }
    }

    @Test
    public void bannersAboveRecommendedGames() {
        FindGamePages p = new FindGamePages();
        View page = p.open(R.id.tab0_tv_recommend, 0);
        ListView list = (ListView) p.items(page, R.id.listView);
        List names = new ArrayList();
        // Starts past the list's header views, so only game rows are read.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            names.add(((Game) list.getItemAtPosition(i)).getName());
        }
        assertEquals(Arrays.asList("水果连连看", "天天跑酷", "仙剑传奇", "暗影忍者", "欢乐斗地主", "数独达人", "切水果大师", "三国志霸业"), names);

        Gallery banners = (Gallery) p.items(page, R.id.top_banner);
        assertDot(page, 0);
        move(4000); // the first move comes 3 s after the banners are set: banner 2 (app 31)
        assertDot(page, 1);
        // Clicks whatever item the move left selected, which is the second banner here.
        banners.performItemClick(banners.getSelectedView(), banners.getSelectedItemPosition(), 0);
        assertEquals(GameDetailActivity.class.getName(), FindGamePages.started(p.main));
        FindGamePages.stat("xq_banner_uv");
        move(3000); // then every 4 s: banner 3 (topic 3)
        assertDot(page, 2);
        banners.performItemClick(banners.getSelectedView(), banners.getSelectedItemPosition(), 0);
        // Banner 3 opens the game list of topic 3 (TopicTest checks such a list's rows and title).
        Robolectric.buildActivity(GameListActivity.class, shadowOf(p.main).getNextStartedActivity()).setup();
        TestSupport.waitFor("topic 3's games", () -> p.urls.contains(GameApplication.webHost + "/zt/zt_3.json"));

        // The first row after the headers is the first recommended game.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        assertEquals(GameDetailActivity.class.getName(), FindGamePages.started(p.main));
        FindGamePages.stat("xq_tj_uv");
    }

    static void move(long millis) {
        // idleFor advances the main looper's clock and runs the posts that fall due in that span;
        // the settle then gives follow-up work time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        TestSupport.settle(100);
    }

    static void assertDot(View page, int focused) {
        int[] dots = {R.id.v_dot0, R.id.v_dot1, R.id.v_dot2, R.id.v_dot3, R.id.v_dot4};
        // All five dots are compared by the resource each background was created from. Only the
        // focused index may show the focused drawable; the other four must show the normal one.
        for (int i = 0; i < 5; i++) {
            assertEquals("dot " + i, i == focused ? R.drawable.banner_dot_focused : R.drawable.banner_dot_normal,
                    shadowOf(page.findViewById(dots[i]).getBackground()).getCreatedFromResId());
        }
    }
}
