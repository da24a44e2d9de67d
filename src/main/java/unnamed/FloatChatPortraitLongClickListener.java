/*
 * Handles a long press on a floating-chat portrait. If the cached group message has a user id
 * other than the logged-in user, it sends an event carrying that message. If the user id is 0, it
 * shows a toast instead.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.floatwindow.view.FloatChatPortraitView;
import com.duowan.gagax.R;

public class FloatChatPortraitLongClickListener implements
		View.OnLongClickListener {
	final FloatChatPortraitView view;
	public FloatChatPortraitLongClickListener(
			FloatChatPortraitView floatChatPortraitView) {
		view = floatChatPortraitView;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if(FloatChatPortraitView.getCachedGroupMsg(view).userId != 0L) {
			if(FloatChatPortraitView.getCachedGroupMsg(view).userId != Ln.getLoginUid()) {
				TimedModule.sendEvent("E_GuildMsg_AddUserHyperLink", FloatChatPortraitView.getCachedGroupMsg(view));
			}
		} else {
			ToastUtil.showToastRes(R.string.userinfo_null);
		}
		// Returns true even when nothing happened, so the long press is always consumed.
		return true;
	}

}
