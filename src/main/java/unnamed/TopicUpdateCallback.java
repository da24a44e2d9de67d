/*
 * Callback for a topic update request. On success it asks the group handler under forumTag to
 * reload group info for the activity's gid, passing true. A failed result or a timeout does
 * nothing.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumTopicActivity;

public class TopicUpdateCallback implements RequestManager.RequestCallback {
	final ForumTopicActivity activity;
	
	public TopicUpdateCallback (ForumTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRespond(Response queryRsp)
    {
    	if (queryRsp.getBody().result.success) {
        	LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadGroupInfo(ForumTopicActivity.getGid(activity), true);
        }
    }
	
	@Override
	public void onTimeOut(Response response) { }
}
