/*
 * Base for a background HandlerThread whose constructor starts the thread and posts message 0.
 * BaseProviderHandler then calls onInit once on that thread and routes every later message to
 * onMessage.
 */
package com.evrovan.gamemall.dataprovider;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.evrovan.gamemall.activitys.GameApplication;

public abstract  class BaseProvider extends HandlerThread{
    protected Handler handler;
    protected Context appContext = GameApplication.appContext;
    /**
     * Cleared by BaseProviderHandler only after onInit returns.
     */
    boolean initPending= true;
    public BaseProvider(){
        super("BaseProvider");
        start();
        handler = new BaseProviderHandler(this, getLooper());
        scheduleInit();
    }
    public abstract void onInit() ;

    public abstract void onMessage(Message msg) ;

    private void scheduleInit() {

       handler.sendEmptyMessage(0);

    }

    @Override
    public boolean quit() {

        return super.quit();
    }

}
