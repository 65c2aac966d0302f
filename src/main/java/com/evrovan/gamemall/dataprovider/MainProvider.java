/*
 * Root provider: getInstance builds the BaseProvider thread, whose onInit creates the
 * GameListManager, GameCache, NetDataProvider and GameActionThread singletons and starts local
 * game loading.
 */
package com.evrovan.gamemall.dataprovider;

import android.os.Message;

import com.evrovan.gamemall.activity.views.GameActionThread;

public class MainProvider extends BaseProvider{

    public static GameListManager localProvider;
    public static GameCache gameCache;
    public static NetDataProvider netProvider;
    public static GameActionThread actionThread;

    MainProvider() {
    }

    public static MainProvider getInstance() {

        return MainProviderHolder.instance;
    }
    @Override
    public void onInit() {
        localProvider  = GameListManager.getInstance();
        gameCache = GameCache.getInstance();
        netProvider= NetDataProvider.getInstance();
        actionThread = GameActionThread.getInstance();
        localProvider.init(appContext);
        localProvider.start(appContext);
    }

    @Override
    public void onMessage(Message msg) {

    }


    @Override
    public boolean quit() {
        // The && chain stops at the first false, leaving the later threads running, and it needs
        // onInit to have set these fields.
        return gameCache.stopMonitor()&&netProvider.quit()&&actionThread.quit()&&
                super.quit();
    }

}
