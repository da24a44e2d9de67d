/*
 * Main-thread follow-up to a failed upload that dismisses the create-guild progress dialog and
 * shows the upload-failed toast.
 */
package unnamed;

import com.duowan.gagax.R;

class UploadFailedTask implements Runnable {
    final CreateGuildUploadCallback callback;

    UploadFailedTask(CreateGuildUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.upload_failed);
    }

}
