package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.gaga.ui.MainActivity;

/**
 * Registered by MainActivity for apps installed and removed: each change has the game module scan
 * the installed packages again and report the games among them to the server.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    final MainActivity activity;

    public PackageChangeReceiver(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestLocalGames(RequestManager.NO_OP_CALLBACK);
    }
}
