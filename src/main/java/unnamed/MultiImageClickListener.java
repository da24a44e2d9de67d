/*
 * Opens the first info entry of a multi-image public notice through the detail dispatcher. When
 * the parsed notice has no info entries, a format error toast is shown instead.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.im.view.ChatItemPublicNoticeMultiImage;

public class MultiImageClickListener implements View.OnClickListener {
    final ChatItemPublicNoticeMultiImage image;

    public MultiImageClickListener(ChatItemPublicNoticeMultiImage image) {
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        if(ChatItemPublicNoticeMultiImage.getJsonObject(image).infos != null && ChatItemPublicNoticeMultiImage.getJsonObject(image).infos.length != 0)
            MsgDetails.dispatchPubJsonUrl(image.getContext(), ChatItemPublicNoticeMultiImage.getJsonObject(image).infos[0]);
        else
            ToastUtil.showToastRes(com.duowan.gagax.R.string.error_message_format);
    }
}
