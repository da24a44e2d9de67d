/*
 * Reacts to the download confirmation dialog for one game. Confirming enqueues the game's APK URL
 * for download to the chosen path. Dismissing asks the game module to remove the game from its
 * to-be-downloaded list.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.dialog.DownloadConfirmDialog;

public class GameDownloadConfirmHandler implements DownloadConfirmDialog.DownloadConfirmListener {

    final MainActivity activity;

    final JDb.JGameInfo gameInfo;

    public GameDownloadConfirmHandler(final MainActivity activity, final JDb.JGameInfo gameInfo) {
        this.activity = activity;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onConfirm(String downloadPath) {
        DownloadUtils.enqueueByUrl(gameInfo.apkurl, downloadPath, null);
    }

    @Override
    public void onDismissed() {
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).removeFromBeDownloaded(gameInfo);
    }

}
