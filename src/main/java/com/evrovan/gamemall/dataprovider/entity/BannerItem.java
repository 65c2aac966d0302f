/*
 * Filled by GameJsonParser.parseBanner: an absent id or appId becomes "", and an absent imageUrl
 * becomes null.
 */
package com.evrovan.gamemall.dataprovider.entity;

/**
 * A banner of the recommend page: type "zt" opens topic id, type "app" opens game appId.
 */
public class BannerItem {
    public String type;
    public String id;
    public String appId;
    public String imageUrl;
}
