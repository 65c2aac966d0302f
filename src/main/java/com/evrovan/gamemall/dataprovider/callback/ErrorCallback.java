/*
 * Callback that reports a failure as an integer error code plus a message string.
 */
package com.evrovan.gamemall.dataprovider.callback;

public interface ErrorCallback {
    void onError(int errorCode, String message);
}
