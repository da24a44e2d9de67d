/*
 * Receives the result of an upload and hands each follow-up Runnable to Ln.runOnMainThread.
 * Success submits the create-guild request with the returned URL. Timeout and failure each post a
 * task that dismisses the progress dialog and shows its own toast.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.guild.CreateGuildActivity;

public class CreateGuildUploadCallback implements UserInfoUpdater.UploadListener {
    final CreateGuildActivity activity;

    public CreateGuildUploadCallback(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeOut() {
        Ln.runOnMainThread(new UploadTimeoutTask(this));
    }

    @Override
    public void onSucceed(final String uploadedUrl) {
        Ln.runOnMainThread(new CreateGuildSubmitTask(this, uploadedUrl));
    }

    @Override
    public void onFailed(String extMsg) {
        Ln.runOnMainThread(new UploadFailedTask(this));
    }

}
