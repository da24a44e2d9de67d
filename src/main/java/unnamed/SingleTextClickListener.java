/*
 * Clicking a single-text public notice sends its parsed notice object through the detail
 * dispatcher, using the item's context.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.im.view.ChatItemPublicNoticeSingleText;

public class SingleTextClickListener implements View.OnClickListener {
    final ChatItemPublicNoticeSingleText text;

    public SingleTextClickListener(ChatItemPublicNoticeSingleText text) {
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        MsgDetails.dispatchPubJsonUrl(text.getContext(), ChatItemPublicNoticeSingleText.getPjo(text));
    }
}
