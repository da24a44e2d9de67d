/*
 * Request callback for a prop purchase: both outcomes first hide the host activity's progress
 * dialog, then a toast reports a network problem, success or failure.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.BuyPropDialog;
import com.duowan.gagax.R;

public class BuyPropResponseListener implements RequestManager.RequestCallback {
    final BuyPropDialog dialog;

    public BuyPropResponseListener(BuyPropDialog dialog) {
        this.dialog = dialog;
    }

    public void onTimeOut(Response response) {
        BuyPropDialog.getHostActivity(this.dialog).getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
    }

    public void onRespond(Response response) {
        BuyPropDialog.getHostActivity(this.dialog).getDialogManager().dismissProgressDialog();
        // Only a successful result closes the buy dialog; on failure it stays open and just shows
        // the failure toast.
        if (response.getBody().result.success) {
            this.dialog.dismiss();
            ToastUtil.showToastRes(R.string.buy_suc);
            return;
        }
        ToastUtil.showToastRes(R.string.buy_failed);
    }
}
