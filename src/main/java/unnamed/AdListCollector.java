/*
 * Turns ad items into JGroupData records, saving each through the local database and returning the
 * saved ones; it runs as the Callable that AdListUpdateTask passes to callTransaction, so all
 * saves share one transaction.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import protocol.AdItem;

class AdListCollector implements Callable<ArrayList<JDb.JGroupData>> {
    final AdListUpdateTask task;

    AdListCollector(AdListUpdateTask adListUpdateTask) {
        this.task = adListUpdateTask;
    }

    @Override
    public ArrayList<JDb.JGroupData> call() throws Exception {
        return collectAdItems();
    }

    public ArrayList<JDb.JGroupData> collectAdItems() throws Exception {
        ArrayList<JDb.JGroupData> rets = new ArrayList<>();
        for (AdItem item : (List<AdItem>) this.task.items) {
            // Null items and items with a blank pubjson are skipped, so three items with one blank
            // pubjson yield two records, both saved and returned.
            if (!(item == null || StringUtils.isBlank(item.pubjson))) {
                JDb.JGroupData sub = new JDb.JGroupData();
                sub.xid = item.layout.getValue();
                sub.zid = item.page.getValue();
                sub.ntext = item.pubjson;
                Ln.getLocalDb().addADInfo(sub);
                rets.add(sub);
            }
        }
        return rets;
    }
}
