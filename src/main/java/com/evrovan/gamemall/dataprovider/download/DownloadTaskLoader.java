/*
 * load adds the saved tasks to GameCache.taskMap, which DownloadManager.restoreTasks then scans,
 * and save rewrites the whole file after each change DownloadManager makes. Both use Java
 * serialization of a plain HashMap, so DownloadInfo must stay serializable and readable from files
 * already written.
 */
package com.evrovan.gamemall.dataprovider.download;

import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.DownloadInfo;
import com.evrovan.gamemall.dataprovider.GameCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps the download tasks across runs: the tasks of GameCache.taskMap that have a download URL
 * are written as one key -> DownloadInfo map to a file in DownloadManager.defaultPaths[0].
 */
public class DownloadTaskLoader {

    private static final String TAG = DownloadTaskLoader.class.getSimpleName();

    private static File taskFile() {
        return new File(DownloadManager.defaultPaths[0], "download_tasks");
    }

    /**
     * Puts the kept tasks into GameCache.taskMap, where no task of this run holds the key.
     */
    public static void load() {
        File file = taskFile();
        // No file means nothing has been saved yet, and taskMap is left as it is.
        if (!file.exists()) {
            return;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                // The map is read whole before any entry is put, so a file that cannot be read
                // adds no tasks at all.
                Map saved = (Map) in.readObject();
                Iterator it = saved.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (GameCache.taskMap.getInfo(entry.getKey()) == null) {
                        GameCache.taskMap.putTask((String) entry.getKey(), (DownloadInfo) entry.getValue());
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception ex) {
            Logger.error(TAG, "tasks not loaded: " + ex);
        }
    }

    /**
     * Writes the tasks; one DownloadInfo kept under two keys is read back as one again.
     */
    static synchronized void save() {
        // Synchronized because save is called both from addTask on the caller's thread and from
        // callbacks on task threads, so only one call writes the file at a time.
        Map tasks = new HashMap();
        Iterator it = GameCache.taskMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Entries without a download URL are not kept.
            if (((DownloadInfo) entry.getValue()).getDownloadUrl() != null) {
                tasks.put(entry.getKey(), entry.getValue());
            }
        }
        try {
            // FileOutputStream truncates the file, so each save replaces the whole previous
            // content.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(taskFile()));
            try {
                out.writeObject(tasks);
            } finally {
                out.close();
            }
        } catch (Exception ex) {
            Logger.error(TAG, "tasks not saved: " + ex);
        }
    }
}
