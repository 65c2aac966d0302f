/*
 * Holds the single NetDataProvider, built when this holder class is first initialized.
 */
package com.evrovan.gamemall.dataprovider;

class NetDataProviderHolder {
    static NetDataProvider instance = new NetDataProvider();
}
