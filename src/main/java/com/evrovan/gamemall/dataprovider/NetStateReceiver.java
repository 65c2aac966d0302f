/*
 * Receiver that NetDataProvider registers for package added and removed broadcasts; onReceive
 * leaves every broadcast unhandled.
 */
package com.evrovan.gamemall.dataprovider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetStateReceiver extends  BroadcastReceiver{
    final NetDataProvider provider;

    NetStateReceiver(NetDataProvider netDataProvider) {
        provider = netDataProvider;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
