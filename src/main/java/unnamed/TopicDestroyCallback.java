/*
 * Handles the reply to a topic destroy request: on success it shows the success toast and finishes
 * the Activity hosting the hover item; on failure or timeout it only shows the failure toast.
 */
package unnamed;

import android.app.Activity;

import com.duowan.gaga.ui.topic.view.TopicDetailHeadHoverItem;
import com.duowan.gagax.R;

public class TopicDestroyCallback implements RequestManager.RequestCallback {
    final TopicDetailHeadHoverItem item;

    public TopicDestroyCallback(TopicDetailHeadHoverItem item) {
        this.item = item;
    }

    @Override
    public void onRespond(Response response) {
        // The item's context must be an Activity, since it is cast before finish is called.
        if (response.getBody().result.success) {
            ToastUtil.showToastRes(R.string.topic_destroy_suc);
            ((Activity) item.getContext()).finish();
        } else {
            ToastUtil.showToastRes(R.string.topic_destroy_failed);
        }
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.topic_destroy_failed);
    }
}
