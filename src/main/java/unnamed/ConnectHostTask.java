/*
 * Runnable posted by ConnectServerCommand that connects NetClient to the host in args[1], passing
 * null as the port.
 */
package unnamed;

import com.duowan.gaga.module.net.NetClient;

class ConnectHostTask implements Runnable {
    final ConnectServerCommand owner;
    final String[] args;

    ConnectHostTask(ConnectServerCommand owner, String[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        NetClient.connectHost(args[1], null);
    }
}
