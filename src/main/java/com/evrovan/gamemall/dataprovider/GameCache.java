package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.dataprovider.entity.Game;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry of games, observers and task states, all held in static fields and keyed
 * by makeKey.
 */
public class GameCache {

    public static volatile Map games = new HashMap();

    public static HashMap observers = new HashMap();
    public static HashMap keyGroups = new HashMap();
    public static TaskMap taskMap = new TaskMap();
    private PackageMonitorThread packageMonitor;

    /**
     * Building the cache starts the package monitor, because the first call to
     * PackageMonitorThread.getInstance constructs and starts that thread.
     */
    GameCache() {
        packageMonitor = PackageMonitorThread.getInstance();

    }

    public static GameCache getInstance (){

        return GameCacheHolder.instance;
    }
    /**
     * Joins the two parts with '#', so ("com.a", "12") gives "com.a#12". TaskMap and
     * TaskObservable split keys on this separator.
     */
    public static String makeKey(Object paramObject1, Object paramObject2)
    {
        return paramObject1 + "#" + paramObject2;
    }
    public static void removeGame(String paramString1, String paramString2)
    {
        String str = makeKey(paramString1, paramString2);
        games.remove(str);
    }
    public static Game getOrCreateGame(String paramString1, String paramString2)
    {
        Game localGame = null;
        // A game with a null or empty package name or version is returned fresh and is never
        // cached.
        if ((paramString1 == null) || (paramString1.length() == 0) || (paramString2 == null) || (paramString2.length() == 0))
        {
            localGame = new Game();
            return localGame;
        }
        String str2 = makeKey(paramString1, paramString2);
        localGame = (Game)games.get(str2);
        if (localGame == null)
        {
            localGame = new Game();
            localGame.setPackageName(paramString1);
            localGame.setVersionCode(paramString2);
            games.put(str2, localGame);
        }
        return localGame;
    }

    public boolean stopMonitor(){
        return packageMonitor.quit();
    }
}
