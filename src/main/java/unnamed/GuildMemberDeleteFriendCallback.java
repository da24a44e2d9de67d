package unnamed;

import com.duowan.gagax.R;

/**
 * Shows a toast for the delete friend result.
 */
class GuildMemberDeleteFriendCallback implements RequestManager.RequestCallback {
    final GuildMemberFriendListener parent;

    GuildMemberDeleteFriendCallback(GuildMemberFriendListener parent) {
        this.parent = parent;
    }

    @Override
    public void onRespond(ProtocolResponse response) {
        if (response.getProto().result.success) {
            ToastHelper.show(R.string.del_friend_success);
        } else {
            ToastHelper.show(R.string.del_friend_fail);
        }
    }

    @Override
    public void onTimeOut(ProtocolResponse response) {
        // Timeout gets its own toast, apart from failure.
        ToastHelper.show(R.string.request_time_out);
    }
}
