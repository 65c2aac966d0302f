/*
 * Broadcast receiver that GameListManager.start registers for package adds and removals; it
 * ignores the intent's details and asks the manager to refresh.
 */
package com.evrovan.gamemall.dataprovider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A package was installed or removed: the manager reads the installed games again.
 */
class GameListPackageReceiver extends BroadcastReceiver {

    final GameListManager manager;

    GameListPackageReceiver(GameListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // refreshLocalGames only posts, so onReceive returns quickly.
        manager.refreshLocalGames();
    }
}
