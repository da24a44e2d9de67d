/*
 * Main-thread follow-up to an upload timeout that dismisses the create-guild progress dialog and
 * shows the upload-timeout toast.
 */
package unnamed;

import com.duowan.gagax.R;

class UploadTimeoutTask implements Runnable {
    final CreateGuildUploadCallback callback;

    UploadTimeoutTask(CreateGuildUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.upload_timeout);
    }

}
