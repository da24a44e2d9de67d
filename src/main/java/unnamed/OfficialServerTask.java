/*
 * Runnable that connects NetClient to the Server_Official entry; OfficialServerCommand posts it to
 * the working thread.
 */
package unnamed;

import com.duowan.gaga.module.net.NetClient;

class OfficialServerTask implements Runnable {
    final OfficialServerCommand owner;

    OfficialServerTask(OfficialServerCommand owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NetClient.connect(NetClient.Server.Server_Official);
    }
}
