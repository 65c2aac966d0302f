/*
 * Built by GameJsonParser.parseVersion and only read afterwards.
 */
package com.evrovan.gamemall.dataprovider.entity;

/**
 * The portal's answer to a version check.
 */
public class Version {
    private boolean update;
    private String downloadUrl;
    private String description;
    /**
     * A Boolean, but parseVersion always passes a non-null value, false when "force" is absent, so
     * isForceUpdate never returns null for parsed answers.
     */
    private Boolean forceUpdate;

    public Version(boolean update, String downloadUrl, String description, Boolean forceUpdate) {
        this.update = update;
        this.downloadUrl = downloadUrl;
        this.description = description;
        this.forceUpdate = forceUpdate;
    }

    public boolean hasUpdate() {
        return update;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    public Boolean isForceUpdate() {
        return forceUpdate;
    }
}
