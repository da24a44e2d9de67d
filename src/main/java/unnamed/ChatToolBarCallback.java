/*
 * Stores the photo or video file path that the chat toolbar reports on the fragment, where
 * onActivityResult later checks that the file exists and sends it.
 */
package unnamed;

import com.duowan.gaga.ui.im.view.ChatToolBar;

class ChatToolBarCallback implements ChatToolBar.TakePhotoListener {

    final GuildDetailChatFragment owner;

    ChatToolBarCallback(GuildDetailChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGetPhotoPath(String photoPath) {
        owner.photoPath = photoPath;
    }

    @Override
    public void onGetVideoPath(String videoPath) {
        owner.videoPath = videoPath;
    }
}
