package unnamed;

import com.duowan.gaga.ui.forum.ForumTopicActivity;

/**
 * On a successful update, group info is requested again for the topic's gid.
 */
public class TopicUpdateCallback implements ProtocolRequest.RequestCallback {
	final ForumTopicActivity activity;
	
	public TopicUpdateCallback (ForumTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRespond(ProtocolResponse queryRsp)
    {
    	if (queryRsp.getProto().result.success) {
        	ModuleRegistry.forumTag.getAs(ModuleApis.GroupCallbacks.class).queryGroupInfo(ForumTopicActivity.getGid(activity), null);
        }
    }
	
	@Override
	public void onTimeOut(ProtocolResponse response) { }
}
