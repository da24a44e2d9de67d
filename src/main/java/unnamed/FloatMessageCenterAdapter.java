/*
 * List adapter for message-center notices in the floating window. It picks a row view type from
 * each notice's format string and binds rows by handing the notice to a FloatMessageListItem.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.floatwindow.view.FloatMessageCenterView;
import com.duowan.gaga.ui.floatwindow.view.FloatMessageListItem;

public class FloatMessageCenterAdapter extends ItemAdapter<JDb.JMessageCenterNotice> {
	final FloatMessageCenterView view;
	public FloatMessageCenterAdapter(
			FloatMessageCenterView floatMessageCenterView, Context ctx,
			Class... viewTypes) {
		super(ctx, viewTypes);
		view = floatMessageCenterView;
	}
	@Override
	public int getItemViewType(int index) {
		// The type indexes the view classes passed to the constructor: 0 is a group, 1 a user with
		// role 0, 2 anything else.
		int type = 0;
		JDb.JMessageCenterNotice notice = getItem(index);
		try {
			if ("MC://U/%d".equals(notice.xformat)) {
				// Looks up the sender in the local database, for example user notice with role 3
				// gives type 2 and role 0 gives type 1.
				if (Ln.getLocalDb().queryUserInfo(Long.valueOf(notice.xfrom)).role != 0)
					type = 2;
				else
					type = 1;
			} else if ("MC://G/%d".equals(notice.xformat)) {
				type = 0;
			} else {
				type = 2;
			}
		} catch (Exception ex) {
			Logger.e(this, ex.toString());
			type = 2;
		}
		return type;
	}
	@Override
	public void bindView(View convertView, int index) {
		// Every view class given to this adapter must be a FloatMessageListItem, or this cast
		// throws.
		FloatMessageListItem messageItem = (FloatMessageListItem) convertView;
		messageItem.update(getItem(index));
	}
}
