/*
 * Handles messages on PackageMonitorThread's looper. Message 0 queries the installed games and
 * passes the result to LocalAppsCallback. Message 1 carries a package broadcast from
 * PackageReceiver and updates the local game list and that package's task state. Message 2 sleeps.
 */
package com.evrovan.gamemall.dataprovider;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.entity.Game;

class PackageMessageHandler extends Handler{
    final PackageMonitorThread monitor;

    PackageMessageHandler(PackageMonitorThread packageMonitorThread, Looper looper) {
        super(looper);
        monitor = packageMonitorThread;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                monitor.localProvider = GameListManager.getInstance();


                monitor.localProvider.queryLocalGames(new LocalAppsCallback(this));
                break;

            case 1:
                Intent intent = (Intent) msg.obj;
                // A package broadcast's data is a "package:" URI, so the scheme-specific part is
                // the bare package name.
                String packageName = intent.getData().getEncodedSchemeSpecificPart()
                        .trim();
                // Android sends removed and then added when an app is updated, so an update
                // reaches this handler as two messages in that order.
                if (Intent.ACTION_PACKAGE_REMOVED.equals(intent
                        .getAction())) {
                    Logger.info(monitor.TAG, "REMOVED:" + packageName);
                    // The removed package's version comes from localVersions and is null when
                    // unknown, which gives a key ending in "#null".
                    if (monitor.localGames != null && monitor.localVersions != null) {
                        monitor.localGames.remove(new Game(packageName, (String) monitor.localVersions
                                .get(packageName)));
                        String key = GameCache.makeKey(packageName, monitor.localVersions.get(packageName));

                        // getOrCreateTask returns a new, unstored task when none exists; putTask
                        // then stores it and notifies the key's observer.
                        DownloadInfo downloadInfo = GameCache.taskMap.getOrCreateTask(key);
                        downloadInfo.setState(8);
                        GameCache.taskMap.putTask(key, downloadInfo);
                    }
                }
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent
                        .getAction())) {
                    try {
                        // Throws NameNotFoundException if the package is gone again by the time
                        // this runs; the exception is printed and the message dropped.
                        PackageInfo info = monitor.context.getPackageManager()
                                .getPackageInfo(packageName, 0);
                        Logger.info(monitor.TAG, "ADDED:" + packageName + "Version code:"
                                + info.versionCode);

                        String versionCode = String
                                .valueOf(info.versionCode);
                        if (monitor.localGames != null && monitor.localVersions != null) {
                            monitor.localGames.add(new Game(packageName, versionCode));

                            String key = GameCache.makeKey(packageName,
                                    versionCode);
                            // Same key as the one built above, since getTask calls makeKey itself.
                            DownloadInfo task = GameCache.taskMap
                                    .getTask(packageName, versionCode);
                            task.setState(5);
                            GameCache.taskMap.putTask(key, task);
                        }
                    } catch (PackageManager.NameNotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
                break;

            case 2:
        try {
            // Blocks this thread for 20 seconds, so every message queued behind it, package
            // broadcasts included, waits that long.
            Thread.sleep(20000);
            Logger.info(monitor.TAG, "say hello sleep end.");
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        break;
        default:
        break;
        }
        }
}
