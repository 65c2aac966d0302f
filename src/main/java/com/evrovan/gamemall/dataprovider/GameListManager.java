/*
 * Singleton that keeps the installed packages and the my-games list in step with the system. start
 * registers a receiver for package add and remove broadcasts. Each broadcast posts
 * LocalGamesRefreshTask to the package monitor thread, which rereads the installed packages into
 * LocalGameList and, while an observer is attached, asks the portal through MyGamesLoader. The
 * scan result replaces gameList through setGameList, with the head games put back in front.
 * addGame records a game whose download starts here and posts HeadGameTask, so the main thread
 * moves it to the top. Observers are told through java.util.Observable after each change.
 */
package com.evrovan.gamemall.dataprovider;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.common.MainHandler;
import com.evrovan.gamemall.dataprovider.callback.DataCallback;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.transaction.MyGamesLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * 游戏列表管理者
 * <p/>
 * Knows the installed games (kept in LocalGameList), the games downloaded here (the head games,
 * kept in memory so they stay first) and the list the my-games page shows, and tells its
 * observers whenever that list changes.
 */
public class GameListManager extends Observable {

    public static final String TAG = GameListManager.class.getSimpleName();

    /**
     * Defaults to the application context; init replaces it.
     */
    private Context context = GameApplication.appContext;
    /**
     * Newest download first; guarded by this manager.
     */
    private List headGames = new ArrayList();
    /**
     * The one list the my-games page shows. Its adapter keeps the list it was given, so the list
     * is refilled, never replaced; it is changed on the main thread only.
     */
    private List gameList = new ArrayList();
    private GameListPackageReceiver packageReceiver = new GameListPackageReceiver(this);
    /**
     * Runs work on the package monitor's thread, after the monitor's own handling of a change.
     */
    private Handler monitorHandler;

    GameListManager() {
    }

    public static GameListManager getInstance() {
        return GameListManagerHolder.instance;
    }

    /**
     * Keeps the context.
     */
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Begins to follow package installs and removals, so the installed games and the my-games
     * list follow them.
     */
    public void start(Context context) {
        // start must run before any package broadcast arrives, since refreshLocalGames posts
        // through this handler.
        monitorHandler = new Handler(PackageMonitorThread.getInstance().getLooper());
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter);
    }

    /**
     * Runs on the package monitor's thread. The installed packages refill LocalGameList's lists
     * in place, because the monitor holds those very objects; the callback gets them too.
     */
    public void queryLocalGames(DataCallback callback) {
        loadLocalGames();
        // The callback gets the live shared collections, not copies; readers that need a
        // consistent view lock on each one, as loadLocalGames does when it writes.
        callback.onDataLoaded(LocalGameList.localGames, LocalGameList.packageVersions, LocalGameList.extraMap);
        scanGames();
    }

    /**
     * Installed games as Game(package, versionCode), a map package to versionCode and a map
     * package to Game.
     */
    final void loadLocalGames() {
        // Flag 0 asks for basic package info, which still carries versionCode and versionName.
        List packages = context.getPackageManager().getInstalledPackages(0);
        List games = new ArrayList();
        Map versions = new HashMap();
        Map extra = new HashMap();
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo info = (PackageInfo) packages.get(i);
            // The version code is kept as a string, the form Game and packageVersions use.
            String versionCode = String.valueOf(info.versionCode);
            Game game = new Game(info.packageName, versionCode);
            game.setVersionName(info.versionName);
            games.add(game);
            versions.put(info.packageName, versionCode);
            extra.put(info.packageName, game);
        }
        // The new contents are built outside the locks, so each lock is held only for the clear
        // and refill; the three collections are swapped one after another, not together.
        synchronized (LocalGameList.localGames) {
            LocalGameList.localGames.clear();
            LocalGameList.localGames.addAll(games);
        }
        synchronized (LocalGameList.packageVersions) {
            LocalGameList.packageVersions.clear();
            LocalGameList.packageVersions.putAll(versions);
        }
        synchronized (LocalGameList.extraMap) {
            LocalGameList.extraMap.clear();
            LocalGameList.extraMap.putAll(extra);
        }
        Logger.debug(TAG, "local games: " + games.size());
    }

    /**
     * Asks the portal again for the installed games, when a page shows them.
     */
    final void scanGames() {
        // countObservers is zero when no page watches the list, which skips the network request.
        if (countObservers() > 0) {
            new MyGamesLoader(new GameListScanCallback(this), getPacks()).submit(1);
        }
    }

    /**
     * A package came or went: read the installed games again on the monitor's thread.
     */
    final void refreshLocalGames() {
        // Only posts, so the package read and scan run on the monitor thread, not on the
        // broadcast's thread.
        monitorHandler.post(new LocalGamesRefreshTask(this));
    }

    public List getGames() {
        return LocalGameList.localGames;
    }

    /**
     * The installed packages joined with AppConfig.SEPARATOR, as the scan request posts them.
     */
    public String getPacks() {
        StringBuilder packs = new StringBuilder();
        List games = getGames();
        // Locks the shared list, as loadLocalGames does while refilling it. Example: packages a, b
        // and c give "a", SEPARATOR, "b", SEPARATOR, "c".
        synchronized (games) {
            for (int i = 0; i < games.size(); i++) {
                if (i > 0) {
                    packs.append(AppConfig.SEPARATOR);
                }
                packs.append(((Game) games.get(i)).getPackageName());
            }
        }
        return packs.toString();
    }

    /**
     * A game whose download starts here: it goes first in the head games and the list.
     */
    public void addGame(Game game) {
        synchronized (this) {
            // Removing before inserting at 0 moves a game downloaded again to the front instead of
            // listing it twice; matching uses Game.equals.
            headGames.remove(game);
            headGames.add(0, game);
        }
        // The list itself is changed only on the main thread, hence the post.
        MainHandler.getInstance().post(new HeadGameTask(this, game));
    }

    /**
     * Main thread: puts the game in front of the list and tells the observers.
     */
    final void putHeadGame(Game game) {
        gameList.remove(game);
        gameList.add(0, game);
        // java.util.Observable ignores notifyObservers unless setChanged ran first; the game is
        // passed on as the update argument.
        setChanged();
        notifyObservers(game);
    }

    public synchronized List getHeadGames() {
        // A copy taken under the lock, so callers can iterate it while downloads add games.
        return new ArrayList(headGames);
    }

    /**
     * Main thread: refills the list with the given games, less the head games, which the caller
     * puts in front; then tells the observers.
     */
    public void setGameList(List games) {
        // Copying the input means removeAll leaves the caller's list unchanged.
        List scanned = new ArrayList(games);
        scanned.removeAll(getHeadGames());
        // The list is cleared and refilled in place because adapters hold this very list object.
        gameList.clear();
        gameList.addAll(scanned);
        setChanged();
        notifyObservers();
    }

    public List getGameList() {
        return gameList;
    }
}
