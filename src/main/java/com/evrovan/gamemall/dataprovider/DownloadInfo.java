package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.utils.LruCache;
import com.evrovan.gamemall.dataprovider.download.DownloadManager;

import java.io.Serializable;
import java.util.Map;

/**
 * Mutable state of one download task. clone and copy make a shallow copy.
 */
public class DownloadInfo
        implements Serializable, Cloneable
{
    static final Map cache = new LruCache(10, 100);

    public int status;
    private int state;
    private String filePath;
    private long downloaded = 0L;//下载文件大小
    /**
     * Starts at 1, and TaskMap resets it to 1, so new tasks never carry a total of 0.
     */
    private long total = 1L;

    private int progress;  //下载的百分比
    private String progressText;

    private String downloadUrl;
    /**
     * The default save path is the second entry of DownloadManager.defaultPaths.
     */
    private String savePath = DownloadManager.defaultPaths[1];

    private String title;


    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDownloaded(long paramLong)
    {
        this.downloaded = paramLong;
    }

    public void setDownloadUrl(String paramString)
    {
        this.downloadUrl = paramString;
    }
    public String getDownloadUrl()
    {
        return this.downloadUrl;
    }
    public void setProgress(int paramInt)
    {
        this.progress = paramInt;
    }
    public void setTotal(long paramLong)
    {
        this.total = paramLong;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getFilePath()
    {
        return this.filePath;
    }
    /**
     * Writes state, not the public status field, so getState returns what this sets.
     */
    public void setStatus(int paramInt)
    {
        this.state = paramInt;
    }
    public void setFilePath(String paramString)
    {
        this.filePath = paramString;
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
    public void setProgressText(String paramString)
    {
        this.progressText = paramString;
    }
    /**
     * Returns "0%" when no text has been set.
     */
    public String getProgressText()
    {
        String str = this.progressText;
        if (this.progressText == null) {
            str = "0%";
        }
        return str;
    }
    public void setSavePath(String paramString) {
        this.savePath = paramString;
    }

    /**
     * Object.clone shares the field values. Because the class is Cloneable, the catch branch, the
     * only path that returns null, is not reached.
     */
    public DownloadInfo copy()
    {
        DownloadInfo localDownloadInfo=null;
        try {
            localDownloadInfo = (DownloadInfo)super.clone();
            return localDownloadInfo;

        }catch (CloneNotSupportedException ex){
            ex.printStackTrace();
        }
        return localDownloadInfo;
    }


}
