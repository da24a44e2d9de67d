/*
 * Runnable that prepares the apply-message folder screen. It initialises the activity's views,
 * then loads the notice whose key the bundle holds under "messagecenternotice_key".
 */
package unnamed;

import android.os.Bundle;

import com.duowan.gaga.ui.message.ApplyMessageFolderActivity;

public class ApplyFolderLoadTask implements Runnable {
    public ApplyFolderLoadTask(ApplyMessageFolderActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }
    final ApplyMessageFolderActivity activity;
    final Bundle bundle;

    @Override
    public void run() {
        ApplyMessageFolderActivity.initView(activity);
        ApplyMessageFolderActivity.loadNotice(activity, bundle.getString("messagecenternotice_key"));
    }
}
