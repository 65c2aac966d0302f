/*
 * Callback that receives a loaded list together with two maps of accompanying values.
 */
package com.evrovan.gamemall.dataprovider.callback;

import java.util.List;
import java.util.Map;

public interface DataCallback {
    void onDataLoaded(List data, Map metadata, Map extra);
}
