/*
 * Opens the first info entry of a public remain layout through the detail dispatcher. When the
 * parsed notice has no info entries, a format error toast is shown instead.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.im.view.ChatPublicRemainLayout;

public class PublicRemainLayoutClickListener implements View.OnClickListener {
    final ChatPublicRemainLayout layout;

    public PublicRemainLayoutClickListener(ChatPublicRemainLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if(ChatPublicRemainLayout.getJsonObject(layout).infos != null && ChatPublicRemainLayout.getJsonObject(layout).infos.length != 0)
            MsgDetails.dispatchPubJsonUrl(layout.getContext(), ChatPublicRemainLayout.getJsonObject(layout).infos[0]);
        else
            ToastUtil.showToastRes(com.duowan.gagax.R.string.error_message_format);
    }
}
