/*
 * Handles the response to a gift-code request made from GiftUserListLoader's activity. Both paths
 * dismiss the in-progress dialog first. On success it shows the code in a dialog, stores it and
 * replaces the main button with the two-button layout, putting the code on the copy button. On
 * failure two known codes get their own toasts, and other codes go to the shared error handler.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.TaoGiftCodeDialog;
import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import protocol.ErrCode;
import protocol.GiftCodeTaoRes;
import protocol.Result;

class TaoGiftCodeCallback implements RequestManager.RequestCallback {
    final GiftUserListLoader host;

    TaoGiftCodeCallback(GiftUserListLoader activity) {
        host = activity;
    }

    @Override
    public void onRespond(Response response) {
        host.activity.mTaoingDialog.dismiss();
        // res is read before the success check but is used only on success.
        GiftCodeTaoRes res = response.getBody().giftCodeTaoRes;
        if (response.getBody().result.success) {
            new TaoGiftCodeDialog(host.activity, res.code, host.activity.mGiftId).show();
            host.activity.mTaoCode = res.code;
            host.activity.mCopyCodeBtn.setText(host.activity.mTaoCode);
            host.activity.mTwoBtnLayout.setVisibility(View.VISIBLE);
            host.activity.mMainBtn.setVisibility(View.GONE);
            return;
        }
        // Wire.get substitutes Result.DEFAULT_CODE when the response carries no code, so the
        // switch always gets a value.
        ErrCode code = Wire.get(response.getBody().result.code, Result.DEFAULT_CODE);
        switch (code) {
            case GiftTaoNotReady:
                ToastUtil.showToastRes(R.string.error_tao_no_ready);
                return;
            case NoGiftCode:
                ToastUtil.showToastRes(R.string.error_no_tao_code);
                return;
            default:
                Ln.handleErrorCode(this, code);
                return;
        }
    }

    @Override
    public void onTimeOut(Response response) {
        host.activity.mTaoingDialog.dismiss();
        ToastUtil.showToastRes(R.string.request_time_out);
    }
}
