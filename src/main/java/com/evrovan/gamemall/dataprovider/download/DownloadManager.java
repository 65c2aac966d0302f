/*
 * Turns game actions and DownloadTask callbacks into DownloadInfo updates. addTask, pauseTask and
 * cancelTask run on the caller's thread, while onProgress, onFinished, onStateChanged and onError
 * come from the DownloadTask doing the transfer. All of them go through update and store, which
 * write the one shared DownloadInfo under every key listed for the url in keys. keys must hold a
 * url before its task starts, and installs marks the urls whose completion opens the installer.
 * After each state change the whole task map is written by DownloadTaskLoader.save, which
 * restoreTasks relies on at the next start.
 */
package com.evrovan.gamemall.dataprovider.download;

import android.content.Context;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.AppConfig;
import com.evrovan.gamemall.dataprovider.AppLauncher;
import com.evrovan.gamemall.dataprovider.DownloadInfo;
import com.evrovan.gamemall.dataprovider.GameCache;
import com.evrovan.gamemall.dataprovider.entity.Game;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 游戏下载管理者
 * <p/>
 * Keeps each game's download task as one DownloadInfo in GameCache.taskMap, under the key the
 * pages look up (download URL # package) and the key the package monitor updates (package #
 * version), so that putTask tells the download bars of both. Task states: 0 none, 1 downloading,
 * 2 paused, 3 failed, 4 downloaded, 5 installed, 6 an older version installed, 8 removed.
 */
public class DownloadManager extends AbstractDownloadManager {

    private static final String TAG = DownloadManager.class.getSimpleName();

    /**
     * [0] the app's files folder, where the tasks are kept; [1] the folder of the downloaded APKs.
     */
    public static String[] defaultPaths = new String[]{
            GameApplication.appContext.getFilesDir().getPath() + "/", AppConfig.SAVE_DIR};

    /**
     * [url] -> [the taskMap keys of its DownloadInfo]
     */
    private final Map keys = new ConcurrentHashMap();

    /**
     * The urls of install tasks, which open the installer when done.
     */
    private final Set installs = Collections.synchronizedSet(new HashSet());

    /**
     * Package-private, because the single instance comes from DownloadManagerHolder; defaultPaths,
     * initialized with this class, needs GameApplication.appContext to be set already.
     */
    DownloadManager(Context context) {
        super(context);
    }

    public static DownloadManager getInstance() {
        return DownloadManagerHolder.instance;
    }

    /**
     * Index 0 is the url#package key, under which the DownloadInfo is created and looked up; index
     * 1 only receives the same object, and update and cancelTask depend on this order.
     */
    private static List taskKeys(Game game) {
        List list = new ArrayList();
        list.add(GameCache.makeKey(game.getDownloadUrl(), game.getPackageName()));
        list.add(GameCache.makeKey(game.getPackageName(), game.getVersionCode()));
        return list;
    }

    /**
     * Starts the game's download; a paused one goes on from its partial file, any other starts
     * afresh.
     */
    public void addTask(Game game) {
        String url = game.getDownloadUrl();
        List list = taskKeys(game);
        // Replaces any earlier key list for this url, so later callbacks write under the game's
        // current package and version.
        keys.put(url, list);
        if (game.taskType == 1) {
            installs.add(url);
        } else {
            installs.remove(url);
        }
        DownloadInfo info = GameCache.taskMap.getOrCreateTask(list.get(0));
        // Any state but paused (2) starts afresh: the file is deleted, so DownloadTask.fetch finds
        // length 0 and sends no Range header. A paused task keeps its file; for example, 3145728
        // bytes kept give "Range: bytes=3145728-".
        if (info.getState() != 2) {
            new File(game.getApkPath()).delete();
            info.setProgress(0);
            info.setProgressText("0%");
        }
        info.setDownloadUrl(url);
        // The path equals Game.getFilePath, the URL, which cancelTask also keeps for the fresh
        // task.
        info.setFilePath(url);
        info.setTitle(game.getName());
        info.setState(1);
        // The task is stored and saved with state 1 before the transfer starts, so a run that ends
        // mid-download has it restarted by restoreTasks.
        store(list, info);
        DownloadTaskLoader.save();
        // A url with a running task is not started twice; that task only has its state set to 1
        // again.
        if (getTask(url) == null) {
            try {
                startDownload(url, game.getApkPath());
            } catch (FileNotFoundException ex) {
                Logger.error(TAG, "not started: " + ex);
            }
        }
    }

    /**
     * Stops the transfer and keeps the partial file.
     */
    public void pauseTask(Game game) {
        String url = game.getDownloadUrl();
        DownloadTask task = getTask(url);
        stopTask(task);
        // A task that finished or failed meanwhile has left the tasks already.
        if (task != null && getTask(url) == task) {
            removeTask(url);
            // Pausing changes only the state; -1 keeps the progress already reached, for example
            // 42%.
            update(url, 2, -1);
            DownloadTaskLoader.save();
        }
    }

    /**
     * Stops the transfer, deletes the file and resets the task.
     */
    public void cancelTask(Game game) {
        String url = game.getDownloadUrl();
        cancelDownload(url);
        removeTask(url);
        // getApkPath is the same file that addTask downloaded into.
        new File(game.getApkPath()).delete();
        keys.remove(url);
        installs.remove(url);
        List list = taskKeys(game);
        // removeTask stores a fresh task with the URL as its path; the bars of the package key
        // take the same one, as a task with another path would make them stop observing.
        GameCache.taskMap.removeTask(list.get(0));
        GameCache.taskMap.putTask((String) list.get(1), GameCache.taskMap.getInfo(list.get(0)));
        DownloadTaskLoader.save();
    }

    /**
     * Takes up the tasks DownloadTaskLoader loaded: one that was downloading goes on, a paused one
     * waits for its bar.
     */
    public void restoreTasks() {
        // One DownloadInfo is kept under two keys, so entries are grouped by url: two keys k1 and
        // k2 holding url u become u -> [k1, k2], and u is started once.
        Map restored = new HashMap();
        Iterator it = GameCache.taskMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            DownloadInfo info = (DownloadInfo) entry.getValue();
            String url = info.getDownloadUrl();
            // Only tasks caught downloading (state 1) with no running transfer restart; paused,
            // failed and finished ones are left as loaded.
            if (url != null && info.getState() == 1 && getTask(url) == null) {
                if (!restored.containsKey(url)) {
                    restored.put(url, new ArrayList());
                }
                ((List) restored.get(url)).add(entry.getKey());
            }
        }
        it = restored.keySet().iterator();
        while (it.hasNext()) {
            String url = (String) it.next();
            keys.put(url, restored.get(url));
            // getApkPath needs only the URL, so this Game yields the same file the download was
            // writing, and fetch resumes it from its length.
            Game game = new Game();
            game.setDownloadUrl(url);
            try {
                startDownload(url, game.getApkPath());
            } catch (FileNotFoundException ex) {
                Logger.error(TAG, "not restored: " + ex);
            }
        }
    }

    /**
     * Sets the state (unless negative) and the progress (unless negative) of the url's task and
     * stores it under its keys, which tells their observers.
     */
    private void update(String url, int state, int progress) {
        // keys must hold the url, or list.get throws NullPointerException; addTask and
        // restoreTasks put it there before any task starts.
        List list = (List) keys.get(url);
        DownloadInfo info = GameCache.taskMap.getOrCreateTask(list.get(0));
        // For example, update(u, 2, -1) only changes the state, and update(u, -1, 37) only sets
        // progress 37 and "37%".
        if (state >= 0) {
            info.setState(state);
        }
        if (progress >= 0) {
            info.setProgress(progress);
            info.setProgressText(progress + "%");
        }
        store(list, info);
    }

    private static void store(List list, DownloadInfo info) {
        // The same object goes under each key, so a change made through one key is seen through
        // the other.
        for (int i = 0; i < list.size(); i++) {
            GameCache.taskMap.putTask((String) list.get(i), info);
        }
    }

    @Override
    public void onProgress(String url, int percentage) {
        // DownloadTask calls this once per whole percentage step, and each step rewrites both
        // keys.
        update(url, -1, percentage);
    }

    @Override
    public void onFinished(String url) {
        // The path is read while getTask still returns the task, before removeTask.
        String path = getTask(url).getFile().getPath();
        removeTask(url);
        update(url, 4, 100);
        DownloadTaskLoader.save();
        // remove returns true only when the url was marked, so the installer opens at most once
        // per addTask.
        if (installs.remove(url)) {
            AppLauncher.getInstance().installApk(path);
        }
    }

    @Override
    public void onStateChanged(String url, int state, String message) {
        Logger.info(TAG, "State change for: " + url + " [state=" + state + ", msg=" + message + "]");
        // DownloadTask reports STATE_DOWNLOADING (1) while it connects and between retries, so the
        // bar shows downloading then; the progress stays as it was.
        update(url, state, -1);
    }

    /**
     * Deletes the partial file; the task shows as failed.
     */
    @Override
    public void onError(String url, int errno, String message) {
        Logger.error(TAG, "Download failed: " + url + " [errno=" + errno + ", msg=" + message + "]");
        // errno is the HTTP status or DownloadTask.ERROR_IO (-1). The base class handles the error
        // first; then state 3 with progress 0 is stored and saved.
        super.onError(url, errno, message);
        removeTask(url);
        update(url, 3, 0);
        DownloadTaskLoader.save();
    }
}
