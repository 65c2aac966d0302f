package com.evrovan.gamemall.download;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.dataprovider.entity.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J9: a downloaded game installed on the device offers to open it; removed, to download it again.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageChangeTest {

    @Test
    public void installedThenRemovedPackageChangesTheBar() {
        DetailPage page = new DetailPage("4");
        Game game = page.game();
        page.click();
        page.waitShown("下载完成|安装");

        PackageInfo info = new PackageInfo();
        info.packageName = game.getPackageName();
        info.versionCode = Integer.parseInt(game.getVersionCode());
        shadowOf(GameApplication.appContext.getPackageManager()).installPackage(info);
        GameApplication.appContext.sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + game.getPackageName())));
        page.waitShown("已安装|打开");

        shadowOf(GameApplication.appContext.getPackageManager()).deletePackage(game.getPackageName());
        GameApplication.appContext.sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + game.getPackageName())));
        page.waitShown("|下载");
    }
}
