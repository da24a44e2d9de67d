/*
 * Runnable that prepares the guild dispose screen. It looks up, in the notice center, the notice
 * named by the bundle key and stores it on the activity, then either closes the screen or builds
 * it.
 */
package unnamed;

import android.os.Bundle;

import com.duowan.gaga.ui.message.GuildDisposeActivity;
import com.duowan.gagax.R;

public class GuildDisposeLoadTask implements Runnable {
    public GuildDisposeLoadTask(GuildDisposeActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    final GuildDisposeActivity activity;
    final Bundle bundle;

    @Override
    public void run() {
        GuildDisposeActivity.setNotice(activity, LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).getNotice(bundle.getString("messagecenternotice_key")));
        // If no notice matches the key, the screen shows a toast and finishes before any view is
        // built.
        if (GuildDisposeActivity.getNotice(activity) == null) {
            ToastUtil.showToastRes(R.string.invalid_apply_notice);
            activity.finish();
        } else {
            // Views are initialised first, then the buttons are bound, then user info is loaded;
            // all three steps run only once the notice is known to be non-null.
            GuildDisposeActivity.initView(activity);
            GuildDisposeActivity.bindButtons(activity);
            GuildDisposeActivity.loadUserInfo(activity);
        }
    }
}
