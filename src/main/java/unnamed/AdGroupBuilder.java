/*
 * Turns saved ad items into group records inside callTransaction. Each non-null item with a
 * non-blank pubjson becomes a JDb.JGroupData holding layout, page and pubjson. That record is
 * stored with addADInfo and returned in order for AdListUpdater.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import protocol.AdItem;

class AdGroupBuilder implements Callable<ArrayList<JDb.JGroupData>>
{
	final AdListSaveTask task;

	AdGroupBuilder(AdListSaveTask task) {
		this.task = task;
	}

	@Override
	public ArrayList<JDb.JGroupData> call() throws Exception {
		return buildAdGroups();
	}

	public ArrayList<JDb.JGroupData> buildAdGroups() throws Exception {
		ArrayList<JDb.JGroupData> list = new ArrayList<JDb.JGroupData>();
		for (AdItem adItem : (List<AdItem>) task.items) {
			// Null items and blank pubjson are dropped, so the result can be shorter than
			// task.items, or empty.
			if (adItem != null && !StringUtils.isBlank(adItem.pubjson)) {
				JDb.JGroupData group = new JDb.JGroupData();
				group.xid = adItem.layout.getValue();
				group.zid = adItem.page.getValue();
				group.ntext = adItem.pubjson;

				Ln.getLocalDb().addADInfo(group);
				list.add(group);
			}
		}

		return list;
	}
}
