/*
 * Covers SplashActivity and MainActivity. The first test builds the splash twice in one
 * application state: the first build must show a three-page guide that opens MainActivity from its
 * last page, and the second must skip the guide and show a loading view instead. The second test
 * switches MainActivity's three tabs, once by setCurrentTab and once by a click, and presses Back
 * twice. assertVisibleFragment checks that exactly one fragment is unhidden. assertIcon checks
 * which drawable each tab icon was created from.
 */
package com.evrovan.gamemall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TabHost;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activity.fragments.FindGameFragment;
import com.evrovan.gamemall.activity.fragments.GameNewsFragment;
import com.evrovan.gamemall.activity.fragments.MyGameMainFragment;
import com.evrovan.gamemall.activitys.MainActivity;
import com.evrovan.gamemall.activitys.SplashActivity;
import com.kuku.youxizx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The splash (guide on first launch, loading view later) and the main tabs (Back twice exits).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsGuideThenLaterLaunchesLoadAndOpenMain() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash is given time to settle before its views are looked up; by then the guide
        // pager must exist.
        TestSupport.settle(100);
        ViewPager guide = (ViewPager) first.findViewById(R.id.viewpager);
        assertNotNull("guide shown", guide);
        assertEquals(3, guide.getAdapter().getCount());
        ViewGroup dots = (ViewGroup) first.findViewById(R.id.ll);
        // A selected dot is a disabled one: dot 0 starts disabled, and after moving to page 1 dot
        // 0 is enabled and dot 1 disabled.
        assertFalse("first dot selected", dots.getChildAt(0).isEnabled());
        // With smoothScroll false the page changes at once, so the dots can be checked on the next
        // line.
        guide.setCurrentItem(1, false);
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());
        // a drag on a page before the last opens nothing
        guide.beginFakeDrag();
        guide.endFakeDrag();
        // peekNextStartedActivity leaves the recorded intent in place, unlike
        // getNextStartedActivity, which consumes it.
        assertNull(shadowOf(first).peekNextStartedActivity());
        guide.setCurrentItem(2, false);
        // On the last page, index 2 of 3, the same drag must start MainActivity and finish the
        // splash.
        guide.beginFakeDrag();
        guide.endFakeDrag();
        assertEquals(MainActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // This second build runs in the same test and so shares the first one's application state,
        // which is why it is expected to take the later-launch path.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.settle(100);
        assertNull("no guide the second time", later.findViewById(R.id.viewpager));
        View loading = later.findViewById(R.id.splash_loading);
        // A ViewStub still found under this id would mean the loading layout was never inflated,
        // so the view must be present and not the stub.
        assertTrue("loading view shown", loading != null && !(loading instanceof ViewStub));
        // Peek is used inside the wait so that the intent is still there for the assertion below.
        TestSupport.waitFor("main after the pool loads", () -> shadowOf(later).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchFragmentsAndIconsAndBackTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());
        assertVisibleFragment(main, FindGameFragment.class);
        // The test expects the selected tab to show the icon ending in _s and the others the icon
        // ending in _d.
        assertIcon(tabs, 0, R.drawable.bottombar_icon_1_s);
        tabs.setCurrentTab(1);
        assertVisibleFragment(main, MyGameMainFragment.class);
        assertIcon(tabs, 0, R.drawable.bottombar_icon_1_d);
        assertIcon(tabs, 1, R.drawable.bottombar_icon_2_s);
        // The third tab is reached through a click on its tab view, so the widget's click handling
        // is covered as well as setCurrentTab.
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        assertVisibleFragment(main, GameNewsFragment.class);
        assertIcon(tabs, 1, R.drawable.bottombar_icon_2_d);
        assertIcon(tabs, 2, R.drawable.bottombar_icon_3_s);

        // The first Back must only toast press_again_exit. The second, straight after, must kill
        // the app's own process, which ShadowProcess records instead of doing.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Fragments of the other tabs may stay in the activity's manager as long as they are hidden;
     * exactly one must be unhidden, and it must be of the given class.
     */
    private static void assertVisibleFragment(MainActivity main, Class type) {
        int visible = 0;
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) f;
            if (!fragment.isHidden()) {
                visible++;
                assertEquals(type, fragment.getClass());
            }
        }
        assertEquals(1, visible);
    }

    private static void assertIcon(TabHost tabs, int tab, int drawable) {
        View icon = tabs.getTabWidget().getChildAt(tab).findViewById(R.id.tab_img);
        // getCreatedFromResId names the resource the icon's background was loaded from, so tab_img
        // is expected to carry its icon as a background, not as an image source.
        assertEquals(drawable, shadowOf(((ImageView) icon).getBackground()).getCreatedFromResId());
    }
}
