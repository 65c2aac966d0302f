/*
 * A singleton through AppDataManagerHolder. The ImageLoader is made once, in the constructor, over
 * RequestQueueHolder's queue and the ImageCache instance, while getRequestQueue asks
 * RequestQueueHolder on each call.
 */
package com.evrovan.gamemall.dataprovider.manager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.evrovan.gamemall.dataprovider.cache.ImageCache;
import com.evrovan.gamemall.dataprovider.transaction2.RequestQueueHolder;

/**
 * Hands out the app's one Volley queue and the one image loader, which keeps its bitmaps in
 * ImageCache.
 */
public class AppDataManager {

    private ImageLoader imageLoader;

    /**
     * Built on first use, after GameApplication has initialized the queue and the image cache.
     */
    AppDataManager() {
        imageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(), ImageCache.getInstance());
    }

    public static AppDataManager getInstance() {
        return AppDataManagerHolder.instance;
    }

    public RequestQueue getRequestQueue() {
        // Not kept in a field: each call returns what RequestQueueHolder holds at that time.
        return RequestQueueHolder.getRequestQueue();
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
