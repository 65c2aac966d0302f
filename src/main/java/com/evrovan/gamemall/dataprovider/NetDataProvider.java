/*
 * Background thread that fetches a recommendation pool, waits for the installed games, keeps the
 * first uninstalled game of each group and hands that list to a ListCallback. Loads run on this
 * thread through NetDataHandler, and GamePoolCallback and RecommendCallback store their results
 * back here. The lock, its condition and localLoaded make filterRecommend wait for signalReady,
 * and a result finished before any listener exists is kept for registerListener.
 */
package com.evrovan.gamemall.dataprovider;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import com.evrovan.gamemall.utils.DeviceUtils;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.dataprovider.callback.ListCallback;
import com.evrovan.gamemall.dataprovider.download.VersionUpdater;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.net.transaction.CheckVersionTransaction;
import com.evrovan.gamemall.dataprovider.transaction.PageViewTransaction;
import com.evrovan.gamemall.dataprovider.transaction.RecommendTransaction;
import com.evrovan.gamemall.dataprovider.transaction.request.KeywordsRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class NetDataProvider extends HandlerThread{

    public static final String TAG = NetDataProvider.class.getSimpleName();
    /**
     * Null until GamePoolCallback stores a successful result; loadGamePool and registerListener
     * read null as "pool still to be fetched".
     */
    List gamePool;

    private Handler handler;
    private NetStateReceiver receiver = new NetStateReceiver(this);
    private Context context;
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();

    /**
     * Non-empty once filterRecommend ran with no listener; registerListener checks it with peek,
     * which leaves the element in place.
     */
    private Queue pendingQueue = new ConcurrentLinkedQueue();
    private List recommendGames;
    private ListCallback listener;
    /**
     * Set by signalReady once the installed games are loaded; guarded by lock.
     */
    private boolean localLoaded = false;

    NetDataProvider() {
        super("NetDataProvider");
        context = GameApplication.appContext;
        // The thread must be started before getLooper, which waits until the looper exists, and
        // the handler must exist before scheduleLoad posts to it.
        start();
        handler = new NetDataHandler(this, getLooper());
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // NetStateReceiver ignores these broadcasts; quit unregisters it.
        context.registerReceiver(receiver, filter);
        scheduleLoad();

    }

    public  static   NetDataProvider getInstance(){
        return NetDataProviderHolder.instance;
    }

    void filterRecommend(List groups) {
        this.lock.lock();
        List installed = LocalGameList.localGames;
        try {
            // Waits on condition until signalReady, called from LocalAppsCallback, has marked the
            // installed games loaded, then reads the list again.
            while (!localLoaded) {
                Logger.debug(this.TAG, "await local app list.");
                this.condition.await();
                installed = LocalGameList.localGames;
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and the code then filters against whatever list it
            // last read, loaded or not.
            Logger.error(this.TAG, "ERROR:" + e);
        } finally {
            this.lock.unlock();
        }
        // A new list on each call, so a list already given to a listener is not changed by later
        // runs.
        this.recommendGames = new ArrayList();
        Logger.info(this.TAG, "game:" + installed);
        // groups is a list of lists. Each inner list adds at most one game.
        for (List list : (List<List>)groups) {
            for (int i = 0; i < list.size(); i++) {
                // Membership goes through contains, so it depends on Game's equals. Example:
                // groups [[A, B], [C]] with A installed give [B, C]; a group whose games are all
                // installed adds nothing.
                if (!installed.contains(list.get(i))) {
                    Game game = (Game) list.get(i);
                    this.recommendGames.add(game);
                    break;
                }
            }
        }

        GameApplication.pendingQueue.add(1);

        // The listener runs on the thread that called filterRecommend.
        if (this.listener != null) {
            Logger.info("tester", "recommendList games size:" + recommendGames.size());
            this.listener.onListLoaded(this.recommendGames);
        } else {
            this.pendingQueue.add(this.recommendGames);
        }
    }

    final void loadGamePool() {


        if (this.gamePool == null) {
            Logger.info(NetDataProvider.TAG, "getGamePool OK");
            new RecommendTransaction(new GamePoolCallback(this)).submit(0);
        }
    }

    public void requestData(Context context) {
        try {
            // Any exception from these lookups or requests is printed and swallowed, so the caller
            // gets no failure signal.
            String versionName = DeviceUtils.getVersionName(context);
            int versionCode = DeviceUtils.getVersionCode(context);
            String channel = DeviceUtils.getChannel(context);
            VersionUpdater updater = new VersionUpdater(context, new VersionCheckCallback(this));
            new CheckVersionTransaction(updater.callback,
                    versionName, versionCode, channel).load();
            new PageViewTransaction(null, context, "checkVersion",
                    "checkVersion").load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerListener(ListCallback listener) {
        this.listener = listener;
        // A queued entry means filterRecommend finished before any listener existed, so
        // recommendGames is set. The middle branch replays an earlier result; a new load is posted
        // only when neither exists and no pool was fetched.
        if (this.pendingQueue.peek() != null) {


            Logger.info(NetDataProvider.TAG, "regGamePool:" + recommendGames.size());
            listener.onListLoaded(this.recommendGames);
        }else  if(recommendGames != null){

            listener.onListLoaded(this.recommendGames);
        }else if (this.gamePool == null) {
            scheduleLoad();
        }
    }

    public void signalReady() {
        this.lock.lock();
        try {
            this.localLoaded = true;
            // localLoaded is never reset, so once signalled, later filterRecommend calls skip the
            // wait; signalAll wakes every waiting caller.
            this.condition.signalAll();
            return;
        } finally {
            this.lock.unlock();
        }
    }


    /**
     * The result lands in LocalGameList.recommendKeywords through RecommendCallback.
     */
    protected void loadRecommendPool() {
        new KeywordsRequest(new RecommendCallback(this)).submit(0);
    }

    /**
     * Callable from any thread; NetDataHandler then runs the loads on this provider's thread.
     */
    public void scheduleLoad() {
        handler.sendEmptyMessage(0);
    }

    @Override
    public boolean quit() {
        // A second call throws IllegalArgumentException here, as the receiver is no longer
        // registered.
        context.unregisterReceiver(receiver);
        return super.quit();
    }



}
