/*
 * The JVM runs this initializer once and thread-safely, so concurrent first callers share one
 * manager; GameApplication.appContext must be set by then.
 */
package com.evrovan.gamemall.dataprovider.download;

import com.evrovan.gamemall.activitys.GameApplication;

/**
 * Holder idiom: the manager and its HTTP client are built once, on first getInstance.
 */
class DownloadManagerHolder {
    static DownloadManager instance = new DownloadManager(GameApplication.appContext);
}
