/*
 * Lazy holder: the JVM builds the MainHandler when getInstance first touches this class.
 */
package com.evrovan.gamemall.common;

class MainHandlerHolder {
    static MainHandler instance = new MainHandler();
}
