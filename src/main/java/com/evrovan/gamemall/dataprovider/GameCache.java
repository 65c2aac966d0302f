/*
 * Process-wide static registries: Game objects keyed "package#version", one TaskObservable per
 * task key, task keys grouped by package, and the TaskMap of download tasks. The singleton's
 * constructor fetches PackageMonitorThread, so the first getInstance call starts package
 * monitoring.
 */
package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.dataprovider.entity.Game;

import java.util.HashMap;
import java.util.Map;

public class GameCache {

    public static volatile Map games = new HashMap();

    public static HashMap observers = new HashMap();
    public static HashMap keyGroups = new HashMap();
    public static TaskMap taskMap = new TaskMap();
    private PackageMonitorThread packageMonitor;

    GameCache() {
        packageMonitor = PackageMonitorThread.getInstance();

    }

    public static GameCache getInstance (){

        return GameCacheHolder.instance;
    }
    /**
     * Example: makeKey("com.a", 12) gives "com.a#12"; a null argument becomes the text "null".
     */
    public static String makeKey(Object first, Object second)
    {
        return first + "#" + second;
    }
    public static void removeGame(String packageName, String versionCode)
    {
        String key = makeKey(packageName, versionCode);
        games.remove(key);
    }
    public static Game getOrCreateGame(String packageName, String versionCode)
    {
        Game game = null;
        // A null or empty part gets a fresh Game that is never cached, so each such call returns a
        // new object.
        if ((packageName == null) || (packageName.length() == 0) || (versionCode == null) || (versionCode.length() == 0))
        {
            game = new Game();
            return game;
        }
        String key = makeKey(packageName, versionCode);
        game = (Game)games.get(key);
        if (game == null)
        {
            game = new Game();
            game.setPackageName(packageName);
            game.setVersionCode(versionCode);
            games.put(key, game);
        }
        return game;
    }

    public boolean stopMonitor(){
        return packageMonitor.quit();
    }
}
