/*
 * Opens the screen a tapped notification points to, then goes away. On each resume it reads the
 * notify_id extra and looks up the stored notice. Depending on the notice's format string, it
 * opens a user chat, a public account chat or a guild detail screen. It then cancels the
 * notification and finishes with no transition.
 */
package com.duowan.gaga.ui.notification;

import android.os.Bundle;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;

import unnamed.MessageNotifier;

public class NotificationActivity extends GActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A missing extra defaults to E_CancelMsg's ordinal, which skips the lookup, so the
		// activity only cancels and finishes.
		int notifyId = getIntent().getIntExtra("notify_id", NotificationID.E_CancelMsg.getOrdinal());
		if (notifyId != NotificationID.E_CancelMsg.getOrdinal()) {
			Object obj = MessageNotifier.getNotice(notifyId);
			if( obj != null ){
				JDb.JMessageCenterNotice notice = (JDb.JMessageCenterNotice) obj;
				MessageNotifier.cancelNotification(this, notifyId);
				if( notice.xformat.equals("MC://U/%d") ){//用户消息
					JDb.JUserInfo info = Ln.getLocalDb().queryUserInfo(Long.valueOf(notice.xfrom));
					// The role bits are tested in order: zero, then bit 8, then the wider group. A
					// role that matches none of them opens nothing, but the activity still
					// finishes.
					if (info.role == 0) 
						Ln.openUserChat(this, info.uid);
					else if ((info.role & 8) != 0)
						Ln.openPublicAccountChat(this, info.uid);
					else if ((info.role & 0xff0) != 0 || ((info.role & 16) != 0) || ((info.role & 0x80) != 0)
							|| ((info.role & 0x40) != 0) || ((info.role & 4) != 0) || ((info.role & 0x20) != 0))
						Ln.openUserChat(this, info.uid);
				}else if( notice.xformat.equals("MC://G/%d") ){//公会消息
					Ln.openGuildDetail(this, Long.valueOf(notice.xfrom));
				}
			}		
		}
		MessageNotifier.cancelNotification(this, notifyId);
		finish();
		overridePendingTransition(0, 0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
