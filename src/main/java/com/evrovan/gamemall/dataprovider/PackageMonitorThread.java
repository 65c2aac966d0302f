/*
 * Background thread named "AppStateReceiver" that tracks installed packages. It registers
 * PackageReceiver for package added and removed broadcasts and forwards each one as message 1 to
 * PackageMessageHandler. On construction it also posts message 0 to load the installed games.
 */
package com.evrovan.gamemall.dataprovider;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.evrovan.gamemall.activitys.GameApplication;

import java.util.List;
import java.util.Map;

public class PackageMonitorThread extends HandlerThread{
    public static final String TAG = PackageMonitorThread.class.getSimpleName();
    private PackageReceiver receiver = new PackageReceiver(this);
    private Handler handler;
    GameListManager localProvider;
    List localGames = LocalGameList.localGames;
    Map localVersions = LocalGameList.packageVersions;
    Context context = GameApplication.appContext;

    PackageMonitorThread(){
        super("AppStateReceiver");
        start();
        // The handler is created before the receiver is registered, because a broadcast can arrive
        // at once and postIntent needs the handler.
        handler = new PackageMessageHandler(this, getLooper());
        IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        this.context.registerReceiver(this.receiver, filter);
        loadLocalApps();
    }

    public static PackageMonitorThread getInstance(){

        return PackageMonitorHolder.instance;
    }
    final void postIntent(Intent intent) {
        Message msg = new Message();
        // PackageMessageHandler treats message 1 as a package broadcast.
        msg.what = 1;
        msg.obj = intent;
        this.handler.sendMessage(msg);
    }
    @Override
    public boolean quit() {
        // Unregisters before stopping the looper; HandlerThread.quit discards any messages still
        // queued.
        context.unregisterReceiver(receiver);
        return super.quit();
    }

    public void loadLocalApps() {
        handler.sendEmptyMessage(0);
    }
}
