/*
 * Result handler of the my-games scan. On success with data it refills the manager's list, then
 * puts the head games back in front, newest first; a failure is only logged.
 */
package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.List;

/**
 * The portal's games for the installed packages: they become the my-games list, head games first.
 */
class GameListScanCallback implements TransactionCallback {

    final GameListManager manager;

    GameListScanCallback(GameListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int code, String message, Object data) {
        // Null data leaves the list as it was.
        if (data != null) {
            // setGameList drops the head games from the scanned list, so adding them here cannot
            // list them twice.
            manager.setGameList((List) data);
            manager.getGameList().addAll(0, manager.getHeadGames());
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        Logger.error(GameListManager.TAG, "scan failed: " + message);
    }
}
