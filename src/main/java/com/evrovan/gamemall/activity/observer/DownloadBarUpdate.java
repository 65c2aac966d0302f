/*
 * Runnable that ViewObserver posts to MainHandler, carrying one view, one download info and the
 * observable it came from. When run, it either refreshes a matching DownloadBar or unregisters the
 * observer from that observable.
 */
package com.evrovan.gamemall.activity.observer;

import android.view.View;

import com.evrovan.gamemall.activity.views.DownloadBar;
import com.evrovan.gamemall.dataprovider.DownloadInfo;
import com.evrovan.gamemall.dataprovider.TaskObservable;
import com.evrovan.gamemall.dataprovider.entity.Game;

class DownloadBarUpdate implements Runnable {
    private final View view;

    private final DownloadInfo info;
    private final TaskObservable dataObservable;
    final ViewObserver observer;

    /**
     * 构造器
     * @param observer
     * @param view
     * @param info
     * @param ob
     */
    DownloadBarUpdate(ViewObserver observer, View view, DownloadInfo info, TaskObservable ob) {
        this.observer = observer;
        this.view = view;
        this.info = info;
        this.dataObservable = ob;
    }

    /**
     * 如果View是下载条，且下载信息的路径与其游戏的路径相同，则更新下载条；
     * 否则取消观察。
     */
    @Override
    public void run() {
        if (view != null) {
            // Views other than DownloadBar are left untouched and keep the observer registered.
            if (view instanceof DownloadBar) {
                DownloadBar bar = (DownloadBar) view;
                // The bar's tag must hold a Game, since it is cast without a check.
                Game game = (Game) bar.getTag();
                // A null file path on either side never matches, so in that case the observer is
                // removed.
                if (info.getFilePath() != null && info.getFilePath().equals(game.getFilePath())) {
                    bar.updateInfo(info, info.getFilePath());
                } else {
                    dataObservable.deleteObserver(observer);
                }
            }
        }
    }
}
