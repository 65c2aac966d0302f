/*
 * Publishes the installed-game query result to LocalGameList, then wakes NetDataProvider and
 * restores saved download tasks.
 */
package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.dataprovider.callback.DataCallback;
import com.evrovan.gamemall.dataprovider.download.DownloadManager;
import com.evrovan.gamemall.dataprovider.download.DownloadTaskLoader;

import java.util.List;
import java.util.Map;

class LocalAppsCallback implements DataCallback {
    final PackageMessageHandler handler;

    LocalAppsCallback(PackageMessageHandler packageMessageHandler) {
                handler =packageMessageHandler;
    }

    @Override
    public void onDataLoaded(List games, Map versions, Map extraMap) {
        LocalGameList.extraMap = extraMap;
        LocalGameList.localGames = games;
        LocalGameList.packageVersions = versions;
        // Must follow the three assignments: filterRecommend waits for this signal and then
        // rereads LocalGameList.localGames, so signalling earlier could hand it the old list.
        NetDataProvider.getInstance().signalReady();
        DownloadTaskLoader.load();
        DownloadManager.getInstance().restoreTasks();
    }
}
