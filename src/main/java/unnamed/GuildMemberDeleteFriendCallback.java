/*
 * Result callback for removing a member from contacts, started by GuildMemberFriendListener. It
 * only reports success, failure or timeout with a toast.
 */
package unnamed;

import com.duowan.gagax.R;

class GuildMemberDeleteFriendCallback implements RequestManager.RequestCallback {
    final GuildMemberFriendListener parent;

    GuildMemberDeleteFriendCallback(GuildMemberFriendListener parent) {
        this.parent = parent;
    }

    @Override
    public void onRespond(Response response) {
        if (response.getBody().result.success) {
            ToastUtil.showToastRes(R.string.del_friend_success);
        } else {
            ToastUtil.showToastRes(R.string.del_friend_fail);
        }
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.request_time_out);
    }
}
