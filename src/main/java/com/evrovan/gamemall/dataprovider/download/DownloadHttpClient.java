/*
 * Builds and configures the Apache HttpClient used for downloads. newInstance fills one HttpParams
 * object with timeouts, buffer size, redirects and an optional user agent. It registers plain http
 * and hands the params to both a CustomConnManager and the private constructor, which adds the two
 * request interceptors in order. RequestLogInterceptor is given the client itself, so it can reach
 * requestLog, and toLogString renders a request as one line for such logs.
 */
package com.evrovan.gamemall.dataprovider.download;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * The HTTP client of the downloads: an Apache HttpClient over CustomConnManager, whose requests
 * pass ThreadPolicyInterceptor and RequestLogInterceptor.
 */
@SuppressWarnings("deprecation")
public class DownloadHttpClient extends DefaultHttpClient {

    /**
     * Set to true on a thread that must not make HTTP requests.
     */
    static final ThreadLocal threadBlocked = new ThreadLocal();

    /**
     * Logs each request when set.
     */
    TagLogger requestLog;

    /**
     * Private so that clients come only from newInstance, which builds the params and the
     * connection manager together.
     */
    private DownloadHttpClient(CustomConnManager connManager, HttpParams params) {
        super(connManager, params);
        // Apache HttpClient runs request interceptors in the order they were added, so the thread
        // check comes before the log entry.
        addRequestInterceptor(new ThreadPolicyInterceptor());
        addRequestInterceptor(new RequestLogInterceptor(this));
    }

    /**
     * A client whose connections time out after 20 s; a null userAgent keeps the default one.
     */
    public static DownloadHttpClient newInstance(String userAgent) {
        HttpParams params = new BasicHttpParams();
        // Both limits are in milliseconds: 20 000 ms to connect, and 20 000 ms of silence on a
        // read, after which the read throws an IOException that DownloadTask retries.
        HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
        HttpConnectionParams.setSoTimeout(params, 20 * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        // Redirects are followed inside execute, so DownloadTask sees only the final answer's
        // status.
        HttpClientParams.setRedirecting(params, true);
        if (userAgent != null) {
            HttpProtocolParams.setUserAgent(params, userAgent);
        }
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Only the http scheme is registered, on port 80, so this client handles http URLs only.
        schemeRegistry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        return new DownloadHttpClient(new CustomConnManager(params, schemeRegistry), params);
    }

    /**
     * Shuts the connections down; the client takes no requests afterwards.
     */
    @Override
    public void close() {
        // Shutting the connection manager down closes its pooled connections as well.
        getConnectionManager().shutdown();
    }

    /**
     * The request line and headers, e.g. "GET http://host/a.apk [Range: bytes=10-]".
     */
    static String toLogString(HttpUriRequest request) {
        StringBuilder builder = new StringBuilder();
        builder.append(request.getMethod()).append(' ').append(request.getURI());
        Header[] headers = request.getAllHeaders();
        for (int i = 0; i < headers.length; i++) {
            // The first header opens the bracket and later ones are joined by ", "; for example,
            // two headers give "GET u [A: 1, B: 2]".
            builder.append(i == 0 ? " [" : ", ").append(headers[i].getName()).append(": ")
                    .append(headers[i].getValue());
        }
        if (headers.length > 0) {
            builder.append(']');
        }
        return builder.toString();
    }
}
