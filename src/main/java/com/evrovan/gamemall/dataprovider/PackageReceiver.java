/*
 * Forwards package broadcasts to the monitor thread.
 */
package com.evrovan.gamemall.dataprovider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageReceiver extends  BroadcastReceiver{

    final PackageMonitorThread monitor;

    PackageReceiver(PackageMonitorThread packageMonitorThread) {
        monitor = packageMonitorThread;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // onReceive runs on the main thread for a receiver registered without a handler;
        // postIntent moves the handling to the monitor's thread.
        this.monitor.postIntent(intent);
    }
}
