package unnamed;

/**
 * Ignores the result and always asks the friend request service to refresh for the stored uid and
 * group id.
 */
class LongPairResultCallback implements DataContracts.ResultCallback {
    final MsgPushModule target;
    final long uid;
    final long groupId;

    LongPairResultCallback(MsgPushModule msgPushModule, long uid, long groupId) {
        this.target = msgPushModule;
        this.uid = uid;
        this.groupId = groupId;
    }

    @Override
    public void onResult(OperationResult result) {
        ServiceLocator.FriendService.getAs(DataContracts.FriendRequestApi.class).refresh(Long.valueOf(this.uid).longValue(), Long.valueOf(this.groupId).longValue());
    }
}
