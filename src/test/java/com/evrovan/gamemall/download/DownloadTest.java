/*
 * Runs one download of game 2 from end to end through the detail page's bar. It starts, pauses at
 * the held first percent, and goes through a simulated restart that rebuilds the tasks from what
 * was kept. It then resumes to completion and sends the install intent. The expected bytes are
 * fetched straight from the download URL first, so the finished file can be compared byte for
 * byte. The state shared across these steps lives in GameCache.taskMap, DownloadTaskLoader and the
 * DownloadManager singleton, which the restart step empties and reloads in that order.
 */
package com.evrovan.gamemall.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.dataprovider.GameCache;
import com.evrovan.gamemall.dataprovider.download.DownloadManager;
import com.evrovan.gamemall.dataprovider.download.DownloadTaskLoader;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.kuku.youxizx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A download from the bar, paused, kept across a restart, resumed to the end and installed.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void downloadPauseRestartResumeAndInstall() throws Exception {
        DetailPage page = new DetailPage("2");
        Game game = page.game();
        File apk = new File(game.getApkPath());
        // Fetched before the click, so the final comparison does not rest on the file the download
        // writes.
        byte[] expected = DetailPage.fetch(game.getDownloadUrl());
        CountDownLatch held = DetailPage.holdAtFirstPercent(game);
        page.click();
        assertTrue(held.await(10, TimeUnit.SECONDS));
        page.waitShown("下载中 1%|暂停");
        assertEquals(View.VISIBLE, page.bar.findViewById(R.id.download_bar_cancel).getVisibility());
        page.click();
        TestSupport.waitFor("paused", () -> page.shown().endsWith("|继续"));
        String paused = page.shown();
        assertTrue(paused, paused.startsWith("已暂停 "));
        // A partial file proves the pause stopped the transfer midway: the file is non-empty but
        // shorter than the full download.
        assertTrue(apk.length() > 0 && apk.length() < expected.length);
        // The download stat is checked once, while the task is paused.
        assertTrue("download stat", TestSupport.portal("/__stats").contains("xq_tj_down"));

        // a restart: the tasks in memory are gone, the kept ones come back
        GameCache.taskMap.clear();
        // The order matters for the check below. The memory map is emptied before the kept tasks
        // are loaded and restored, so the paused text the new page shows can only come from what
        // was kept.
        DownloadTaskLoader.load();
        DownloadManager.getInstance().restoreTasks();
        DetailPage again = new DetailPage("2");
        assertEquals(paused, again.shown());
        again.click();
        again.waitShown("下载完成|安装");
        // The resumed download must join the kept part into exactly the served bytes.
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
        assertEquals(View.GONE, again.bar.findViewById(R.id.download_bar_cancel).getVisibility());

        ShadowApplication app = shadowOf((Application) GameApplication.appContext);
        // Takes every activity started so far off the queue, so the next one taken is the
        // installer.
        while (app.getNextStartedActivity() != null) {
            // the pages started so far
        }
        again.click();
        // Peeks instead of getting, so the wait does not consume the intent checked below.
        TestSupport.waitFor("the installer", () -> app.peekNextStartedActivity() != null);
        Intent installer = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(Uri.fromFile(apk), installer.getData());
        // The installer intent is ACTION_VIEW on the file URI, typed as an Android package
        // archive.
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }
}
