/*
 * Runs the version check at three installed version codes. startMainAs writes the code into
 * Robolectric's package info before MainActivity is built, then advances the main looper 8 seconds
 * so the delayed check can run. waitForDialog waits for the latest dialog to be a showing
 * AlertDialog. Code 2 must get an offer that can be declined and that, once accepted, leads to a
 * progress dialog and an install intent for a non-empty file. Code 1 must get no visible cancel
 * button, and code 3 no dialog.
 */
package com.evrovan.gamemall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

/**
 * 8 s after the main screen opens the app checks its version with the portal, which offers
 * versionCode 3 and forces it below 2.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    private MainActivity startMainAs(int versionCode) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The code is changed in the package info before the activity is built, so the activity
        // sees the test's value from its start.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor moves the main looper's clock on 8 seconds and runs what was posted within that
        // time, including a check posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        return main;
    }

    private static AlertDialog waitForDialog() {
        // ShadowDialog keeps only the most recent dialog; it must be an AlertDialog and showing,
        // so a dialog of another kind does not end the wait.
        TestSupport.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsOfferedAndAcceptingDownloadsItAndOpensTheInstaller() {
        MainActivity main = startMainAs(2);
        AlertDialog offer = waitForDialog();
        // At code 2 the negative button must be visible, so the offer can be declined.
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs what the click posted, so the progress dialog is the latest dialog by the next
        // line.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // Peek leaves the intent in place for getNextStartedActivity below.
        TestSupport.waitFor("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data is read as a file path; a length above 0 shows the APK was written
        // before the installer was opened.
        File apk = new File(install.getData().getPath());
        assertTrue(apk.length() > 0);
        // Progress must already be 100 when the installer intent appears.
        assertEquals(100, ((ProgressDialog) progress).getProgress());
        TestSupport.waitFor("the progress dialog closes", () -> !progress.isShowing());
    }

    @Test
    public void forcedUpdateHasNoCancel() {
        startMainAs(1);
        AlertDialog offer = waitForDialog();
        // This passes either when the dialog has no negative button at all, where
        // AlertDialog.getButton gives null, or when it has one that is not visible.
        assertFalse(offer.getButton(DialogInterface.BUTTON_NEGATIVE) != null
                && offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void currentVersionGetsNoDialog() {
        // Code 3 equals the offered version, so the answer must say there is no update.
        startMainAs(3);
        // the check's answer is reported to NetDataProvider's VersionCheckCallback, which logs it
        TestSupport.waitFor("the check's answer", () -> ShadowLog.getLogsForTag("checkVersion").stream()
                .anyMatch(l -> l.msg.contains("code:1003 data:false")));
        // A dialog could still follow the logged answer, so the test settles for another 200
        // before asserting there is none.
        TestSupport.settle(200);
        // getLatestDialog is null only when no dialog was shown in this test at all, not merely
        // when none is open.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
