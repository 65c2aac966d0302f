/*
 * Holder idiom: AppDataManager is built once, on first getInstance.
 */
package com.evrovan.gamemall.dataprovider.manager;

class AppDataManagerHolder {
    static AppDataManager instance = new AppDataManager();
}
