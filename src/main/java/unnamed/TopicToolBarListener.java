/*
 * Receives the photo and video paths picked through the forum tool bar and stores each on the
 * topic activity through setPhotoPath and setVideoPath.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumTopicActivity;
import com.duowan.gaga.ui.forum.view.ForumToolBar;

public class TopicToolBarListener implements ForumToolBar.OnTakePhotoListener {
	final ForumTopicActivity activity;
	
	public TopicToolBarListener (ForumTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetPhotoPath(String photoPaths)
    {
    	ForumTopicActivity.setPhotoPath(activity, photoPaths);
    }
    
	@Override
    public void onGetVideoPath(String videoPaths)
    {
    	ForumTopicActivity.setVideoPath(activity, videoPaths);
    }
}
