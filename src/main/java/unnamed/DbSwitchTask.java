/*
 * After a user database switch, puts push handling into block mode, loads all cached data in one
 * transaction on the owner's current database, then posts two events: one with the new and old
 * database, then one with the new database only.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

class DbSwitchTask implements Runnable {
    final UserDataCenter owner;
    final JDb newDb;
    final JDb oldDb;

    DbSwitchTask(UserDataCenter userdatacenter, JDb jdb, JDb jdb2) {
        this.owner = userdatacenter;
        this.newDb = jdb;
        this.oldDb = jdb2;
    }

    @Override
    public void run() {
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).enterBlockMode();
        this.owner.currentDb.callTransaction(new LoadAllDataCallable(this));
        this.owner.postEvent("E_DataCenter_UserDBChanged", this.newDb, this.oldDb);
        this.owner.postEvent("E_DataCenter_UserDBChanged_After", this.newDb);
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).leaveBlockMode();
    }
}
