/*
 * Matches CopyIdClickListener: on click, the activity's current mGiftCode and the application
 * context go to Ln.copyToClipboard, then the copy_success toast is shown.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;
import com.duowan.gagax.R;

public class CopyTextClickListener implements View.OnClickListener {
    public CopyTextClickListener(GiftInfoUserListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	Ln.copyToClipboard(activity.mGiftCode, activity.getApplicationContext());
        ToastUtil.showToastRes(R.string.copy_success);
    }
    final GiftInfoUserListActivity activity;
}
