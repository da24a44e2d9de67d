/*
 * Click listener for the three reply thumbnails. It opens the image browser at the tapped
 * thumbnail's index.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicMsgListImageItem;
import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gagax.R;

public class MsgImageBrowseListener implements View.OnClickListener {
    final ForumTopicMsgListImageItem item;

    public MsgImageBrowseListener(ForumTopicMsgListImageItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the three thumbnails opens the browser at the first image.
        int index = 0;
        switch (v.getId()) {
            case R.id.forum_topic_list_item_reply_image1:
                index = 0;
                break;
            case R.id.forum_topic_list_item_reply_image2:
                index = 1;
                break;
            case R.id.forum_topic_list_item_reply_image3:
                index = 2;
                break;
        }
        // The image list is built from the item's current message, and the item's context must be
        // an Activity.
        ImageBrowser.showImageBrowser((Activity) item.getContext(), ImageInfo.listFromMessage(item.mMsg), index);
    }
}
