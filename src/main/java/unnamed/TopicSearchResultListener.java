package unnamed;

import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.topic.TopicSearchActivity;
import com.duowan.gaga.ui.topic.view.SearchTopicListView;

import java.util.ArrayList;

/**
 * Receives the outcome of a topic search and updates the activity: the progress dialog is
 * dismissed in every case, and the empty view is shown on timeout or an empty result and hidden
 * otherwise.
 */
public class TopicSearchResultListener implements SearchTopicListView.OnSearchFinishedListener {
    final TopicSearchActivity activity;

    public TopicSearchResultListener(TopicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeOut() {
        activity.mDialogManager.dismissProgressDialog();
        activity.mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(ArrayList<JDb.JGroupInfo> list) {
        activity.mDialogManager.dismissProgressDialog();
        // EmptyUtil.isEmpty decides the empty case; the list itself is not used further here.
        if (EmptyUtil.isEmpty(list)) {
            activity.mEmptyView.setVisibility(View.VISIBLE);
        } else {
            activity.mEmptyView.setVisibility(View.GONE);
        }
    }
}
