/*
 * Maps "package#version" keys to DownloadInfo tasks and overrides get, put and remove so plain Map
 * calls go through the task logic. get builds a default task without storing it, put notifies the
 * key's TaskObservable, and remove resets the task instead of deleting it. Methods such as
 * containsKey see only stored entries.
 */
package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.utils.VersionUtils;
import com.evrovan.gamemall.dataprovider.entity.Game;

import java.util.concurrent.ConcurrentHashMap;

public class TaskMap extends ConcurrentHashMap {


    public DownloadInfo removeTask(Object key) {
        // The key must contain "#": "com.a#12" splits into package "com.a" and version "12"; a key
        // without "#" makes parts[1] throw.
        String[] parts = ((String) key).split("#");

        final String packageName = parts[0];
        String version = parts[1];
        GameCache.removeGame(packageName, version);
        DownloadInfo info = new DownloadInfo();
        info.setFilePath(packageName);
        if (LocalGameList.getExtraMap().containsKey(packageName)) {
            // The installed versionCode goes through Integer.parseInt, so a non-numeric value
            // throws NumberFormatException. A lower installed version gives 6, any other gives 5,
            // and a package that is not installed gives 0.
            int installedVersion = Integer.parseInt(((Game) LocalGameList.getExtraMap().get(packageName)).getVersionCode());
            if (installedVersion < VersionUtils.parseVersion(version)) {
                info.setStatus(6);
            } else {
                info.setStatus(5);
            }
        } else {
            info.setStatus(0);
        }
        info.setTitle(version);
        info.setProgressText("0%");
        info.setProgress(0);
        info.setDownloaded(0);
        info.setTotal(1);
        TaskObservable taskObservable = (TaskObservable) GameCache.observers
                .get(key);
        if (taskObservable != null) {
            taskObservable.updateInfo(info);
        }
        // The entry is replaced by this reset task, not deleted, and the previous task is
        // returned.
        return putTask((String) key, info);
    }

    /**
     * The stored task for the key, or null when none exists; get creates one instead.
     */
    public DownloadInfo getInfo(Object key) {
        return (DownloadInfo) super.get(key);
    }

    public DownloadInfo getTask(String packageName, String version) {
        return getOrCreateTask(GameCache.makeKey(packageName, version));
    }
    public DownloadInfo putTask(String key, DownloadInfo info) {
        // Observers are notified before the map changes, so a get inside an observer still sees
        // the previous task.
        TaskObservable observable = (TaskObservable) GameCache.observers
                .get(key);
        if (observable != null) {
            observable.updateInfo(info);
        }
        return (DownloadInfo) super.put(key, info);
    }

    public DownloadInfo getOrCreateTask(Object key) {
        DownloadInfo downloadInfo = null;
        downloadInfo = (DownloadInfo)super.get(key);
        if (downloadInfo == null) {
            // Not stored: until putTask runs, each get for an absent key returns a different new
            // object.
            downloadInfo = new DownloadInfo();
            downloadInfo.setStatus(0);
            String[] parts = ((String) key).split("#");
            downloadInfo.setDownloaded(0);
            downloadInfo.setTotal(1);
            String packageName;
            String version;
            // A key without "#" yields an empty package and version.
            if (parts.length > 1) {
                packageName = parts[0];
                version = parts[1];
            } else {
                packageName = "";
                version = "";
            }
            if (LocalGameList.getExtraMap().containsKey(packageName)) {
                Game installed = (Game)LocalGameList.getExtraMap().get(packageName);
                if (VersionUtils.parseVersion(installed.getVersionCode()) < VersionUtils.parseVersion(version))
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
            downloadInfo.setFilePath(packageName);
        }
        // This also resets a stored task in place, since the stored object itself is returned.
        if (downloadInfo.getProgress() > 100) {
            downloadInfo.setProgress(0);
        }
        return downloadInfo;
    }

    @Override
    public Object get(Object key) {
        return getOrCreateTask(key);
    }
    @Override
    public Object put(Object key, Object value) {
        // The casts throw ClassCastException for a non-String key or for a value that is not a
        // DownloadInfo.
        return putTask((String) key, (DownloadInfo) value);
    }

    @Override
    public Object remove(Object key) {
        // Never shrinks the map; see removeTask.
        return removeTask(key);
    }
}
