/*
 * Forwards a click, with the text item's message, to the listener held in the item's mListener
 * when that field is non-null.
 */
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
		if(this.textItem.mListener != null) this.textItem.mListener.get().onClick(v, this.textItem.mMsg);
    }

}
