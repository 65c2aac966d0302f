/*
 * Filled by parseRankList: id and name are required there, and iconUrl is "" when absent.
 */
package com.evrovan.gamemall.dataprovider.entity;

/**
 * A category or a rank board of the portal.
 */
public class GameCategory {
    public int id;
    public String name;
    public String iconUrl;
}
