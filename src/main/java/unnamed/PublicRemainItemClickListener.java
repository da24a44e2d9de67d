/*
 * Clicking a remaining public item sends that item's stored info through the public notice detail
 * dispatcher, using the item's context.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.im.view.ChatPublicRemainItem;

public class PublicRemainItemClickListener implements View.OnClickListener {
    final ChatPublicRemainItem item;

    public PublicRemainItemClickListener(ChatPublicRemainItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        MsgDetails.dispatchPubJsonUrl(item.getContext(), ChatPublicRemainItem.getInfo(item));
    }
}
