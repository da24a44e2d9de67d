/*
 * Closes the current chat and returns the floating window to the message screen.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.floatwindow.view.FloatChatView;

public class FloatChatViewClickListener implements View.OnClickListener {
	final FloatChatView view;
	public FloatChatViewClickListener(FloatChatView floatChatView) {
		view = floatChatView;
	}

	@Override
	public void onClick(View v) {
		// Flag 1 leaves the group chat and flag 2 leaves the user chat. Any other value leaves
		// nothing, but navigation still happens.
		switch(FloatChatView.getMsgFlagOf(view)) {
		case 1:
			Ln.leaveGroupChat();
			break;
		case 2:
			Ln.leaveUserChat();
		}
		
		if(null != FloatChatView.getListenerOf(view)) {
			FloatChatView.getListenerOf(view).showMessage();
		}
	}
}
