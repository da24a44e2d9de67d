/*
 * Result callback that ignores the returned window and reports a user version change for its
 * stored uid and group id to the message query handler.
 */
package unnamed;

class LongPairResultCallback implements ModuleCallbacks.ResultCallback {
    final MsgPushModule target;
    final long uid;
    final long groupId;

    LongPairResultCallback(MsgPushModule msgPushModule, long uid, long groupId) {
        this.target = msgPushModule;
        this.uid = uid;
        this.groupId = groupId;
    }

    @Override
    public void onResult(MessageWindow result) {
        LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class).onUserVersionChanged(Long.valueOf(this.uid).longValue(), Long.valueOf(this.groupId).longValue());
    }
}
