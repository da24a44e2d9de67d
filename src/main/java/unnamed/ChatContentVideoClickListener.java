package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.duowan.gaga.ui.im.view.ChatContentVideoView;
import com.duowan.gaga.ui.video.VideoBrowserActivity;

import java.io.File;

/**
 * Plays the video of the message: the local file while the sender still has it, otherwise the
 * uploaded copy.
 */
public class ChatContentVideoClickListener implements View.OnClickListener {
    final ChatContentVideoView view;

    public ChatContentVideoClickListener(ChatContentVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ChatMessage msg = ChatContentVideoView.getGroupMsg(view);
        if (msg == null) {
            return;
        }
        String url;
        // Each check guards the next one. A null or empty key list, an empty path or a deleted
        // file all fall back to the uploaded copy.
        if (msg.localKeys != null && msg.localKeys.length > 0 && !TextUtils.isEmpty(msg.localKeys[0])
                && new File(msg.localKeys[0]).exists()) {
            url = msg.localKeys[0];
        } else {
            String[] keys = MessageBody.getPathSegments(msg.parsedContent);
            // Only the first segment is used, so the content must hold at least one.
            url = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildVideoUrl(keys[0]);
        }
        Bundle bundle = new Bundle();
        bundle.putString(VideoBrowserActivity.VIDEO_URL, url);
        // The view's context must be an Activity for this cast.
        Navigator.startActivity((Activity) view.getContext(), VideoBrowserActivity.class, bundle);
    }
}
