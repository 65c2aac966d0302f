/*
 * Downloads game 4 to completion, then installs and removes its package through Robolectric's
 * shadow package manager. ACTION_PACKAGE_ADDED and ACTION_PACKAGE_REMOVED are sent by hand after
 * each change. The bar's text is waited on after every step, and the open action is checked
 * against a registered launcher activity.
 */
package com.evrovan.gamemall.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.dataprovider.entity.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/**
 * A downloaded game installed on the device offers to open it, and opens; removed, it offers to
 * download it again.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageChangeTest {

    @Test
    public void installedThenRemovedPackageChangesTheBar() throws Exception {
        DetailPage page = new DetailPage("4");
        Game game = page.game();
        page.click();
        page.waitShown("下载完成|安装");

        PackageInfo info = new PackageInfo();
        info.packageName = game.getPackageName();
        // The installed version is the game's own version code, parsed from its string form; a
        // non-numeric value would throw NumberFormatException here.
        info.versionCode = Integer.parseInt(game.getVersionCode());
        shadowOf(GameApplication.appContext.getPackageManager()).installPackage(info);
        // The data URI uses the package: scheme, which is how package broadcasts carry the package
        // name.
        GameApplication.appContext.sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + game.getPackageName())));
        page.waitShown("已安装|打开");

        // Open starts the game's launcher activity.
        ComponentName launcher = new ComponentName(game.getPackageName(), game.getPackageName() + ".Main");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(GameApplication.appContext.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(GameApplication.appContext.getPackageManager()).addIntentFilterForActivity(launcher, main);
        ShadowApplication app = shadowOf((Application) GameApplication.appContext);
        page.click();
        // Each poll takes the next started activity off the queue, so earlier starts are skipped
        // until the launcher appears.
        TestSupport.waitFor("the game opens", () -> {
            Intent started = app.getNextStartedActivity();
            return started != null && launcher.equals(started.getComponent());
        });

        shadowOf(GameApplication.appContext.getPackageManager()).deletePackage(game.getPackageName());
        GameApplication.appContext.sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + game.getPackageName())));
        // After removal the bar returns to the same text as a fresh page.
        page.waitShown("|下载");
    }
}
