/*
 * Handles clicks on a shared content chat item by passing a uri to the link handler. It does
 * nothing when the item has no share info.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.im.view.ChatItemShare;
import com.duowan.gagax.R;

public class ShareClickListener implements View.OnClickListener {
    final ChatItemShare share;

    public ShareClickListener(ChatItemShare share) {
        this.share = share;
    }

    @Override
    public void onClick(View view) {
        if(ChatItemShare.getInfo(share) != null)
        {
            String jumpUri = ChatItemShare.getInfo(share).jumpUri;
            String uri;
            // Only the share image uses the media uri, and only when that uri is not blank; every
            // other click uses the jump uri.
            if(view.getId() == R.id.chat_item_share_image && !StringUtils.isBlank(ChatItemShare.getInfo(share).mediaUri))
                uri = ChatItemShare.getInfo(share).mediaUri;
            else
                uri = jumpUri;
            LinkHandler.handleLink(uri, (Activity)share.getContext(), null);
        }
    }
}
