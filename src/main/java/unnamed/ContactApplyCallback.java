/*
 * Handles the server reply to a contact application decision. A timeout shows a retry toast, and a
 * failed result passes its code to the shared error handler. A successful result shows a toast
 * chosen by the decision given to the constructor.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;
import com.duowan.gagax.R;

import protocol.ContactApplyResult;

public class ContactApplyCallback implements RequestManager.RequestCallback {

    final UserInfoActivity activity;
    /**
     * The decision that was sent; it only picks which success message to show.
     */
    final ContactApplyResult result;

    public ContactApplyCallback(UserInfoActivity activity, ContactApplyResult result)
    {
        super();
        this.activity = activity;
        this.result = result;
    }

    
    public void onTimeOut(Response response)
    {
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
    }

    public void onRespond(Response response) 
    {
        if(!response.getBody().result.success) {
            Ln.handleErrorCode(this.activity, response.getBody().result.code);
        } else 
        {
            // A passed application gets the approval message, and any other decision gets the
            // generic success message.
            if(this.result == ContactApplyResult.ContactApplyPassed)
            {
            	ToastUtil.showToastRes(R.string.approve_suc);
            } else
            {
            	ToastUtil.showToastRes(R.string.handle_success);
            }
        }
    }
}
