package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.duowan.gaga.ui.im.view.ChatInputBottomPanel;
import com.duowan.gaga.ui.images.ImageSingleSelector;
import com.duowan.gaga.ui.utils.ActivityRequestCode;

/**
 * Opens the single image selector on the recent images, with the album list at hand; the picked
 * path comes back under the gallery request code, to the panel's fragment when it has one.
 */
public class SelectPicAlbumClickListener implements View.OnClickListener {
    final ChatInputBottomPanel panel;

    public SelectPicAlbumClickListener(ChatInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(panel.getContext(), ImageSingleSelector.class);
        intent.putExtra("bucket_display_name", "recent_image");
        intent.putExtra("all_image", true);
        // Started from the fragment so its onActivityResult gets the gallery code; otherwise the
        // panel's context must be an Activity or the cast fails.
        if (ChatInputBottomPanel.getFragment(panel) != null) {
            ChatInputBottomPanel.getFragment(panel).startActivityForResult(intent, ActivityRequestCode.PS_REQUEST_GALLERY.getCode());
        } else {
            ((Activity) panel.getContext()).startActivityForResult(intent, ActivityRequestCode.PS_REQUEST_GALLERY.getCode());
        }
    }
}
