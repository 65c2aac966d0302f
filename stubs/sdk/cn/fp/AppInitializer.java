package cn.fp;

import android.content.Context;

/**
 * STAND-IN for the ad SDK's start calls, which can't be had here: it shows no ads and sends
 * nothing; it only lets SplashActivity's calls run.
 */
public class AppInitializer {

    public static void m1(Context context) {
    }

    public static void m3(Context context) {
    }

    public static void m4(Context context) {
    }
}
