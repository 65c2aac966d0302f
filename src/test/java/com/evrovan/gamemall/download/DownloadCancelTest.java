/*
 * Drives game 3's download bar through a cancel, then through a start that fails.
 * holdAtFirstPercent stops the transfer at its first percent, so the cancel lands while the
 * download is running. The same bar is then given a copy of the game whose URL the portal cannot
 * serve.
 */
package com.evrovan.gamemall.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evrovan.gamemall.dataprovider.entity.Game;
import com.kuku.youxizx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Cancel resets the bar and deletes the file; a file the portal does not hold (404) fails.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadCancelTest {

    @Test
    public void cancelResetsTheBarAndAMissingFileFails() throws Exception {
        DetailPage page = new DetailPage("3");
        Game game = page.game();
        CountDownLatch held = DetailPage.holdAtFirstPercent(game);
        page.click();
        // The latch opens only once the transfer reaches that point; a false return after 10 s
        // fails the test instead of hanging.
        assertTrue(held.await(10, TimeUnit.SECONDS));
        page.bar.findViewById(R.id.download_bar_cancel).performClick();
        page.waitShown("|下载");
        assertEquals(View.GONE, page.bar.findViewById(R.id.download_bar_cancel).getVisibility());
        // The cancel must remove the partial file as well as reset the bar.
        assertFalse(new File(game.getApkPath()).exists());

        Game missing = new Game(game.getPackageName(), game.getVersionCode());
        // The copy is built from the package and version only and gets a URL ending in
        // _missing.apk, which the portal answers with 404.
        missing.setDownloadUrl(game.getDownloadUrl().replace(".apk", "_missing.apk"));
        page.bar.setGame(missing);
        page.click();
        page.waitShown("下载失败|重试");
    }
}
