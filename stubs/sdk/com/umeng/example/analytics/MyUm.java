package com.umeng.example.analytics;

import android.content.Context;

/**
 * STAND-IN for the analytics SDK's start call, which can't be had here: it records and sends
 * nothing; it only lets SplashActivity's call run.
 */
public class MyUm {

    public static void ac(Context context) {
    }
}
