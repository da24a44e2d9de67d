package unnamed;

import com.duowan.gaga.ui.forum.ForumTopicActivity;
import com.duowan.gaga.ui.forum.view.ForumTopicHeaderView;

/**
 * Switches between topic and prop lists when the header type changes.
 */
public class TopicListTypeListener implements ForumTopicHeaderView.ListTypeListener {
	final ForumTopicActivity activity;
	
	public TopicListTypeListener (ForumTopicActivity activity) {
		this.activity = activity;
	}
	
	// Type 0 is the topic list; any other type shows the prop list and reloads it when few records are present.
	@Override
	public void onListTypeChange(int newListType)
    {
    	if (newListType != 0)
        {
    		ForumTopicActivity.showPropList(activity);
    	    // With at most 15 records the prop list is refetched from msgId 0, that is from the
    	    // newest; no callback is given, so nothing is notified on completion.
    	    if (ForumTopicActivity.getRecordInfo(activity).allRecords.size() <= 15)
            {
            	LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).refreshDonateRecords(ForumTopicActivity.getRecordInfo(activity).gid, 0L, null);
            }
        }
        else
        {
        	ForumTopicActivity.showTopicList(activity);
        }
    }
}
