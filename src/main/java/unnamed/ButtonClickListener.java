package unnamed;

import android.view.View;

import com.duowan.gaga.ui.view.DownloadProgressButton;
import com.duowan.gagax.R;

/**
 * Acts on a tap of a game's download button by what the button shows: start the installed game,
 * install the downloaded package, offer to cancel the running download, or start the download.
 */
public class ButtonClickListener implements View.OnClickListener {
    final DownloadProgressButton button;

    public ButtonClickListener(DownloadProgressButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The text id the button shows is its state. An id that matches none of the four does
        // nothing.
        int textId = DownloadProgressButton.getTextId(button);
        if (textId == R.string.start_game) {
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).runGame(DownloadProgressButton.getGameInfo(button));
        } else if (textId == R.string.install) {
            // Install and cancel expect the button to hold download info, whose taskId names the
            // task.
            DownloadUtils.installApkById(button.getContext(), DownloadProgressButton.getDownloadInfo(button).taskId);
        } else if (textId == R.string.cancel) {
            DownloadProgressButton.triggerCancelDialog(button, DownloadProgressButton.getDownloadInfo(button).taskId);
        } else if (textId == R.string.download) {
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).downloadGame(DownloadProgressButton.getGameInfo(button));
        }
    }
}
