/*
 * Runnable that connects NetClient to the Server_Test entry; TestServerCommand posts it to the
 * working thread.
 */
package unnamed;

import com.duowan.gaga.module.net.NetClient;

class TestServerTask implements Runnable {
    final TestServerCommand owner;

    TestServerTask(TestServerCommand owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NetClient.connect(NetClient.Server.Server_Test);
    }
}
