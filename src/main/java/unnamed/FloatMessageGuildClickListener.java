/*
 * Opens a chat for a guild notice by calling the shared static item listener's showChat with sort
 * 1 and the notice's sender. It does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatMessageGuildItem;
import com.duowan.gaga.ui.floatwindow.view.FloatMessageListItem;

public class FloatMessageGuildClickListener implements View.OnClickListener {
	final FloatMessageGuildItem item;
	public FloatMessageGuildClickListener(
			FloatMessageGuildItem floatMessageGuildItem) {
		item = floatMessageGuildItem;
	}

	@Override
	public void onClick(View v) {
		if(FloatMessageListItem.sListener != null) {
			FloatMessageListItem.sListener.showChat(1, Long.valueOf(item.mNotice.xfrom));
		}
	}
}
