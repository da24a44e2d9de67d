/*
 * List adapter over share targets that binds each row by passing its ShareTarget to a
 * ShareAppListItem view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.setting.share.ShareActivity;
import com.duowan.gaga.ui.setting.share.ShareAppListItem;

public class ShareAppAdapter extends ItemAdapter<ShareUtils.ShareTarget> {
    final ShareActivity activity;

    public ShareAppAdapter(ShareActivity shareActivity, Context context, Class... clsArr) {
        super(context, clsArr);
        activity = shareActivity;
    }

    @Override
    public void bindView(View view, int i) {
        ShareUtils.ShareTarget shareTarget = getItem(i);
        // A null item leaves the row unchanged; the view must be a ShareAppListItem, or the cast
        // throws.
        if (shareTarget != null) {
            ((ShareAppListItem) view).update(shareTarget);
        }
    }
}
