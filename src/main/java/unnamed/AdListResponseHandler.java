/*
 * Receives the ad-list reply to GroupListManager.loadAdList and hands its items to an
 * AdListSaveTask posted via JDb.post; a timeout leaves the current ad list as it is.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.List;

import protocol.AdItem;
import protocol.AdListRes;

class AdListResponseHandler implements RequestManager.RequestCallback
{
	final GroupListManager owner;

	AdListResponseHandler(GroupListManager owner) {
		this.owner = owner;
	}

	@Override
	public void onRespond(Response eventBase) {
		AdListRes rsp = eventBase.getBody().AdListRes;

		// Wire.get falls back to AdListRes.DEFAULT_ITEMS when the reply has no items.
		List<AdItem> list = Wire.get(rsp.items, AdListRes.DEFAULT_ITEMS);
		AdListSaveTask saveTask = new AdListSaveTask(this, list);
		JDb.post(saveTask);
	}

	@Override
	public void onTimeOut(Response eventBase) {

	}
}
