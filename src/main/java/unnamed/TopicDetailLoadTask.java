/*
 * Runnable that resolves the topic for TopicDetailActivity from a guild_id extra and then either
 * builds the views or closes the screen with a toast.
 */
package unnamed;

import android.os.Bundle;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.topic.TopicDetailActivity;
import com.duowan.gagax.R;

public class TopicDetailLoadTask implements Runnable {
    final TopicDetailActivity topicActivity;
    final Bundle initialArgs;

    public TopicDetailLoadTask(TopicDetailActivity activity, Bundle bundle) {
        topicActivity = activity;
        initialArgs = bundle;
    }

    @Override
    public void run() {
        Bundle bundle = initialArgs;
        // Falls back to the intent extras when no bundle was given, so the intent must then carry
        // extras.
        if (bundle == null) {
            bundle = topicActivity.getIntent().getExtras();
        }
        // A missing guild_id key reads as 0.
        long gid = bundle.getLong("guild_id");
        topicActivity.mGroup = JDb.JGroupInfo.groupInfoByGid(gid, null);
        // initViews runs only once mGroup holds a found group; otherwise the screen closes with
        // the topic_the_invalid toast.
        if (topicActivity.mGroup == null) {
            ToastUtil.showToastRes(R.string.topic_the_invalid);
            topicActivity.finish();
        } else {
            topicActivity.initViews();
        }
    }
}
