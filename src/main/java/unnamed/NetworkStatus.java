package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Module data of the network module: whether the active network is Wi-Fi. It reads the state
 * when made and follows the system's connectivity broadcasts from then on.
 */
public class NetworkStatus extends NamedModule {
    public volatile boolean networkWifi;

    public NetworkStatus() {
        Context context = BaseModule.application;
        if (context != null) {
            networkWifi = NetworkUtils.isWifiConnected(context);
            context.registerReceiver(new ConnectivityReceiver(),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            networkWifi = NetworkUtils.isWifiConnected(context);
        }
    }
}
