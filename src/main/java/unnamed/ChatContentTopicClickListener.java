package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.im.view.ChatContentTopic;
import com.duowan.gaga.ui.topic.TopicDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the shared topic, whose group id is the "gid" of the message's topic JSON.
 */
public class ChatContentTopicClickListener implements View.OnClickListener {
    final ChatContentTopic view;

    public ChatContentTopicClickListener(ChatContentTopic view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ChatMessage msg = ChatContentTopic.getGroupMsg(view);
        // No message is bound yet, so there is nothing to open.
        if (msg == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(msg.parsedContent.getExtra());
            // A missing gid gives 0 through optLong. The context must be an Activity, or the cast
            // fails.
            TopicDetailActivity.jumpToTopicDetail((Activity) view.getContext(), obj.optLong("gid"));
        } catch (JSONException e) {
            Logger.e(this, "get topic json failed");
        }
    }
}
