/*
 * Resumes a user message that arrived before stored user notices were loaded, handing it to the
 * manager's user handler once loading completes.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class UserLoadCallback implements MessageNotifier2.UserNoticeCallback {
    UserLoadCallback(UserMessageAfterLoad after){
        this.step = after;
    }

    final UserMessageAfterLoad step;

    @Override
    public void onComplete(ConcurrentHashMap<Long, JDb.JUserMessageNotice> notices, List<JDb.JUserMessageNotice> noticeRefs) {
        // Both callback arguments are ignored; user id, message and pending list come from the
        // deferred step.
        step.dispatch.manager.handleUserRef(step.dispatch.userId, step.notice, step.dispatch.pending);
    }
}
