/*
 * A connection operator that hands out CustomClientConnection instances in place of the default
 * ones. Connecting stays with the default operator, while shutdown follows the custom half-close
 * steps.
 */
package com.evrovan.gamemall.dataprovider.download;

import org.apache.http.conn.OperatedClientConnection;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.DefaultClientConnectionOperator;

class CustomConnOperator extends DefaultClientConnectionOperator {

    public CustomConnOperator(SchemeRegistry schemeRegistry) {
        super(schemeRegistry);
    }

    @Override
    public OperatedClientConnection createConnection() {
        // Returns a new, unconnected connection on every call.
        return new CustomClientConnection();
    }

}
