/*
 * Stores the recommended keywords from KeywordsRequest into LocalGameList; failures are ignored.
 */
package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.List;

class RecommendCallback implements TransactionCallback {
    final NetDataProvider provider;

    RecommendCallback(NetDataProvider netDataProvider) {
        provider = netDataProvider;
    }

    @Override
    public void onSuccess(int code, String message, Object data) {
        // Null or empty data keeps the previous keyword list instead of clearing it.
        if ((data != null) && (((List) data).size() > 0)) {
            LocalGameList.recommendKeywords = ((List) data);
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
    }
}
