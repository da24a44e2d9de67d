/*
 * Runs on the database thread. It reads one group's stored rows with a limit of 9 and hands them
 * to onDbRead, which moves the rest of the load to the main thread.
 */
package unnamed;

import android.util.Log;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.List;

class ReadDbTask implements Runnable {
    final GroupMessageManager messageManager;
    final Long gid;
    final ModuleCallbacks.ResultCallback callback;

    ReadDbTask(GroupMessageManager messageManager, Long gid, ModuleCallbacks.ResultCallback callback) {
        this.messageManager = messageManager;
        this.gid = gid;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<JDb.JGroupMessage> read = Ln.getLocalDb().queryGroupMessageWithLimit(this.gid, 9L);
        Log.d("time", "readFromDb read  = " + System.currentTimeMillis());
        this.messageManager.onDbRead(read, this.gid, this.callback);
    }
}
