/*
 * Handles the reply to an approve request for one application row. A timeout shows a retry-network
 * toast and a successful result shows an approval toast. A failed result passes the row and the
 * result code to a shared error handler.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.contact.view.ContactApplyNormalItem;
import com.duowan.gagax.R;

public class ContactApplyApproveCallback implements RequestManager.RequestCallback {
	final ContactApplyNormalItem item;

	public ContactApplyApproveCallback(ContactApplyNormalItem item) {
		this.item = item;
	}

	@Override
	public void onTimeOut(Response response) {
		ToastUtil.showToastRes(R.string.net_problem_please_retry);
	}

	@Override
	public void onRespond(Response reponse) {
		if (reponse.getBody().result.success) {
			ToastUtil.showToastRes(R.string.approve_suc);
		} else {
			Ln.handleErrorCode(this.item, reponse.getBody().result.code);
		}
	}
}
