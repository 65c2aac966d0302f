/*
 * Builds the main screen, switches to tab1 and finds the my-games and updates pages among the
 * tab's child fragments. It then changes the device's packages through the shadow package manager
 * and package broadcasts. The first four catalogue games have fixed roles: one installed at the
 * portal's version, one a version below it, one at version 1, and one only downloaded here. Both
 * pages are read through their list adapters. choose clicks an update row and presses a dialog
 * button, and page looks a page up again after the screen is recreated.
 */
package com.evrovan.gamemall.mygame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TabHost;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activity.fragments.MyGameListFragment;
import com.evrovan.gamemall.activity.fragments.MyGameMainFragment;
import com.evrovan.gamemall.activity.fragments.MyUpdateListFragment;
import com.evrovan.gamemall.activity.views.GameActionThread;
import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.GameDetailActivity;
import com.evrovan.gamemall.activitys.MainActivity;
import com.evrovan.gamemall.dataprovider.GameListManager;
import com.evrovan.gamemall.dataprovider.transaction2.RequestQueueHolder;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.kuku.youxizx.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * My games (installed catalogue games, games downloaded here first, click opens the detail) and
 * updates (ignore, details, uninstall), from the main screen's tab1.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGamesTest {

    /**
     * The application under test; installs, removals and broadcasts all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced when the screen is recreated, so later intents are read from the new activity.
     */
    private MainActivity main;

    @Test
    public void myGamesAndUpdatesFollowTheInstalledGames() throws Exception {
        JSONArray games = TestSupport.catalogue().getJSONArray("games");
        JSONObject current = games.getJSONObject(0), older = games.getJSONObject(1),
                oldest = games.getJSONObject(2), fresh = games.getJSONObject(3);
        String currentName = current.getString("name"), olderName = older.getString("name"),
                oldestName = oldest.getString("name"), freshName = fresh.getString("name");
        // Kept as a controller so the same screen can be recreated later in the test.
        ActivityController screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = (MainActivity) screen.get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Gives the tab switch and the child pages time to load before they are looked up.
        TestSupport.settle(300);
        MyGameMainFragment tab = (MyGameMainFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        ListFragment myGames = (ListFragment) page(tab, MyGameListFragment.class);
        ListFragment updates = (ListFragment) page(tab, MyUpdateListFragment.class);

        // Installed after the page's first load: the list follows the package broadcasts.
        install(current, current.getInt("versionCode"));
        // One version below the catalogue, so this game counts as an update. oldest, at version 1,
        // counts as one too while the catalogue version is above 1.
        install(older, older.getInt("versionCode") - 1);
        install(oldest, 1);
        // Compared as sets, since the order of installed games is not checked here.
        TestSupport.waitFor("installed games", () -> names(myGames).equals(
                new HashSet(Arrays.asList(currentName, olderName, oldestName))));

        // A download started here puts the game first; a click opens that game's detail.
        Game game = new Game(fresh.getString("packageName"), fresh.getString("versionCode"));
        game.setId(fresh.getString("id"));
        game.setName(freshName);
        game.setDownloadUrl(GameApplication.webHost + fresh.getString("downloadUrl"));
        // The built game is dispatched with action 1; the wait below expects it to appear first,
        // as a fourth entry in my games.
        GameActionThread.getInstance().dispatch(1, game);
        TestSupport.waitFor("downloaded game first", () -> myGames.getListAdapter().getCount() == 4
                && freshName.equals(name(myGames, 0)));
        // Position 0 is the downloaded game, so the detail built from the started intent must load
        // that game's page.
        myGames.getListView().performItemClick(null, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        GameDetailActivity page = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get();
        assertEquals(GameApplication.webHost + "/game/webview/" + fresh.getString("id") + ".html",
                shadowOf((WebView) page.findViewById(R.id.game_detail_web_view)).getLastLoadedUrl());

        // Updates: the two installed below the portal's version.
        tab.getView().findViewById(R.id.tab1_tv_update).performClick();
        // Only older and oldest are listed: current, installed at the portal's version, is not
        // offered.
        TestSupport.waitFor("updates", () -> names(updates).equals(new HashSet(Arrays.asList(olderName, oldestName))));
        // The neutral button leads to the game's detail page, and choose leaves that intent on the
        // queue for the check below.
        choose(updates, oldestName, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(GameDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The negative button starts an ACTION_DELETE with a package: URI for oldest.
        choose(updates, oldestName, DialogInterface.BUTTON_NEGATIVE);
        Intent uninstall = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + oldest.getString("packageName"), uninstall.getDataString());

        // The screen is recreated (a rotation) while the offer for a game shows: the offer comes
        // back for that game, and the old pages no longer follow the game list.
        int observers = GameListManager.getInstance().countObservers();
        // -1 opens the offer for older without pressing a button, so the dialog is still showing
        // when the screen is recreated.
        choose(updates, olderName, -1);
        List scans = new ArrayList();
        // Counts the finished scan requests from here on; two are awaited, one for each recreated
        // page.
        RequestQueueHolder.getRequestQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().endsWith("/app/scan.do")) {
                scans.add(r);
            }
        });
        // recreate destroys and rebuilds the activity with its saved state, as a rotation does.
        screen.recreate();
        main = (MainActivity) screen.get();
        assertEquals(observers, GameListManager.getInstance().countObservers());
        // Looked up again, because the old tab and its pages belong to the destroyed activity.
        tab = (MyGameMainFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        ListFragment restored = (ListFragment) page(tab, MyUpdateListFragment.class);
        TestSupport.waitFor("both pages loaded again", () -> scans.size() == 2
                && names(restored).equals(new HashSet(Arrays.asList(olderName, oldestName))));
        // The restored offer must still be for older: its positive button leaves only oldest in
        // the updates, as the check below requires.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle(50);
        assertEquals(new HashSet(Arrays.asList(oldestName)), names(restored));

        // A removed package leaves my games.
        shadowOf(app.getPackageManager()).deletePackage(current.getString("packageName"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + current.getString("packageName"))));
        // Looked up from the recreated tab, since the earlier myGames belongs to the destroyed
        // screen.
        ListFragment recreated = (ListFragment) page(tab, MyGameListFragment.class);
        // Three entries remain: older, oldest and the downloaded game.
        TestSupport.waitFor("removed game gone", () -> !names(recreated).contains(currentName)
                && recreated.getListAdapter().getCount() == 3);
    }

    /**
     * Installs the package at the given version code with a versionName derived from it (3 gives
     * "0.3"), then sends ACTION_PACKAGE_ADDED the way the system would.
     */
    private void install(JSONObject game, int versionCode) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = game.getString("packageName");
        info.versionCode = versionCode;
        info.versionName = "0." + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName)));
    }

    private void choose(ListFragment updates, String name, int button) {
        // Clicks every row whose name matches, with no view passed. A name with no match clicks
        // nothing, and the dialog read below would then be an earlier one.
        for (int i = 0; i < updates.getListAdapter().getCount(); i++) {
            if (name.equals(name(updates, i))) {
                updates.getListView().performItemClick(null, i, i);
            }
        }
        TestSupport.settle(50);
        // Reads the most recent dialog Robolectric recorded, so the row click must have opened
        // one.
        if (button != -1) { // -1 leaves the offer showing
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(button).performClick();
            TestSupport.settle(50);
        }
    }

    /**
     * Matches by class instead of by tag and returns the first child fragment of that type; if
     * none is found, the test fails.
     */
    private static Fragment page(MyGameMainFragment tab, Class type) {
        for (Object f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (Fragment) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static String name(ListFragment list, int position) {
        return ((Game) list.getListAdapter().getItem(position)).getName();
    }

    /**
     * A null adapter, before the page's first load, gives an empty set instead of throwing. The
     * set also drops order and duplicate names.
     */
    private static HashSet names(ListFragment list) {
        List names = new ArrayList();
        ListAdapter adapter = list.getListAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(name(list, i));
        }
        return new HashSet(names);
    }
}
