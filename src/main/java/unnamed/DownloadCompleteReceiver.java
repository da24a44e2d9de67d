/*
 * Receives download broadcasts. For a completed download it passes the download id to
 * DownloadUtils to read its status and then to installApkById, along with the activity.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.gaga.ui.MainActivity;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    final MainActivity activity;

    public DownloadCompleteReceiver(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id falls back to -1 when the intent has no id extra, and it is read before the
        // action is checked.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            DownloadUtils.getTaskStatus(downloadId);
            DownloadUtils.installApkById(activity, downloadId);
        }
    }

}
