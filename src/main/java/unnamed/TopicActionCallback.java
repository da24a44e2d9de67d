/*
 * Callback for a topic action request. Both outcomes first dismiss the progress dialog. On success
 * it shows the done toast, and on failure it passes the result code to Ln.handleErrorCode. A
 * timeout shows the request_time_out toast instead.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.forum.ForumTopicActivity;
import com.duowan.gagax.R;

public class TopicActionCallback implements RequestManager.RequestCallback {
	final ForumTopicActivity activity;
	
	public TopicActionCallback (ForumTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRespond(Response queryRsp)
    {
    	// Dismissed before the branch, so the dialog closes whatever the result.
    	activity.getDialogManager().dismissProgressDialog();
    	if(queryRsp.getBody().result.success)
        {
            ToastUtil.showToastRes(R.string.done);
        }
        else
        {
            Ln.handleErrorCode(activity, queryRsp.getBody().result.code);
        }
    }
	
	@Override
	public void onTimeOut(Response response)
    {
		activity.getDialogManager().dismissProgressDialog();
    	ToastUtil.showToastRes(R.string.request_time_out);
    }
}
