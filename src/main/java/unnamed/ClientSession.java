/*
 * Serves one accepted socket. It builds a NanoHTTPD HTTP session with a new temp-file manager and
 * runs session.execute repeatedly until the socket closes. An exception ends the loop, and every
 * exception is printed except the SocketException that carries the server's shutdown message. The
 * finally block closes the output stream, the input stream and the socket, then removes the socket
 * from the server's connection registry.
 */
package unnamed;

import com.duowan.gaga.module.NanoHTTPD;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

class ClientSession implements Runnable {
    final ConnectionAcceptor acceptor;
    final Socket socket;
    final InputStream input;

    ClientSession(ConnectionAcceptor acceptor, Socket socket, InputStream stream) {
        this.acceptor = acceptor;
        this.socket = socket;
        this.input = stream;
    }

    @Override
    public void run() {
        OutputStream stream = null;

        try {
            stream = this.socket.getOutputStream();
            NanoHTTPD.TempFileManager tempFileManager = NanoHTTPD.tempFileManagerFactoryOf(this.acceptor.server).create();
            NanoHTTPD.HTTPSession session = this.acceptor.server.new HTTPSession(tempFileManager, this.input, stream, this.socket.getInetAddress());

            while (!this.socket.isClosed()) {
                session.execute();
            }
        } catch (Exception e) {
            if (!(e instanceof SocketException) || !"NanoHttpd Shutdown".equals(e.getMessage())) {
                e.printStackTrace();
            }
        } finally {
            NanoHTTPD.safeClose(stream);
            NanoHTTPD.safeClose(this.input);
            NanoHTTPD.safeClose(this.socket);
            this.acceptor.server.unRegisterConnection(this.socket);
        }
    }
}
