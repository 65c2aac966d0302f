/*
 * Runs game actions on the action thread's looper. Each message carries a Game in obj and an
 * operation code in what, and the code picks which GameActionThread method to call. Messages whose
 * obj is null are dropped.
 */
package com.evrovan.gamemall.activity.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.gamemall.dataprovider.entity.Game;

class ActionHandler extends Handler {
    final GameActionThread actionThread;

    ActionHandler(GameActionThread actionThread, Looper looper) {
        super(looper);
        this.actionThread = actionThread;
    }

    @Override
    public void handleMessage(Message msg) {
        Game game = (Game) msg.obj;
        if (game != null) {
            switch (msg.what) {
                case 1:
                    // Code 1 first adds the game to the list manager and then queues it as a
                    // download task; codes 2 to 6 go straight to a single GameActionThread method.
                    actionThread.dataManager.addGame(game);
                    actionThread.queueDownload(game);
                    break;
                case 2:
                    actionThread.pauseDownload(game);
                    break;
                case 3:
                    actionThread.cancelDownload(game);
                    break;
                case 4:
                    actionThread.installGame(game);
                    break;
                case 5:
                    actionThread.launchGame(game);
                    break;
                case 6:
                    actionThread.queueInstall(game);
                default:
                    break;
            }
        }
    }
}
