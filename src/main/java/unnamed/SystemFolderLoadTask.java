/*
 * Runnable that prepares the system message folder screen: it initialises the views, then loads
 * the notice whose key the bundle holds.
 */
package unnamed;

import android.os.Bundle;

import com.duowan.gaga.ui.message.SystemMessageFolderActivity;

public class SystemFolderLoadTask implements Runnable {
    public SystemFolderLoadTask(SystemMessageFolderActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    final SystemMessageFolderActivity activity;
    final Bundle bundle;

    @Override
    public void run() {
        activity.initViews();
        activity.loadNotice(bundle.getString("messagecenternotice_key"));
    }
}
