/*
 * List adapter for contact applications that loads further pages and picks one of three row types
 * per entry. Whether more pages exist comes from the item list treated as a paged list. Further
 * pages are requested through the contact callbacks handler, using the version of the last loaded
 * entry as the point to continue from. Each row is bound by handing its entry to the row's item
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.contact.ContactApplyListActivity;
import com.duowan.gaga.ui.contact.view.ContactApplyItem;

import protocol.ContactApplyResult;

public class ContactApplyAdapter extends LoadMoreAdapter<JDb.JContactApply> {
	final ContactApplyListActivity activity;

	public ContactApplyAdapter(ContactApplyListActivity activity, Context context, Class... modelClasses) {
		super(context, modelClasses);
		this.activity = activity;
	}

	@Override
	public boolean hasMore() {
		// An empty list never reports more, so paging waits until the first load; otherwise the
		// cast requires the backing list to be a KvoPagedList.
		return getRawCount() == 0 ? false : ((KvoPagedList) getItems()).hasMore();
	}

	@Override
	public void loadMore() {
		ModuleCallbacks.ContactCallbacks contactCallbacks = LogTags.contactTag.getHandlerAs(ModuleCallbacks.ContactCallbacks.class);
		// The last raw item's version marks where the next page starts.
		contactCallbacks.queryContactApplies(getItemAt(getRawCount() - 1).version, null);
	}

	@Override
	protected void bindContentView(View contentView, int position) {
		ContactApplyItem itemView = (ContactApplyItem) contentView;
		itemView.update(getItem(position));
	}

	@Override
	public int getItemType(int position) {
		JDb.JContactApply contact = getItem(position);
		int type;
		// Application outcomes map to 0, recommendations to 1 and any other result to 2; e.g.
		// ContactApplyRecommendByYY gives 1.
		switch (ContactApplyResult.valueOf(contact.opresult)) {
		case ContactApplyReject:
		case ContactApplyApprovaled:
		case ContactApplyApprovaling:
		case ContactApplyPassed:
			type = 0;
			break;
		case ContactApplyRecommendByAddresBook:
		case ContactApplyRecommendByLocation:
		case ContactApplyRecommendByYY:
		case ContactApplyRecommendByFriendship:
			type = 1;
			break;
		default:
			type = 2;
		}
		return type;
	}
}
