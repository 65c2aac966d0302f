/*
 * A LinkedHashMap in access order (third constructor argument true) whose removeEldestEntry drops
 * the least recently read or written entry once a put makes the size exceed maxSize.
 */
package com.evrovan.gamemall.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A Map in access order that drops its least recently used entry past maxSize.
 */
public class LruCache extends LinkedHashMap {
    private final int maxSize;

    public LruCache(int initialCapacity, int maxSize) {
        super(initialCapacity, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // Checked after each insertion, e.g. with maxSize 2 a third put evicts one entry and size
        // stays 2.
        return size() > maxSize;
    }
}
