package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.utils.VersionUtils;
import com.evrovan.gamemall.dataprovider.entity.Game;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Task map keyed "package#version". get never returns null, and put and remove notify the key's
 * observer.
 */
public class TaskMap extends ConcurrentHashMap {


    /**
     * Resets the task to a fresh state and stores it again, so the key stays in the map.
     */
    public DownloadInfo removeTask(Object paramObject) {
        // The key must contain '#' with a version after it, or parts[1] throws.
        String[] parts = ((String) paramObject).split("#");

        final String str1 = parts[0];
        String str2 = parts[1];
        GameCache.removeGame(str1, str2);
        DownloadInfo localDownloadInfo = new DownloadInfo();
        localDownloadInfo.setFilePath(str1);
        // If the package is installed, status is 6 when the installed version is lower than the
        // key's version, otherwise 5. If it is not installed, status is 0. Example: installed 10
        // with key "com.a#12" gives 6.
        if (LocalGameList.getExtraMap().containsKey(str1)) {
            int localInt = Integer.valueOf(((Game) LocalGameList.getExtraMap().get(str1)).getVersionCode())
                    .intValue();
            if (localInt < VersionUtils.parseVersion(str2)) {
                localDownloadInfo.setStatus(6);
            } else {
                localDownloadInfo.setStatus(5);
            }
        } else {
            localDownloadInfo.setStatus(0);
        }
        localDownloadInfo.setTitle(str2);
        localDownloadInfo.setProgressText("0%");
        localDownloadInfo.setProgress(0);
        localDownloadInfo.setDownloaded(0);
        localDownloadInfo.setTotal(1);
        TaskObservable taskObservable = (TaskObservable) GameCache.observers
                .get(paramObject);
        // The observer is notified here and again inside putTask.
        if (taskObservable != null) {
            taskObservable.updateInfo(localDownloadInfo);
        }
        return putTask((String) paramObject, localDownloadInfo);
    }

    /**
     * The stored task for the key, or null when none exists; get creates one instead.
     */
    public DownloadInfo getInfo(Object key) {
        return (DownloadInfo) super.get(key);
    }

    public DownloadInfo getTask(String paramString1, String paramString2) {
        return getOrCreateTask(GameCache.makeKey(paramString1, paramString2));
    }
    /**
     * Observers are notified before the map holds the new value.
     */
    public DownloadInfo putTask(String paramString, DownloadInfo paramDownloadInfo) {
        TaskObservable localTaskObservable = (TaskObservable) GameCache.observers
                .get(paramString);
        if (localTaskObservable != null) {
            localTaskObservable.updateInfo(paramDownloadInfo);
        }
        // super.put avoids recursing into the overridden put.
        return (DownloadInfo) super.put(paramString, paramDownloadInfo);
    }

    /**
     * A default task created here is not stored. The caller must putTask it to keep it.
     */
    public DownloadInfo getOrCreateTask(Object key) {
        DownloadInfo downloadInfo = null;
        downloadInfo = (DownloadInfo)super.get(key);
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
            downloadInfo.setStatus(0);
            String[] arrayOfString = ((String) key).split("#");
            downloadInfo.setDownloaded(0);
            downloadInfo.setTotal(1);
            String parent;
            String version;
            // A key without '#' gets an empty package and version.
            if (arrayOfString.length > 1) {
                parent = arrayOfString[0];
                version = arrayOfString[1];
            } else {
                parent = "";
                version = "";
            }
            if (LocalGameList.getExtraMap().containsKey(parent)) {
                Game localGame = (Game)LocalGameList.getExtraMap().get(parent);
                if (VersionUtils.parseVersion(localGame.getVersionCode()) < VersionUtils.parseVersion(version))
                {
                    downloadInfo.setStatus(6);
                }
                else
                {
                    downloadInfo.setStatus(5);
                }
            }
            else
            {
                downloadInfo.setStatus(0);
            }
            downloadInfo.setFilePath(parent);
        }
        // Progress above 100 is reset to 0 on every read, for stored tasks too.
        if (downloadInfo.getProgress() > 100) {
            downloadInfo.setProgress(0);
        }
        return downloadInfo;
    }

    @Override
    public Object get(Object paramObject) {
        return getOrCreateTask(paramObject);
    }
    @Override
    public Object put(Object paramObject1, Object paramObject2) {
        return putTask((String) paramObject1, (DownloadInfo) paramObject2);
    }

    @Override
    public Object remove(Object paramObject) {
        return removeTask(paramObject);
    }
}
