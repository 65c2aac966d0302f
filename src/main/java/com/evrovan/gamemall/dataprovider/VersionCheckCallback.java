/*
 * Passed to VersionUpdater by NetDataProvider.requestData; on error it only logs the code and
 * message.
 */
package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.callback.ErrorCallback;

class VersionCheckCallback implements ErrorCallback {
    final NetDataProvider provider;

    VersionCheckCallback(NetDataProvider netDataProvider) {
        provider = netDataProvider;
    }

    @Override
    public void onError(int code, String message) {
        Logger.info("checkVersion", "checkVersionProcess code:" + code + " data:" + message);
    }
}
