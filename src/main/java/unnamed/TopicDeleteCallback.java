/*
 * Callback for a topic delete request. The progress dialog is dismissed on a response and on a
 * timeout. Success shows delete_success and closes the activity, while failure reports the result
 * code through Ln.handleErrorCode.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.forum.ForumTopicActivity;
import com.duowan.gagax.R;

public class TopicDeleteCallback implements RequestManager.RequestCallback {
	final ForumTopicActivity activity;
	
	public TopicDeleteCallback (ForumTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRespond(Response queryRsp)
    {
    	activity.getDialogManager().dismissProgressDialog();
        if (queryRsp.getBody().result.success)
        {
            ToastUtil.showToastRes(R.string.delete_success);
            // The activity is finished only on success; a failed delete keeps the topic screen
            // open.
            activity.finish();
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
