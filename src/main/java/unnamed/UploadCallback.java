/*
 * Upload listener for the edit screen's save action. A timeout or failure dismisses the progress
 * dialog and shows a matching toast. On success, the uploaded image URL goes to the activity's
 * save-if-changed step.
 */
package unnamed;

import com.duowan.gaga.ui.setting.userinfo.UserInfoEditActivity;
import com.duowan.gagax.R;

public class UploadCallback implements UserInfoUpdater.UploadListener {
    final UserInfoEditActivity.TitleRightClickListener holder;

    public UploadCallback(UserInfoEditActivity.TitleRightClickListener holder)
    {
        super();
        this.holder = holder;
    }

    public void onTimeOut()
    {
        this.holder.activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.upload_timeout);
    }

    public void onSucceed(String url)
    {
        // The screen finishes only when callSaveIfChanged returns false. When it returns true, the
        // activity stays open and the progress dialog is not dismissed here.
        if (!UserInfoEditActivity.callSaveIfChanged(this.holder,url,false)) {
            this.holder.activity.finish();
        }
    }

    public void onFailed(String msg)
    {
        this.holder.activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.upload_failed);
    }
}
