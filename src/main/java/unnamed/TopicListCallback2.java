/*
 * Receives topic list responses: each response is posted through JDb.post as a TopicListPostTask,
 * which feeds it back to the manager, and then both responses and timeouts are forwarded to the
 * caller's callback. That callback is stored as an Object and must be null or a
 * RequestManager.RequestCallback.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

// 话题列表
class TopicListCallback2 implements RequestManager.RequestCallback {
    final GroupTopicManager2 owner;
    final Object callback;
    final Long uid;
    final Integer index;
    final Integer fetchCount;

    TopicListCallback2(GroupTopicManager2 groupTopicManager2, Object callback, Long uid, Integer index, Integer fetchCount) {
        this.owner = groupTopicManager2;
        this.callback = callback;
        this.uid = uid;
        this.index = index;
        this.fetchCount = fetchCount;
    }

    @Override
    public void onTimeOut(Response protocolResponse) {
        // Any other type makes this cast throw ClassCastException.
        RequestManager.RequestCallback requestCallback = (RequestManager.RequestCallback) this.callback;
        if (requestCallback != null) {
            requestCallback.onTimeOut(protocolResponse);
        }
    }

    @Override
    public void onRespond(Response protocolResponse) {
        // Store processing is posted before the caller is notified.
        JDb.post(new TopicListPostTask(this, protocolResponse));
        RequestManager.RequestCallback requestCallback = (RequestManager.RequestCallback) this.callback;
        if (requestCallback != null) {
            requestCallback.onRespond(protocolResponse);
        }
    }
}
