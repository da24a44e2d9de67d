/*
 * Once stored user notices have loaded, builds a read-revision request from the parent's items and
 * sends it through the parent's notifier.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import protocol.MsgReadRevisionSetReq;

class ReadRevisionSubmitter implements MessageNotifier2.UserNoticeCallback {
    ReadRevisionSubmitter(UserReadPushRunnable context){
        this.context = context;
    }

    final UserReadPushRunnable context;

    @Override
    public void onComplete(ConcurrentHashMap<Long, JDb.JUserMessageNotice> notices, List<JDb.JUserMessageNotice> noticeRefs) {
        // Callback arguments are ignored; items are read from context.parent when loading
        // completes, not when this callback was created.
        MsgReadRevisionSetReq req = MsgReadRevisionSetReq.newBuilder()
                .items(context.parent.items).build();
        context.parent.notifier.sendReadRevisionSet(req);
    }
}
