/*
 * Resumes a large-gap resync after the group's messages have loaded, handing the loaded window to
 * syncMsgApps.
 */
package unnamed;

class RevisionSyncCallback implements ModuleCallbacks.ResultCallback {
    final GroupAppManager manager;
    final Long gid;
    final Long revision;

    /**
     * Argument order is revision then gid, the reverse of AppSendCallback's constructor.
     */
    RevisionSyncCallback(GroupAppManager groupAppManager, Long param1, Long param2) {
        manager = groupAppManager;
        revision = param1;
        gid = param2;
    }

    @Override
    public void onResult(MessageWindow window) {
        manager.syncMsgApps(revision, gid, window);
    }
}
