/*
 * Handles the server reply to a contact-add request. Both callbacks first call the helper's
 * dismissAll. A timeout then shows a toast; a reply is mapped from its ContactApplyResult to a
 * toast. The apply dialog is closed only for the pending, passed and rejected results, and the
 * passed result also notifies the dialog's listener.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.ApplyContactDialog;
import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import protocol.ContactAddRes;
import protocol.ContactApplyResult;

public class ContactAddResponseListener implements RequestManager.RequestCallback {
    final ApplyContactDialog dialog;
    /**
     * Helper whose dismissAll runs before anything else in both callbacks.
     */
    final DialogHelper callback;

    public ContactAddResponseListener(ApplyContactDialog dialog, DialogHelper dialogCallback) {
        this.dialog = dialog;
        this.callback = dialogCallback;
    }

    public void onTimeOut(Response response) {
        this.callback.dismissAll();
        ToastUtil.showToastRes(R.string.net_op_timeout);
    }

    public void onRespond(Response response) {
        this.callback.dismissAll();
        // Wire.get substitutes ContactAddRes.DEFAULT_RESULT when the reply carries no result, so a
        // missing field falls to the default instead of reaching the switch as null.
        ContactApplyResult result = Wire.get(response.getBody().contactAddRes.result, ContactAddRes.DEFAULT_RESULT);
        switch (result) {
            // The application was accepted for approval, so the dialog closes with a sent toast.
            case ContactApplyApprovaling:
                this.dialog.dismiss();
                ToastUtil.showToastRes(R.string.apply_send_suc);
                return;
            case ContactApplyPassed:
                this.dialog.dismiss();
                ToastUtil.showToastRes(R.string.contack_add_success);
                // The listener is notified only in the passed case, and only when one is set.
                if (ApplyContactDialog.getListener(this.dialog) != null) {
                    ApplyContactDialog.getListener(this.dialog).onAddFriendSuc();
                    return;
                }
                return;
            case ContactApplyReject:
                this.dialog.dismiss();
                ToastUtil.showToastRes(R.string.contack_refuse_any_body);
                return;
            // From here on the dialog stays open and only a toast is shown.
            case ContactApplyErrorServer:
                ToastUtil.showToastRes(R.string.server_error);
                return;
            case ContactApplyErrorUid:
                ToastUtil.showToastRes(R.string.wrong_uid);
                return;
            case ContactApplyFriendsLimit:
                ToastUtil.showToastRes(R.string.friend_limit);
                return;
            case ContactApplyFriendsLimitPeer:
                ToastUtil.showToastRes(R.string.friend_limit_peer);
                return;
            case ContactApplyRepeat:
                ToastUtil.showToastRes(R.string.friend_already_apply);
                return;
            // Any result value not listed above is shown as a server error.
            default:
                ToastUtil.showToastRes(R.string.server_error);
                return;
        }
    }
}
