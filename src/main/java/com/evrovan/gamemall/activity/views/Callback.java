/*
 * Declares a one-method listener whose onDone takes no arguments and returns nothing, so the
 * caller learns only that the event happened.
 */
package com.evrovan.gamemall.activity.views;

public interface Callback {
    public void onDone();
}
