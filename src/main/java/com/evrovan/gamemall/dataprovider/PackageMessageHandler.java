package com.evrovan.gamemall.dataprovider;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.entity.Game;

/**
 * Runs on the monitor thread. Message 0 loads installed games, 1 handles a package intent, and 2
 * sleeps.
 */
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
                // The query result arrives in LocalAppsCallback, which publishes the lists into
                // LocalGameList.
                monitor.localProvider = GameListManager.getInstance();


                monitor.localProvider.queryLocalGames(new LocalAppsCallback(this));
                break;

            case 1:
                Intent localIntent = (Intent) msg.obj;
                // For a "package:" URI the scheme-specific part is the package name, so
                // "package:com.a" gives "com.a".
                String str = localIntent.getData().getEncodedSchemeSpecificPart()
                        .trim();
                if ("android.intent.action.PACKAGE_REMOVED".equals(localIntent
                        .getAction())) {
                    Logger.info(monitor.TAG, "REMOVED:" + str);
                    if (monitor.localGames != null && monitor.localVersions != null) {
                        // The removed game is identified by the version recorded in localVersions
                        // for this package.
                        monitor.localGames.remove(new Game(str, (String) monitor.localVersions
                                .get(str)));
                        String key = GameCache.makeKey(str, monitor.localVersions.get(str));

                        // The task for the removed version is set to state 8 and stored through
                        // putTask, which notifies any observer of that key.
                        DownloadInfo downloadInfo = GameCache.taskMap.getOrCreateTask(key);
                        downloadInfo.setState(8);
                        GameCache.taskMap.putTask(key, downloadInfo);
                    }
                }
                if ("android.intent.action.PACKAGE_ADDED".equals(localIntent
                        .getAction())) {
                    try {
                        // Looks up the newly installed versionCode. If the package is gone again
                        // by then, NameNotFoundException skips the update.
                        PackageInfo localPackageInfo = monitor.context.getPackageManager()
                                .getPackageInfo(str, 0);
                        Logger.info(monitor.TAG, "ADDED:" + str + "Version code:"
                                + localPackageInfo.versionCode);

                        String versionCode = String
                                .valueOf(localPackageInfo.versionCode);
                        if (monitor.localGames != null && monitor.localVersions != null) {
                            monitor.localGames.add(new Game(str, versionCode));

                            String key = GameCache.makeKey(str,
                                    versionCode);
                            // getTask creates a task when none exists, so task is never null here.
                            DownloadInfo task = GameCache.taskMap
                                    .getTask(str, versionCode);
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
            // This 20 second sleep holds up every other message on this thread, package intents
            // included.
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
