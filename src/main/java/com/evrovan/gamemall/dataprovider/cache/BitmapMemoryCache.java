/*
 * LruCache whose size unit is bytes: each entry weighs its bitmap's byte count, so maxBytes caps
 * the memory used. Values must be Bitmaps.
 */
package com.evrovan.gamemall.dataprovider.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps in memory, bounded by their byte count.
 */
class BitmapMemoryCache extends LruCache {

    BitmapMemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return ((Bitmap) value).getByteCount();
    }
}
