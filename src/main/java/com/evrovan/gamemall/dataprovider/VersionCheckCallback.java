package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.callback.ErrorCallback;

/**
 * Only logs the code and data, so nothing else reacts to a version-check error.
 */
class VersionCheckCallback implements ErrorCallback {
    final NetDataProvider provider;

    VersionCheckCallback(NetDataProvider netDataProvider) {
        provider = netDataProvider;
    }

    @Override
    public void onError(int paramInt, String paramString) {
        Logger.info("checkVersion", "checkVersionProcess code:" + paramInt + " data:" + paramString);
    }
}
