/*
 * Callback that receives a single loaded list as its result.
 */
package com.evrovan.gamemall.dataprovider.callback;

import java.util.List;

public interface ListCallback {
    void onListLoaded(List result);
}
