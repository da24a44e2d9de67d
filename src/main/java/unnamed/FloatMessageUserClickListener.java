/*
 * Opens a chat for a user notice by calling the shared static item listener's showChat with sort 2
 * and the notice's sender. It does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatMessageListItem;
import com.duowan.gaga.ui.floatwindow.view.FloatMessageUserItem;

public class FloatMessageUserClickListener implements View.OnClickListener {
	final FloatMessageUserItem item;
	public FloatMessageUserClickListener(
			FloatMessageUserItem floatMessageUserItem) {
		item = floatMessageUserItem;
	}

	@Override
	public void onClick(View v) {
		if(FloatMessageListItem.sListener != null) {
			FloatMessageListItem.sListener.showChat(2, Long.valueOf(item.mNotice.xfrom));
		}
	}

}
