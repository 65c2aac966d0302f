/*
 * Dispatches messages on a BaseProvider's thread, running onInit for the first message 0.
 */
package com.evrovan.gamemall.dataprovider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BaseProviderHandler extends Handler{
    final BaseProvider owner ;

    BaseProviderHandler(BaseProvider provider, Looper looper) {
        super(looper);
        owner = provider;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:

                // Once initPending is false, a later message 0 falls through to default and
                // reaches onMessage like any other message.
                if(owner.initPending){
                    owner.onInit();
                    owner.initPending = false;
                    break;
                }
            default:
                owner.onMessage(msg);
                break;
    }
    }
}
