/*
 * Runs GagaApp.initHiidoSdk for the stored Application on the AsyncTask's background thread, which
 * keeps that setup off the calling thread; the task's result is always null.
 */
package unnamed;

import android.app.Application;
import android.os.AsyncTask;

import com.duowan.gaga.GagaApp;

public class AppInitTask extends AsyncTask<Void, Void, Void> {

	final GagaApp app;
	final Application application;
	
	public AppInitTask(GagaApp ctx, Application app2) {
		app = ctx;
		application = app2;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return initAppInBackground(params);
	}

	
	protected Void initAppInBackground(Void... params) {
		app.initHiidoSdk(application);
		return null;
	}
}
