/*
 * Holds the single AppLauncher, built when this holder class is first initialized.
 */
package com.evrovan.gamemall.dataprovider;

class AppLauncherHolder{
    static AppLauncher instance = new AppLauncher();
}
