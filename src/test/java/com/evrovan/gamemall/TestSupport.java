/*
 * Helpers shared by the Robolectric tests. waitFor and settle alternate between advancing the
 * paused main looper's clock by 20 ms and sleeping 20 ms of real time. That lets posted and
 * delayed messages run while background threads and the HTTP portal stub get wall-clock time to
 * answer. catalogue reads the stub's data file from the working directory, and portal issues a
 * plain GET against the host in gamemall.webHost.
 */
package com.evrovan.gamemall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Waits that run the main looper while the app's background threads and the portal answer.
 */
public final class TestSupport {

    /**
     * No instances; every member is static.
     */
    private TestSupport() {
    }

    /** Runs the main looper, its clock in step, until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, so the wait fails after ten real
        // seconds whatever the looper does.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before testing, so a condition met by messages already pending returns without
            // any sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that turns true on the last pass still
            // succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time, for checks that something did not happen. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Always runs the full time, e.g. settle(300) makes at most about 15 passes of 20 ms of
        // looper clock each, so looper time roughly tracks the real time spent.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The portal stand-in's catalogue, which the tests read their expected data from. */
    public static JSONObject catalogue() throws Exception {
        // A relative path, so the tests must run with the project root as working directory.
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/portal/catalogue.json")), "UTF-8"));
    }

    /** GET on the portal stand-in, e.g. "/__stats"; returns the body. */
    public static String portal(String path) {
        try {
            // The base comes from the property PortalListener sets; before that it is null and the
            // URL cannot be built.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("gamemall.webHost") + path).openConnection();
            // getInputStream throws on an error status such as 404, which the catch turns into a
            // test failure.
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
