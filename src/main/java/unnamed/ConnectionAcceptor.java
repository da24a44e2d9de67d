/*
 * Runs the server's accept loop. Each accepted socket is registered, given a 5000 ms read timeout
 * and handed to the async runner as a ClientSession. An IOException in one pass is swallowed, and
 * the loop repeats until the server socket is closed.
 */
package unnamed;

import com.duowan.gaga.module.NanoHTTPD;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class ConnectionAcceptor implements Runnable {
    final NanoHTTPD server;

    public ConnectionAcceptor(NanoHTTPD httpd) {
        this.server = httpd;
    }

    @Override
    public void run() {
        do {
            try {
                Socket socket = NanoHTTPD.serverSocketOf(this.server).accept();
                this.server.registerConnection(socket);
                socket.setSoTimeout(5000);
                InputStream inputStream = socket.getInputStream();
                NanoHTTPD.asyncRunnerOf(this.server).exec(new ClientSession(this, socket, inputStream));
            } catch (IOException e) {
            }
        } while (!NanoHTTPD.serverSocketOf(this.server).isClosed());
    }
}
