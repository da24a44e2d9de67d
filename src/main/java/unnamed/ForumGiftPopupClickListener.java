/*
 * Click handler shared by a ForumGiftPopup's views. Clicks are dropped while an animation plays. A
 * tap on any of the three gift icons is first handled by the popup, and every accepted click is
 * then passed to the popup's listener with the group id and message id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.duowan.gaga.ui.forum.view.ForumGiftPopup;
import com.duowan.gagax.R;

public class ForumGiftPopupClickListener implements View.OnClickListener {
    final ForumGiftPopup popup;

    public ForumGiftPopupClickListener(ForumGiftPopup $this) {
        popup = $this;
    }

    @Override
    public void onClick(View view) {
        // Returning here also skips the listener call below.
        if (ForumGiftPopup.isAnimPlaying(popup))
            return;

        switch (view.getId()) {
            case R.id.forum_gift_popup_icon_1:
            case R.id.forum_gift_popup_icon_2:
            case R.id.forum_gift_popup_icon_3:
                ForumGiftPopup.onIconClickFor(popup, (ImageView) view);
                break;
            default:
                break;
        }

        if (ForumGiftPopup.getListener(popup) != null) {
            // The array holds the gid at index 0 and the message id at index 1.
            ForumGiftPopup.getListener(popup).onClicked(view, new long[] { ForumGiftPopup.getGid(popup),
                ForumGiftPopup.getMsgId(popup) });
        }
    }

}
