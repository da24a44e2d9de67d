/*
 * Share button tap that calls the activity's requestScratch, the same step the three no-try share
 * dialog callbacks take.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.GiftScratchActivity;

public class ShareButtonClickListener implements View.OnClickListener {
    final GiftScratchActivity activity;

    public ShareButtonClickListener(GiftScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestScratch();
    }
}
