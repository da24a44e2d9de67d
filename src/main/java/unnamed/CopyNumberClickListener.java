/*
 * Behaves the same as CopyNameClickListener: on click, the activity's current mTaoCode goes to
 * Ln.copyToClipboard with the application context, and the copy_success toast follows.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;
import com.duowan.gagax.R;

public class CopyNumberClickListener implements View.OnClickListener {
    public CopyNumberClickListener(GiftInfoUserListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Ln.copyToClipboard(activity.mTaoCode, activity.getApplicationContext());
        ToastUtil.showToastRes(R.string.copy_success);
    }
    final GiftInfoUserListActivity activity;
}
