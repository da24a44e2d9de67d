/*
 * Runnable built by UserAlbumDetailResultCallback that turns an EHttpResult into a toast about
 * saving to local storage.
 */
package unnamed;

import com.duowan.gaga.module.http.HttpModuleData;
import com.duowan.gagax.R;

class SaveResultRunnable implements Runnable {

    final UserAlbumDetailResultCallback owner;
    final HttpModuleData.EHttpResult result;

    SaveResultRunnable(final UserAlbumDetailResultCallback owner, final HttpModuleData.EHttpResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // Only Failed counts as failure; any other result value shows the success message.
        if (result == HttpModuleData.EHttpResult.Failed) {
            ToastUtil.showToastRes(R.string.save_to_local_failed);
        } else {
            ToastUtil.showToastRes(R.string.save_to_local_suc);
        }
    }
}
