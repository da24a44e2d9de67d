/*
 * Completes a message app resync: a response stores the new revision for the group, while a
 * timeout only logs, so the revision stays behind and a later sync retries.
 */
package unnamed;

class AppSendCallback implements RequestManager.RequestCallback {
    final GroupAppManager manager;
    final Long gid;
    final Long revision;

    AppSendCallback(GroupAppManager groupAppManager, Long param1, Long param2) {
        manager = groupAppManager;
        gid = param1;
        revision = param2;
    }

    @Override
    public void onTimeOut(Response r) {
        Logger.error(this, "doFullAsyncLocalApp time out gid = " + gid);
    }

    @Override
    public void onRespond(Response r) {
        manager.saveRevision(gid, revision);
    }
}
