/*
 * Orders File objects by their lastModified time.
 */
package com.evrovan.gamemall.dataprovider.cache;

import java.io.File;
import java.util.Comparator;

/**
 * Oldest file first.
 */
class LastModifiedOrder implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        // Long.compare avoids the overflow that subtracting the two times could give.
        return Long.compare(((File) a).lastModified(), ((File) b).lastModified());
    }
}
