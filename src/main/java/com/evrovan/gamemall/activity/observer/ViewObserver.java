/*
 * Observer that ties download progress to a view without owning it. The view is held through a
 * weak reference, and each update from a TaskObservable is forwarded as a DownloadBarUpdate posted
 * on MainHandler. Once the view is unset or collected, the next update removes this observer from
 * the observable.
 */
package com.evrovan.gamemall.activity.observer;

import android.view.View;

import com.evrovan.gamemall.common.MainHandler;
import com.evrovan.gamemall.dataprovider.DownloadInfo;
import com.evrovan.gamemall.dataprovider.TaskObservable;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * 这是一个ViewObserver，观察者模式。
 */
public class ViewObserver implements Observer {
    private static final String TAG = ViewObserver.class.getSimpleName();
    // views
    private WeakReference viewRef = null;
    private String tag;

    /**
     * 设置View，如果设置为空的话，则去除对View的引用。
     *
     * @param view
     */
    public void setView(View view) {
        if (view == null) {
            if (viewRef != null) {
                viewRef.clear();
            }
            viewRef = null;
        } else {
            viewRef = new WeakReference(view);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 当更新下载信息的时候会调用观察者的update方法，在这里进行更新
     * @param observable
     * @param data
     */
    @Override
    public void update(Observable observable, Object data) {
        TaskObservable dataObservable = null;
        // Notifications from other Observable types are ignored.
        if (observable instanceof TaskObservable) {
            dataObservable = (TaskObservable) observable;
        }
        if (dataObservable != null) {
            DownloadInfo info = null;
            if (data != null) {
                // Null data stays null and is passed on as a null info.
                info = (DownloadInfo) data;
            }
            if (viewRef == null) {
                observable.deleteObserver(this);
            } else {
                View view = (View) viewRef.get();
                if (view == null) {
                    observable.deleteObserver(this);
                } else {
                    // The view work is deferred to the handler; update itself only reads the
                    // reference.
                    MainHandler.getInstance().post(
                            new DownloadBarUpdate(this, view, info, dataObservable));
                }
            }
        }
    }
}
