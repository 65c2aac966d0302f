/*
 * Static state read by TaskMap and the package handler: extraMap maps a package name to its
 * installed Game, and packageVersions maps a package name to its version string.
 */
package com.evrovan.gamemall.dataprovider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared static lists filled by LocalAppsCallback. NetDataProvider waits until they are loaded.
 */
public class LocalGameList {

    public static Map extraMap= new HashMap();

    public static Map packageVersions = new HashMap();

    public static List localGames = new ArrayList();

    public static List recommendKeywords= new ArrayList();

    public static List extraList = new ArrayList();

    public static Map  getExtraMap() {
        return extraMap;
    }
    /**
     * Afterwards every field is null; TaskMap lookups call getExtraMap().containsKey, so they must
     * not run after this.
     */
    public static void clearAll (){
        extraMap = null;

        packageVersions = null;

        localGames = null;

        recommendKeywords = null;
         extraList = null;
    }


}
