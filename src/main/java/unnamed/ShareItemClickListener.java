/*
 * Share dialog item handler: dispatches the chosen target through ShareUtils.dispatchShare and
 * reports the outcome.
 */
package unnamed;

import android.content.Context;

import com.duowan.gaga.ui.share.ShareDialog;
import com.duowan.gagax.R;

final class ShareItemClickListener implements ShareDialog.OnItemClickListener
{
    final Context context;
    final ShareDoneCallback2 callback;
    ShareItemClickListener(Context context, ShareDoneCallback2 callback)
    {
        this.context = context;
        this.callback = callback;
    }
    @Override
    public void onItemClicked(ShareUtils.ShareTarget shareTarget)
    {
        // False covers a missing share info or unhandled tags as well as a missing app, yet each
        // shows the same not-installed toast; the callback is optional.
        if (ShareUtils.dispatchShare(context, shareTarget))
        {
            if (callback != null)
                callback.onShareDone(shareTarget);
        }
        else
        {
            ToastUtil.showToastRes(R.string.app_not_installed);
        }
    }
}
