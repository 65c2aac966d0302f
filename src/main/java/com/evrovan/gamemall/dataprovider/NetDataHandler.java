/*
 * Runs NetDataProvider's load requests on that provider's thread.
 */
package com.evrovan.gamemall.dataprovider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NetDataHandler extends Handler{
    final NetDataProvider provider;

    NetDataHandler(NetDataProvider netDataProvider, Looper looper) {
        super(looper);
        provider = netDataProvider;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                // Message 0 fetches the game pool only while gamePool is null, but always
                // refetches the keywords.
                provider.loadGamePool();
                provider.loadRecommendPool();
                break;
            default:
                break;
    }
    }
}
