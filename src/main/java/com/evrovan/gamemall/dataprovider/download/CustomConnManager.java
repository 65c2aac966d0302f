/*
 * A thread-safe pooled connection manager that changes only the operator. Every connection it
 * opens comes from CustomConnOperator and is therefore a CustomClientConnection with its
 * half-closing shutdown.
 */
package com.evrovan.gamemall.dataprovider.download;

import org.apache.http.conn.ClientConnectionOperator;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

/**
 * 自定义的类，继承 ThreadSafeClientConnManager， 返回自定义的 CustomConnOperator
 */
public class CustomConnManager extends ThreadSafeClientConnManager {

    public CustomConnManager(HttpParams params, SchemeRegistry schreg) {
        super(params, schreg);
    }

    @Override
    protected ClientConnectionOperator createConnectionOperator(SchemeRegistry sr) {
        // The superclass opens its connections through the operator returned here.
        return new CustomConnOperator(sr);
    }

}
