/*
 * Sets up process-wide services when the application starts and exposes them and shared settings,
 * such as page size and hosts, through static fields. onCreate stores the context first, then
 * starts the request queue, the image cache and the data provider in that order. onTerminate
 * clears the context, quits the provider, calls LocalGameList.clearAll and drops the pending
 * queue.
 */
package com.evrovan.gamemall.activitys;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.evrovan.gamemall.dataprovider.LocalGameList;
import com.evrovan.gamemall.dataprovider.MainProvider;
import com.evrovan.gamemall.dataprovider.cache.ImageCache;
import com.evrovan.gamemall.dataprovider.transaction2.RequestQueueHolder;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GameApplication extends Application {

    public static Context appContext;
    public static MainProvider dataService;
    private static final String TAG = GameApplication.class.getSimpleName();

    public static boolean debug = false;

    public static int maxPageSize = 20;

    public static String apiHost = "http://10.12.143.85:81";
    public static String webHost = System.getProperty("gamemall.webHost", "http://portal.example");

    /**
     * ConcurrentLinkedQueue lets any thread add and poll without locking.
     */
    public static Queue pendingQueue = new ConcurrentLinkedQueue();

    /**
     * Disk cache of 1024 * 1024 * 10 = 10,485,760 bytes, written as PNG at quality 100.
     */
    private static int diskCacheSize = 1024 * 1024 * 10;
    private static Bitmap.CompressFormat cacheFormat = Bitmap.CompressFormat.PNG;
    private static int cacheQuality = 100;


    private void initServices() {
        RequestQueueHolder.initialize(this);

        initImageCache();

        // 开启数据提供商服务
        dataService = MainProvider.getInstance();
    }

    private void initImageCache() {
        ImageCache.getInstance().init(this, this.getPackageCodePath(), diskCacheSize, cacheFormat, cacheQuality);
    }

    public void onCreate() {
        appContext = this;
        initServices();
    }

    public void onTerminate() {
        appContext = null;
        dataService.quit();
        LocalGameList.clearAll();
        pendingQueue = null;
    }

}
