/*
 * A request interceptor that writes each URI request, formatted by DownloadHttpClient, to the
 * client's TagLogger. It reads requestLog on every call, so a logger that is set or cleared later
 * takes effect on the next request.
 */
package com.evrovan.gamemall.dataprovider.download;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

class RequestLogInterceptor implements HttpRequestInterceptor {

    final DownloadHttpClient downloader;

    RequestLogInterceptor(DownloadHttpClient downloader) {
        this.downloader = downloader;
    }

    public void process(HttpRequest request, HttpContext context) {
        TagLogger requestLog = downloader.requestLog;
		if (requestLog == null)
			return;

        // Nothing is written unless the logger's tag is loggable at its level. Requests that are
        // not HttpUriRequest are skipped.
        if (requestLog.isLoggable() && request instanceof HttpUriRequest)
            requestLog.println(DownloadHttpClient.toLogString((HttpUriRequest) request));
    }

}
