/*
 * Handles the server reply to an apply decision made from a folder row. On a reply or a timeout it
 * first closes the progress dialog, then shows a toast or passes the error code on.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.message.view.ApplyMessageFolderItem;
import com.duowan.gagax.R;

import protocol.ErrCode;

public class ApplyRespondListener implements RequestManager.RequestCallback {
    public ApplyRespondListener(ApplyMessageFolderItem item) {
        this.item = item;
    }
    final ApplyMessageFolderItem item;

    @Override
    public void onRespond(Response response) {
        ((GFragmentActivity) item.getContext()).getDialogManager().dismissProgressDialog();
        // On success the notice is dropped from the notice center by its key. getNotice() is
        // checked for null first, because the row may no longer hold a notice.
        if (response.getBody().result.success) {
            ToastUtil.showToastRes(R.string.handle_success);
            if (item.getNotice() != null) {
                LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).removeNotice(item.getNotice().xkey);
            }
        } else {
            ErrCode errCode = response.getBody().result.code;
            Ln.handleErrorCode(this, errCode);
            // GroupOthersDisposed is the only error code that also removes the notice; any other
            // failure leaves the notice in place.
            if (errCode == ErrCode.GroupOthersDisposed) {
                if (item.getNotice() != null) {
                    LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).removeNotice(item.getNotice().xkey);
                }
            }
        }
    }

    /**
     * A timeout only closes the dialog and shows a toast; the notice is left untouched.
     */
    @Override
    public void onTimeOut(Response response) {
        ((GFragmentActivity) item.getContext()).getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.request_time_out);
    }
}
