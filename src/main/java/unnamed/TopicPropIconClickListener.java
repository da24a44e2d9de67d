/*
 * Click listener shared by the topic prop dialog's gift icons that sends a gift from whichever
 * icon was clicked.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.duowan.gaga.ui.dialog.TopicPropDialog;
import com.duowan.gagax.R;

public class TopicPropIconClickListener implements View.OnClickListener {
    final TopicPropDialog dialog;

    public TopicPropIconClickListener(TopicPropDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clicks while an animation plays are dropped, so only one gift animates at a time.
        if(!TopicPropDialog.isAnimPlaying(dialog)) {
            // Only the three icon ids send a gift; any other view id does nothing, and the clicked
            // view is cast to ImageView before it is passed on.
            switch (v.getId()) {
                case R.id.forum_gift_popup_icon_1:
                case R.id.forum_gift_popup_icon_2:
                case R.id.forum_gift_popup_icon_3:
                    TopicPropDialog.performSendGift(dialog, (ImageView) v);
                default:
                    break;
            }
        }
    }
}
