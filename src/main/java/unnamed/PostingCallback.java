/*
 * Request callback that ignores timeouts. On a response it hands a UserListTask to JDb.post, which
 * later caches the returned user list.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

class PostingCallback implements RequestManager.RequestCallback {

    final UserModule owner;

    PostingCallback(final UserModule owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeOut(Response response) {
    }

    @Override
    public void onRespond(Response response) {
        JDb.post(new UserListTask(this, response));
    }

}
