/*
 * Loads games, users, groups, contacts, gifts and push data, in that order, from the database the
 * owning UserDataCenter holds when call runs. call returns null; DbSwitchTask passes this callable
 * to callTransaction.
 */
package unnamed;

import java.util.concurrent.Callable;

class LoadAllDataCallable implements Callable {
    final DbSwitchTask task;

    LoadAllDataCallable(DbSwitchTask dbswitchtask) {
        this.task = dbswitchtask;
    }

    @Override
    public Object call() throws Exception {
        return loadAllData();
    }

    public Void loadAllData() throws Exception {
        this.task.owner.currentDb.loadAllGameInfo();
        this.task.owner.currentDb.loadAllUserInfo();
        this.task.owner.currentDb.loadAllGroupInfo();
        this.task.owner.currentDb.loadAllContacts();
        this.task.owner.currentDb.loadAllGiftInfo();
        this.task.owner.currentDb.loadAllPushDatas();
        return null;
    }
}
