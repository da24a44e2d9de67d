package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.http.HttpModuleData;
import com.duowan.gaga.ui.setting.userinfo.UserAlbumDetailActivity;

/**
 * HTTP result callback for the album detail activity. It wraps the EHttpResult in a
 * SaveResultRunnable and hands that to Ln.postOnThread with the MainThread constant, so the toast
 * is shown from the runnable; reason is not used.
 */
public class UserAlbumDetailResultCallback implements HttpModuleData.HttpResultCallback {

    final UserAlbumDetailActivity activity;

    public UserAlbumDetailResultCallback(UserAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(HttpModuleData.EHttpResult eHttpResult, String reason) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new SaveResultRunnable(this, eHttpResult));
    }
}
