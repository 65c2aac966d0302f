package com.evrovan.gamemall;

import com.evrovan.gamemall.portal.PortalStub;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the portal stand-in before any test of this JVM and points the app's portal setting at
 * it; other hosts the app names (the stats host) reach it as their HTTP proxy.
 */
public class PortalListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        start();
    }

    /**
     * Public and static, so it can also be called directly, outside a listener.
     */
    public static void start() {
        String base = PortalStub.startOnce();
        System.setProperty("gamemall.webHost", base);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is the text after the last colon, e.g. a base ending in ":8080" gives "8080".
        System.setProperty("http.proxyPort", base.substring(base.lastIndexOf(':') + 1));
    }
}
