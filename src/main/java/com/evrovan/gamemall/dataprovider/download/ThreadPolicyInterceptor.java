/*
 * A request interceptor that refuses requests on any thread whose threadBlocked thread-local holds
 * TRUE. It throws a RuntimeException before the request goes out; null or FALSE lets the request
 * through.
 */
package com.evrovan.gamemall.dataprovider.download;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

@SuppressWarnings("deprecation")
class ThreadPolicyInterceptor implements HttpRequestInterceptor {

    public void process(HttpRequest request, HttpContext context) {
        Boolean policy = (Boolean) DownloadHttpClient.threadBlocked.get();
        if (policy != null && policy.booleanValue()) {
            throw new RuntimeException("This thread forbids HTTP requests");
        }
    }

}
