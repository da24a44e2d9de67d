package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicMsgListTextItem;

public class TextItemClickForwarder implements View.OnClickListener {

	final ForumTopicMsgListTextItem textItem;
	
	public TextItemClickForwarder(ForumTopicMsgListTextItem item) {
		textItem = item;
	}
	
	@Override
	public void onClick(View v) {
		if(ForumTopicMsgListTextItem.getListener(this.textItem) != null) ((ForumMsgListeners.OnMsgClickListener) ForumTopicMsgListTextItem.getListener(this.textItem).get()).onClick(v, ForumTopicMsgListTextItem.getMsg(this.textItem));
    }

}
