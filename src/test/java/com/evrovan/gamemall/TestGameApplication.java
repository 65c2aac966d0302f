/*
 * Keeps GameApplication's process-wide services running across tests by giving onTerminate an
 * empty body, so it never reaches the parent's code.
 */
package com.evrovan.gamemall;

import com.evrovan.gamemall.activitys.GameApplication;

/**
 * The app's GameApplication as a device runs it. Robolectric calls onTerminate after every test,
 * which the platform never does on a device; the app's services are process-wide and stay up.
 */
public class TestGameApplication extends GameApplication {

    @Override
    public void onTerminate() {
    }
}
