/*
 * Click handler on the gift info screen that builds share content from the loaded gift and opens
 * the share dialog; while mGiftInfo is still null, a click does nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.GiftInfoActivity;
import com.duowan.gagax.R;

public class GiftShareClickListener implements View.OnClickListener {
    public GiftShareClickListener(GiftInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mGiftInfo != null) {
            String shareText = String.format(activity.getString(R.string.gift_share_content), activity.mGiftInfo.name);
            String shareLink = "http://share.example/activity/shave.html?giftId=" + activity.mGiftInfo.giftid;
            // The link is appended to the formatted text after a space, and this combined string
            // is passed twice to ShareUtils, next to the separate text, link and image address.
            String shareAllText = shareText + " " + shareLink;
            String imgUrl = "http://share.example/activity/images/shave/gift.png";
            ShareUtils.showShareDialogWithContent(activity, activity.getResources().getString(R.string.share_to_text), shareText, shareLink, shareAllText, shareAllText, imgUrl, null);
        }
    }

    final GiftInfoActivity activity;
}
