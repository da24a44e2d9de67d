package unnamed;

import android.os.AsyncTask;

/**
 * Syncs the list to the engine off the main thread, then saves and notifies on the main thread.
 */
class SyncDownloadInfoTask extends AsyncTask<Void, Void, Void> {
    final DownloadManager2 ref;
    SyncDownloadInfoTask(DownloadManager2 target){
        ref = target;
    }
    @Override
    protected Void doInBackground(Void... params) {
        // sync current list to engine cache.
        synchronized (ref.model.DownloadInfoList) {
            ref.engine.saveDownloadList(ref.model.DownloadInfoList);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // save the list to the database.
        ref.saveAllDownloadInfo();
        // notify observers.
        ref.model.notifyKvoEvent(DownloadModel.Kvo_DownloadInfoList);
    }
}
