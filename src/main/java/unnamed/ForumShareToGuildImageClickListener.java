/*
 * Opens the image browser at the first picture of a share item: the item's intro is parsed into a
 * MessageBody, its pictures become an ImageInfo list, and index 0 is shown. The context must be an
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumShareToGuildItem;
import com.duowan.gaga.ui.images.ImageBrowser;

public class ForumShareToGuildImageClickListener implements View.OnClickListener {
    final ForumShareToGuildItem item;
    public ForumShareToGuildImageClickListener(ForumShareToGuildItem $this) {
        item = $this;
    }

    @Override
    public void onClick(View v) {
        ImageBrowser.showImageBrowser((Activity) item.getContext(), ImageInfo.listFromPictures(new MessageBody(ForumShareToGuildItem.getInfoOf(item).intro)), 0);
    }
}
