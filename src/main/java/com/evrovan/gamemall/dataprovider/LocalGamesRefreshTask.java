/*
 * Runnable posted by refreshLocalGames; it rereads the installed packages before scanning, so the
 * scan request carries the current package names.
 */
package com.evrovan.gamemall.dataprovider;

/**
 * Runs on the package monitor's thread: reads the installed games and scans them again.
 */
class LocalGamesRefreshTask implements Runnable {

    final GameListManager manager;

    LocalGamesRefreshTask(GameListManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.loadLocalGames();
        manager.scanGames();
    }
}
