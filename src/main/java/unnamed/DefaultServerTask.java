/*
 * Runnable that connects NetClient to one fixed host and port, both given as strings.
 */
package unnamed;

import com.duowan.gaga.module.net.NetClient;

class DefaultServerTask implements Runnable {
    final DefaultServerCommand owner;

    DefaultServerTask(DefaultServerCommand owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NetClient.connectHost("203.0.113.1", "18687");
    }
}
