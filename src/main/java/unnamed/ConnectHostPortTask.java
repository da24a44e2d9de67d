/*
 * Runnable posted by ConnectServerCommand that connects NetClient to the host in args[1] and the
 * port in args[2].
 */
package unnamed;

import com.duowan.gaga.module.net.NetClient;

class ConnectHostPortTask implements Runnable {
    final ConnectServerCommand owner;
    final String[] args;

    ConnectHostPortTask(ConnectServerCommand owner, String[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        NetClient.connectHost(args[1], args[2]);
    }
}
