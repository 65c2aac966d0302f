/*
 * Keeps one DownloadTask per URL and reports download events through abstract callbacks.
 * startDownload builds a task with createTask, registers it under its URL and starts it. getTask,
 * cancelDownload, deleteFile and onError all look the task up by that same URL, so a task can be
 * reached only after startDownload and until removeTask drops it. Subclasses supply onProgress,
 * onFinished and onStateChanged and may override createTask. The shared httpClient is created in
 * the constructor and is swapped by releaseClient.
 */
package com.evrovan.gamemall.dataprovider.download;

import android.content.Context;

import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractDownloadManager {

    static final int[] RETRY_SECONDS = new int[] {15, 30, 60};

    /**
     * [url] -> [DownloadTask]
     */
    private final Map tasks = Collections.synchronizedMap(new HashMap());

    DownloadHttpClient httpClient;

	private volatile boolean closed = false;

    public AbstractDownloadManager(Context context) {
        httpClient = DownloadHttpClient.newInstance(null);
    }

	public DownloadTask getTask(String url) {
        return (DownloadTask) tasks.get(url);
    }

    public DownloadTask startDownload(String url, String path) throws FileNotFoundException {
        DownloadTask task = createTask(url, path);//根据 url参数 和 path参数 初始化 DownloadTasks
        // The task is registered before start(), so any lookup by url made once the task is
        // running finds it.
        tasks.put(url, task);//根据 url为key, 将 DownloadTask 添加到 tasks中
        task.start();
        return task;
    }

    /**
     * Closes the current HTTP client and replaces it with a new one.
     */
    void releaseClient() {
        // Does nothing once closed is set or when there is no client to replace.
        if (!closed && httpClient != null) {
            httpClient.close();
            httpClient = DownloadHttpClient.newInstance(null);
        }
    }

	public void stopTask(DownloadTask task) {
        if (task != null) {
            // cancelAndJoin blocks until the task's thread has ended, so calling this from that
            // same thread would never return.
            task.cancelAndJoin();
        }
    }

	public abstract void onProgress(String url, int percentage);

	public abstract void onFinished(String url);

	public abstract void onStateChanged(String url, int state, String message);

	protected DownloadTask createTask(String url, String path)
            throws FileNotFoundException {
        return new DownloadTask(this, url, path);
    }

	public void cancelDownload(String url) {
        // A URL with no task gives null, and stopTask ignores null.
        DownloadTask task = (DownloadTask) tasks.get(url);
        stopTask(task);
    }

    public void onError(String url, int errno, String message) {
        ((DownloadTask)tasks.get(url)).getFile().delete();
    }

    public void deleteFile(String url) {
        ((DownloadTask)tasks.get(url)).getFile().delete();
    }

    protected void removeTask(String url) {
        tasks.remove(url);
    }

    public boolean isEnabled() {
        return true;
    }
}
