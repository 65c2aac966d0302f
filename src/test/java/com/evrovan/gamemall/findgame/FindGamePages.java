/*
 * Shared steps for the find-games tests. open builds the main activity, taps a find-games tab and
 * finds a pager page's view by its pager tag. items, gameList and the text helpers wait on and
 * read what those pages show. open must run first on each instance, because it registers the
 * listener that fills urls and sets main.
 */
package com.evrovan.gamemall.findgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activity.fragments.FindGameFragment;
import com.evrovan.gamemall.activitys.GameListActivity;
import com.evrovan.gamemall.activitys.MainActivity;
import com.evrovan.gamemall.dataprovider.transaction2.RequestQueueHolder;
import com.kuku.youxizx.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Steps of the find-games tests (one test per class: the app's singletons outlive a test). */
class FindGamePages {

    /**
     * A raw list filled from the request queue's finished callback, one URL per finished request.
     */
    final List urls = new ArrayList(); // the portal requests that finished, in order
    MainActivity main;

    /** Opens the main screen, taps a find-games tab and returns that pager page's view. */
    View open(int tab, int position) {
        // Registered before the activity is built, so the page's first requests are recorded too.
        // Each call to open adds another listener.
        RequestQueueHolder.getRequestQueue().addRequestFinishedListener(r -> urls.add(r.getUrl()));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        FindGameFragment tab0 = (FindGameFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        // The tag has the form android:switcher:<pager id>:<position>, which FragmentPagerAdapter
        // gives its pages, so position is the pager index: 0 to 3 in these tests.
        Fragment page = tab0.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":" + position);
        return page.getView();
    }

    AdapterView items(View page, int id) {
        AdapterView items = (AdapterView) page.findViewById(id);
        // Waits for visibility and for at least one laid-out child, so callers can read
        // getChildAt(0) straight away.
        TestSupport.waitFor("page data", () -> items.getVisibility() == View.VISIBLE && items.getChildCount() > 0);
        return items;
    }

    /** The activity the last click started, built from its intent, once it shows the rows. */
    static GameListActivity gameList(Activity from, int rows) {
        // Takes the intent off the shadow queue, so call it once per click that starts a list.
        Intent next = shadowOf(from).getNextStartedActivity();
        GameListActivity list = Robolectric.buildActivity(GameListActivity.class, next).setup().get();
        ListView lv = list(list);
        // Waits for the adapter count to equal rows exactly and for the rows to be laid out; a
        // different count keeps the wait going.
        TestSupport.waitFor(rows + " rows", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows && lv.getChildCount() > 0);
        return list;
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listView);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String title(Activity a) {
        // The title is found from the window's decor view by head_back_title.
        return text(a.getWindow().getDecorView(), R.id.head_back_title);
    }

    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits for the page-view stat launchWithSource sends for the detail's source. */
    static void stat(String action) {
        TestSupport.waitFor(action, () -> TestSupport.portal("/__stats").contains(action));
    }
}
