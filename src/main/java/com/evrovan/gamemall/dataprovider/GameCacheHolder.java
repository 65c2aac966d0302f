/*
 * Static holder whose field is set when the class first loads, giving one GameCache per process.
 */
package com.evrovan.gamemall.dataprovider;

/**
 * Holder idiom: the cache, and with it the package monitor, is built once, on first getInstance.
 */
class GameCacheHolder {
    static GameCache instance = new GameCache();
}
