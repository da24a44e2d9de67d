/*
 * Handles game-download search responses. The caller's callback runs first; the results are then
 * converted and stored in the group's sharelinks paged list, whose state is acquired with creation
 * enabled. Once the list holds at least totalCount items, it is marked loaded; for example, total
 * 12 after pages of 10 and 2. Observers of sharelinks are notified last.
 */
package unnamed;

import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protocol.GroupMsg;
import protocol.GroupMsgSearchRes;

class ShareLinkSearchCallback implements RequestManager.RequestCallback {
    final GroupMessageManager owner;
    final RequestManager.RequestCallback callback;
    final int index;

    ShareLinkSearchCallback(GroupMessageManager owner, RequestManager.RequestCallback callback, int index) {
        this.owner = owner;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onTimeOut(Response response) {
        if (this.callback != null) this.callback.onTimeOut(response);
    }

    @Override
    public void onRespond(Response response) {
        if (this.callback != null) this.callback.onRespond(response);

        GroupMsgSearchRes searchRes = response.getBody().groupMsgSearchRes;
        List<GroupMsg> msgs = Wire.get(searchRes.msgs, GroupMsgSearchRes.DEFAULT_MSGS);
        // totalresults and gid are unboxed directly, so the response must carry both.
        long totalCount = searchRes.totalresults.longValue();
        long gid = searchRes.gid.longValue();
        List contents = new ArrayList();

        for (GroupMsg e : msgs) {
            contents.add(ChatMessage.fromGroupProto(e, gid));
        }
        DataCaches.GroupState state = DataCaches.GroupState.cache.acquire(Long.valueOf(gid), true).getAs(DataCaches.GroupState.class);

        KvoPagedList list = state.sharelinks;
        list.update(this.index, contents);
        if (list.size() >= (int) totalCount) {
            list.markLoaded();
        }
        state.notifyKvoEvent("sharelinks");
    }
}
