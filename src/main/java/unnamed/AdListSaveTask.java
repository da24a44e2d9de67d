/*
 * Runs AdGroupBuilder through callTransaction to store the ad items, then passes the built list to
 * an AdListUpdater via Ln.runOnMainThread, so the model changes only after storing ends.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;

import protocol.AdItem;

class AdListSaveTask implements Runnable
{
	final AdListResponseHandler responseHandler;
	final List items;

	AdListSaveTask(AdListResponseHandler responseHandler, List<AdItem> items) {
		this.responseHandler = responseHandler;
		this.items = items;
	}

	@Override
	public void run() {
		ArrayList<JDb.JGroupData> list = Ln.getLocalDb()
						.callTransaction(new AdGroupBuilder(this));

		Ln.runOnMainThread(new AdListUpdater(this, list));
	}
}
