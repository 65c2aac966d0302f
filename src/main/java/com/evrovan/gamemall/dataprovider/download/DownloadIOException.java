/*
 * A checked exception that wraps an IOException as its cause; it extends Exception, not
 * IOException.
 */
package com.evrovan.gamemall.dataprovider.download;

import java.io.IOException;

@SuppressWarnings("serial")
class DownloadIOException extends Exception {

    public DownloadIOException(IOException ex) {
        super(ex);
    }

}
