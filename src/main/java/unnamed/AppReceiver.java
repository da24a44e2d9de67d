/*
 * A broadcast receiver that calls GagaApp.runDelayedWork for every intent it receives; it reads
 * neither the intent nor its stored app.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.gaga.GagaApp;

public class AppReceiver extends BroadcastReceiver {
	
	final GagaApp app;

	public AppReceiver(GagaApp ctx) {
		app = ctx;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		GagaApp.runDelayedWork();
	}

}
