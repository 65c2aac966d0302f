/*
 * A client connection whose shutdown half-closes the socket, input first and then output, before
 * the normal shutdown. IOExceptions from either half-close are ignored, so super.shutdown still
 * runs.
 */
package com.evrovan.gamemall.dataprovider.download;

import java.io.IOException;
import java.net.Socket;

import org.apache.http.impl.conn.DefaultClientConnection;

class CustomClientConnection extends DefaultClientConnection {

    @Override
    public void shutdown() throws IOException {
        Socket socket = getSocket();
        try {
            socket.shutdownInput();
        } catch (IOException ex1) {
        } catch (UnsupportedOperationException ex2) {
            // half-close not supported: shut down the whole connection at once
            super.shutdown();
            return;
        }
        try {
            // Any failure to shut the output side, including no support for it, is ignored before
            // the full shutdown.
            socket.shutdownOutput();
        } catch (IOException ex1) {
        } catch (UnsupportedOperationException ex2) {
        }
        super.shutdown();
    }

}
