/*
 * Resumes a group message that arrived before stored group notices were loaded, handing it to the
 * manager's group handler once loading completes.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class GroupLoadCallback implements MessageNotifier2.GroupNoticeCallback {
    GroupLoadCallback(GroupMessageAfterLoad after){
        this.step = after;
    }

    final GroupMessageAfterLoad step;

    @Override
    public void onComplete(ConcurrentHashMap<Long, JDb.JGroupMessageNotice> notices, List<JDb.JGroupMessageNotice> noticeRefs) {
        // Both callback arguments are ignored; group id, message and pending list all come from
        // the deferred step.
        step.dispatch.manager.handleGroupRef(step.dispatch.groupId, step.notice, step.dispatch.pending);
    }
}
