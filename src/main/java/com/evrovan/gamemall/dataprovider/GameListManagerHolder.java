/*
 * Lazy holder: the one GameListManager is built when getInstance first loads this class.
 */
package com.evrovan.gamemall.dataprovider;

/**
 * Holder idiom: the manager is built once, on first getInstance.
 */
class GameListManagerHolder {
    static GameListManager instance = new GameListManager();
}
