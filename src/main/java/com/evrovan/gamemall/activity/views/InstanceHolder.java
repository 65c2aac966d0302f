/*
 * Holds the single GameActionThread, built when this class is first initialized, which class
 * loading does once.
 */
package com.evrovan.gamemall.activity.views;

class InstanceHolder {
    // 初始化单例
    static GameActionThread instance = new GameActionThread();
}
