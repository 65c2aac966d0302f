/*
 * A serializable data holder whose identity is its package and version. equals and hashCode use
 * only packageName and versionCode, so a portal game and an installed package with the same pair
 * are the same Game. The download URL doubles as the task path and decides where the APK file
 * goes.
 */
package com.evrovan.gamemall.dataprovider.entity;

import com.evrovan.gamemall.dataprovider.download.DownloadManager;

import java.io.Serializable;

/**
 * A game of the portal, or an installed package (package name and version code only).
 */
public class Game implements Serializable {

    private String id;
    private String name;
    private String packageName;
    private String versionCode;
    private String versionName;
    private String downloadUrl;
    private String iconUrl;
    private String size;
    /**
     * 0 a plain download, 1 a download that opens the installer when done.
     */
    public int taskType;

    public Game() {
    }

    /**
     * For an installed package; the other fields stay null, so getApkPath gives null.
     */
    public Game(String packageName, String versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    public String getGameId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * The path a download task of this game is bound to: its download URL.
     */
    public String getFilePath() {
        return downloadUrl;
    }

    /**
     * Where the downloaded APK is saved: the download folder and the URL's last segment.
     */
    public String getApkPath() {
        // Without a URL there is no file path.
        if (downloadUrl == null) {
            return null;
        }
        return DownloadManager.defaultPaths[1] + downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Game)) {
            return false;
        }
        Game other = (Game) o;
        // String.valueOf turns null into "null", so two Games with null fields compare equal
        // instead of throwing.
        return String.valueOf(packageName).equals(String.valueOf(other.packageName))
                && String.valueOf(versionCode).equals(String.valueOf(other.versionCode));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal package and version give the same string, such as
        // "com.a#7", and so the same hash.
        return (packageName + "#" + versionCode).hashCode();
    }

    @Override
    public String toString() {
        return name + "(" + packageName + "#" + versionCode + ")";
    }
}
