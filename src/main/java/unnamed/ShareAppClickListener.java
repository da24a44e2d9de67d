/*
 * Handles a tap on a share row, reaching the hosting ShareActivity through the item's context.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.setting.share.ShareActivity;
import com.duowan.gaga.ui.setting.share.ShareAppListItem;

public class ShareAppClickListener implements View.OnClickListener {
    final ShareAppListItem item;

    public ShareAppClickListener(ShareAppListItem shareAppListItem) {
        item = shareAppListItem;
    }

    @Override
    public void onClick(View view) {
        // The item's context must be a ShareActivity, or the cast throws.
        ShareActivity shareActivity = (ShareActivity) this.item.getContext();
        // When haveInstalledApp returns false, launchShareTarget is called; otherwise a share
        // intent goes to the target's package and launcher class, carrying the activity's share
        // content.
        if (!shareActivity.haveInstalledApp(ShareAppListItem.getShareTarget(this.item))) {
            ShareUtils.launchShareTarget(ShareAppListItem.getShareTarget(this.item), shareActivity);
        } else {
            ShareUtils.startShareIntent(shareActivity, ShareAppListItem.getShareTarget(this.item).getAppPkgName(), ShareAppListItem.getShareTarget(this.item).getAppLauncherClassName(), shareActivity.getShareContent());
        }
    }
}
