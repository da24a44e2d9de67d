/*
 * Forwards a click on another part of a multi-image notice to its main image, so the main image's
 * own click handling runs.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatItemPublicNoticeMultiImage;

public class MultiImageForwardClickListener implements View.OnClickListener {
    final ChatItemPublicNoticeMultiImage image;

    public MultiImageForwardClickListener(ChatItemPublicNoticeMultiImage image) {
        this.image = image;
    }

    @Override
    public void onClick(View view)
    {
        ChatItemPublicNoticeMultiImage.getMainImage(image).performClick();
    }
}
