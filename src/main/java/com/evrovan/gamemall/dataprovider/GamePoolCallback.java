/*
 * Receives the recommendation pool from RecommendTransaction, stores it on NetDataProvider and
 * runs filterRecommend, which blocks this callback's thread until the installed-game list is
 * ready.
 */
package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.List;

class GamePoolCallback implements TransactionCallback {
    final NetDataProvider provider;

    GamePoolCallback(NetDataProvider netDataProvider) {
        provider = netDataProvider;
    }

    @Override
    public void onSuccess(int code, String message, Object data) {
        // Null data leaves gamePool null, so the next loadGamePool requests the pool again.
        if (data == null) {
            return;
        }
        provider.gamePool = ((List) data);
        Logger.info(provider.TAG, "getGamePool111:" + provider.gamePool.size());
        // 过滤本地已安装的游戏
        provider.filterRecommend(provider.gamePool);
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        Logger.error(provider.TAG, "getGamePool:" + message);
    }

}
