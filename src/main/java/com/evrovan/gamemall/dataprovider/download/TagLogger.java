/*
 * Writes to the Android log with one tag and priority, and tells whether that tag is loggable at
 * that priority.
 */
package com.evrovan.gamemall.dataprovider.download;

import android.util.Log;

class TagLogger {

    private String tag;

    private int level;

    final void println(String msg) {
        Log.println(level, tag, msg);
    }

    final boolean isLoggable() {
        return Log.isLoggable(tag, level);
    }

}
