/*
 * Holder idiom: the one ImageCache is created when this class is first used.
 */
package com.evrovan.gamemall.dataprovider.cache;

class ImageCacheHolder {
    static ImageCache instance = new ImageCache();
}
