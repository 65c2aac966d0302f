/*
 * Moves game actions off the caller's thread. dispatch wraps an operation code and a Game in a
 * Message for a handler bound to this thread's own looper, and ActionHandler then calls the
 * package-private methods below in the order the messages arrive. Those methods hand work to
 * shared singletons: the download manager for queue, pause and cancel, and the app launcher for
 * install and launch. One instance is created lazily through InstanceHolder.
 */
package com.evrovan.gamemall.activity.views;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.evrovan.gamemall.common.MainHandler;
import com.evrovan.gamemall.dataprovider.AppLauncher;
import com.evrovan.gamemall.dataprovider.GameListManager;
import com.evrovan.gamemall.dataprovider.download.DownloadManager;
import com.evrovan.gamemall.dataprovider.entity.Game;

/**
 * 游戏操作线程
 * <p/>
 * 在这里，处理游戏的下载任务的添加、暂停、取消以及安装、启动等一系列耗时的操作
 */

public class GameActionThread extends HandlerThread {
    private MainHandler mainHandler = MainHandler.getInstance();

    // 下载管理者
    private DownloadManager downloadManager = DownloadManager.getInstance();

    // 游戏列表管理者
    GameListManager dataManager = GameListManager.getInstance();

    // 游戏管理者
    private AppLauncher appLauncher = AppLauncher.getInstance();

    // 操作处理handler
    private Handler handler;

    GameActionThread() {
        super("ActionHandler");
        // start must come before getLooper, since HandlerThread.getLooper returns null until the
        // thread is alive; once the thread is alive it waits for the looper, so the handler gets a
        // real one.
        this.start();
        handler = new ActionHandler(this, getLooper());
    }

    public static GameActionThread getInstance() {
        return InstanceHolder.instance;
    }

    final void queueDownload(Game game) {
        // taskType 0 marks a plain download and queueInstall sets 1 for an install task; the same
        // addTask call takes both.
        game.taskType = 0;
        downloadManager.addTask(game);
    }

    final void queueInstall(Game game) {
        game.taskType = 1;
        downloadManager.addTask(game);
    }

    final void pauseDownload(Game game) {
        downloadManager.pauseTask(game);
    }

    final void cancelDownload(Game game) {
        downloadManager.cancelTask(game);
    }

    /**
     * Installs the APK at the game's path.
     */
    final void installGame(Game game) {
        appLauncher.installApk(game.getApkPath());
    }

    /**
     * Launches the installed app by package name.
     */
    final void launchGame(Game game) {
        appLauncher.launchApp(game.getPackageName());
    }

    public void dispatch(int operationCode, Game game) {
        // Messages are handled one at a time on this thread, so actions run in the order they were
        // dispatched.
        Message msg = new Message();
        msg.what = operationCode;
        msg.obj = game;
        handler.sendMessage(msg);
    }

    @Override
    public boolean quit() {
        downloadManager = null;
        dataManager = null;
        return super.quit();
    }

}
