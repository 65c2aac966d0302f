/*
 * Handler bound to the main looper and created once by MainHandlerHolder; work posted to it runs
 * on the UI thread.
 */
package com.evrovan.gamemall.common;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler on the main looper; callers post UI work on it.
 */
public class MainHandler extends Handler {

    /**
     * Package-private, so only the holder builds it.
     */
    MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        return MainHandlerHolder.instance;
    }
}
