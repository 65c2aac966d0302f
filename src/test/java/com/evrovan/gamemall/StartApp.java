/*
 * A Robolectric test that plays through the app's start-up. It resolves the manifest's launcher
 * activity, builds it, and pages past the first-launch guide if one shows. It then waits for the
 * activity that one starts and builds that as well. After running the main looper for three
 * seconds, it lays the decor view out at 480 by 800 and draws it into target/screen.png. Last, it
 * prints the activity's class and every visible non-empty text in view order.
 */
package com.evrovan.gamemall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.kuku.youxizx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): launches the manifest's launcher activity under Robolectric,
 * with the portal stand-in serving, goes on as a user would until the main screen shows, then
 * saves the screen to target/screen.png and prints the screen's name and texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // get(0) takes the first match; with no launcher activity for this package it throws an
        // index error.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // Built with the launch intent itself, so the activity sees the same action and category
        // as a real launch.
        Activity activity = (Activity) Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        System.out.println("launched " + activity.getClass().getName());
        // A first launch shows the guide: page through it and drag on its last page.
        TestSupport.settle(300);
        // Null when the launcher's layout has no such pager, and the paging is then skipped.
        ViewPager guide = (ViewPager) activity.findViewById(R.id.viewpager);
        if (guide != null) {
            // Index 2 is taken as the guide's last page; the one-pixel fake drag then delivers the
            // touch sequence a user's swipe there would.
            guide.setCurrentItem(2, false);
            guide.beginFakeDrag();
            guide.fakeDragBy(1);
            guide.endFakeDrag();
        }
        final Activity splash = activity;
        // peekNextStartedActivity leaves the intent queued, so the next line can take it with
        // getNextStartedActivity.
        TestSupport.waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The started activity is built from the intent's component and with the intent itself, so
        // its extras arrive.
        activity = (Activity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
        // Three seconds of looper time for the main screen's loads to land before drawing.
        TestSupport.settle(3000);
        View root = activity.getWindow().getDecorView();
        // Measured and laid out explicitly, so the saved image is 480 by 800 whatever display
        // Robolectric emulates.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Real pixels come from the NATIVE graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // FileOutputStream creates no directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(root);
        System.out.println("saved " + png.getAbsolutePath());
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE hides its whole subtree, and empty
     * texts are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
