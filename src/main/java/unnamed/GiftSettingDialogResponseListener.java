/*
 * Callback for the gift-setting request. A successful reply shows a toast, asks the gift callbacks
 * to update the left count for the dialog's target and gift ids, and closes the dialog.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.GiftSettingDialog;
import com.duowan.gagax.R;

public class GiftSettingDialogResponseListener implements RequestManager.RequestCallback {
    final GiftSettingDialog dialog;

    public GiftSettingDialogResponseListener(GiftSettingDialog dialog) {
        this.dialog = dialog;
    }

    public void onRespond(Response response) {
        if (response.getBody().result.success) {
            ToastUtil.showToastRes(R.string.set_gift_success);
            LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).updateGiftLeftNum(GiftSettingDialog.getTargetId(this.dialog), GiftSettingDialog.getGiftId(this.dialog));
            this.dialog.dismiss();
            return;
        }
        // On failure the dialog stays open and the result code goes to Ln.handleErrorCode.
        Ln.handleErrorCode(this, response.getBody().result.code);
    }

    public void onTimeOut(Response response) {
        // A timeout only shows a toast; the dialog stays open.
        ToastUtil.showToastRes(R.string.request_time_out);
    }
}
