/*
 * Serializable record of one download's state, progress, sizes, URL and paths, stored as a TaskMap
 * value. Copies are shallow, made through Object.clone, which suffices because every instance
 * field is a primitive or a String.
 */
package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.utils.LruCache;
import com.evrovan.gamemall.dataprovider.download.DownloadManager;

import java.io.Serializable;
import java.util.Map;

public class DownloadInfo
        implements Serializable, Cloneable
{
    /**
     * Static, so all instances share it and it is left out of the serialized form.
     */
    static final Map cache = new LruCache(10, 100);

    public int status;
    private int state;
    private String filePath;
    private long downloaded = 0L;//下载文件大小
    /**
     * Starts at 1, not 0; TaskMap also resets it to 1.
     */
    private long total = 1L;

    private int progress;  //下载的百分比
    private String progressText;

    private String downloadUrl;
    /**
     * Read from DownloadManager.defaultPaths each time an instance is created.
     */
    private String savePath = DownloadManager.defaultPaths[1];

    private String title;


    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDownloaded(long downloaded)
    {
        this.downloaded = downloaded;
    }

    public void setDownloadUrl(String downloadUrl)
    {
        this.downloadUrl = downloadUrl;
    }
    public String getDownloadUrl()
    {
        return this.downloadUrl;
    }
    public void setProgress(int progress)
    {
        this.progress = progress;
    }
    public void setTotal(long total)
    {
        this.total = total;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getFilePath()
    {
        return this.filePath;
    }
    /**
     * Writes state, not the public status field, so setStatus and setState are interchangeable and
     * getState returns whichever ran last.
     */
    public void setStatus(int status)
    {
        this.state = status;
    }
    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    @Override
    public Object clone()
    {
        return copy();
    }
    public int getProgress()
    {
        return this.progress;
    }
    public void setProgressText(String progressText)
    {
        this.progressText = progressText;
    }
    public String getProgressText()
    {
        // Until some text is set, callers get "0%" instead of null.
        if (this.progressText == null) {
            return "0%";
        }
        return this.progressText;
    }
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public DownloadInfo copy()
    {
        try {
            // Cannot throw, because the class implements Cloneable, so the catch and the null
            // return are not reached.
            return (DownloadInfo)super.clone();

        }catch (CloneNotSupportedException ex){
            ex.printStackTrace();
        }
        return null;
    }


}
