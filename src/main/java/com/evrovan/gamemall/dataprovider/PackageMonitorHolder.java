/*
 * Holds the single PackageMonitorThread, built when this holder class is first initialized.
 */
package com.evrovan.gamemall.dataprovider;

class PackageMonitorHolder{
    static PackageMonitorThread instance=   new PackageMonitorThread();
}
