/*
 * Owns the per-user JDb databases. The constructor opens a default database for user id 0 and
 * makes it current. On a user change, it clears user-scoped caches, opens the new user's database
 * and posts a DbSwitchTask to reload data and notify listeners. resetDb deletes and recreates the
 * current database, then triggers a relogin. The lock serialises both paths that replace
 * currentDb.
 */
package unnamed;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.DataCenterModuleData;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.datacenter.LocalStatics;

import java.util.Map;

public class UserDataCenter extends BaseModule implements ModuleCallbacks.DatabaseHolder {
    private Object lock = new Object();
    private DataCenterModuleData dataCenterData;
    private long userId;
    private JDb defaultDb;
    /**
     * Package-visible so DbSwitchTask and LoadAllDataCallable can read it when they run.
     */
    JDb currentDb;

    public UserDataCenter() {
        dataCenterData = new DataCenterModuleData();
        ModuleHolders.datacenterHolder.attach(this, dataCenterData);
        userId = 0;
        defaultDb = new JDb(application, buildDbName(userId, 2), 1406182019);
        defaultDb.open();
        LocalStatics.getInstance().attachDb(defaultDb);
        this.currentDb = defaultDb;
        LogHelper.logDebug(this);
    }

    @FwEventAnnotation(event = "E_UserChange_Before")
    public void onUserChangeBefore(EventCenter.EventArgs args) {
        userId = args.getArg(Long.class);
        JDb oldDb = this.currentDb;
        this.postEvent("E_DataCenter_UserDBChanged_Before", oldDb);

        synchronized (lock) {
            // clear the caches that expire when the user changes
            for (Map.Entry<String, ObjectCache> entry : ObjectCache.caches.entrySet()) {
                // A cache is cleared when bit 1 is set in its expireTime mask.
                if (LongBitUtils.containsAll(entry.getValue().expireTime, 1L)) {
                    entry.getValue().clear();
                }
            }

            // The default database stays open; any other previous database is closed first, so
            // oldDb reaches listeners already closed unless it was the default.
            if (currentDb != defaultDb) {
                currentDb.close();
            }

            currentDb = new JDb(application, buildDbName(userId, 2), 1409041437);
            currentDb.open();
            JDb newDb = this.currentDb;
            JDb.post(new DbSwitchTask(this, newDb, oldDb));
        }
    }

    private String buildDbName(long userId, int userKey) {
        // E.g. userId 123 with key 2 gives gaga_datacenter_v(2)123.db.
        return "gaga_datacenter_v(" + userKey + ")" + userId + ".db";
    }

    @Override
    public JDb getCurrentDb() {
        return this.currentDb;
    }

    @Override
    public JDb getDefaultDb() {
        return this.defaultDb;
    }

    @Override
    public void resetDb() {
        synchronized (lock) {
            this.currentDb.close();
            // The file is deleted after close and recreated under the same name, so the current
            // user starts with an empty database.
            application.deleteDatabase(this.currentDb.getDatabaseName());
            this.currentDb = new JDb(application, buildDbName(userId, 2), 1409041437);
            this.currentDb.open();
            Ln.runOnMainThread(new LoginSessionTask(this));
        }
    }
}
