/*
 * Click listener that opens the image browser on the comment item's single image, using that
 * image's original URI.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gaga.ui.topic.view.TopicCommentListItem;

import java.util.ArrayList;

public class TopicCommentImageClickListener implements View.OnClickListener {
    final TopicCommentListItem item;

    public TopicCommentImageClickListener(TopicCommentListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A one-element list, since fromPaths takes a list and the item has one image; the item's
        // context must be an Activity or the cast throws.
        ArrayList<String> list = new ArrayList<>(1);
        list.add(item.mSingleImage.getOriginalUri());
        ImageBrowser.showImageBrowser(((Activity)item.getContext()), ImageInfo.fromPaths(list));
    }
}
