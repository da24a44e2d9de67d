/*
 * Opens the image browser on the images of the item's referenced message, starting at the image
 * whose view was tapped. It maps the three quote-image view ids to indices 0, 1 and 2. The item's
 * context is cast to Activity, so the item must live inside an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicMsgListImageItem;
import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gagax.R;

public class ForumImageClickListener implements View.OnClickListener {

    final ForumTopicMsgListImageItem imageItem;

    public ForumImageClickListener(ForumTopicMsgListImageItem item) {
        imageItem = item;
    }

    @Override
    public void onClick(View v) {
        int clickIndex= 0;
        // An id outside the three cases leaves clickIndex at 0, which opens the browser on the
        // first image.
        switch (v.getId()) {
        case R.id.forum_topic_list_item_reply_quote_image1:
            clickIndex = 0;
            break;
        case R.id.forum_topic_list_item_reply_quote_image2:
            clickIndex = 1;
            break;
        case R.id.forum_topic_list_item_reply_quote_image3:
            clickIndex = 2;
            break;
        }
        ImageBrowser.showImageBrowser(
            (Activity)this.imageItem.getContext(), 
            ImageInfo.listFromMessage(this.imageItem.mRefMsg), 
            clickIndex);
    }
}
