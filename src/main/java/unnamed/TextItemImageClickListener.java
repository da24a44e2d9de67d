/*
 * Opens the image browser on the images of the text item's referenced message. The starting image
 * comes from which quote-image view was tapped, and an unknown id starts at 0. The item's context
 * must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicMsgListTextItem;
import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gagax.R;

public class TextItemImageClickListener implements View.OnClickListener {
	final ForumTopicMsgListTextItem textItem;
	
	public TextItemImageClickListener(ForumTopicMsgListTextItem item) {
		textItem = item;
	}

	@Override
	public void onClick(View v) {
		int clickIndex = 0;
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

        ImageBrowser.showImageBrowser((Activity) this.textItem.getContext(), ImageInfo.listFromMessage(this.textItem.mRefMsg), clickIndex);
    }

}
