/*
 * Holds the single MainProvider, built when this holder class is first initialized.
 */
package com.evrovan.gamemall.dataprovider;

class MainProviderHolder{
    static MainProvider instance = new MainProvider();
}
