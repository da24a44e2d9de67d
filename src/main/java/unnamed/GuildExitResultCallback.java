/*
 * Receives the quit-group result started by GuildExitConfirmListener and reaches the owner
 * activity through that listener's dialog. Both branches dismiss the progress dialog that the
 * confirm listener opened, and both show a toast.
 */
package unnamed;

import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gagax.R;

import protocol.Result;

class GuildExitResultCallback implements GroupState.QuitResultListener {
    final GuildExitConfirmListener parent;

    GuildExitResultCallback(GuildExitConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onQuildResult(long gid, Result result) {
        // On success the user is also sent to the main pager through MainActivity.jumpMainPager
        // with -1, and the method returns early.
        if (result.success) {
            ((GActivity) this.parent.dialog.getOwnerActivity()).getDialogManager().dismissProgressDialog();
            ToastUtil.showToast(this.parent.dialog.getOwnerActivity().getString(R.string.guild_quit_success));
            MainActivity.jumpMainPager(this.parent.dialog.getOwnerActivity(), -1);
            return;
        }
        // On failure the progress dialog opened by the confirm listener is dismissed and a toast
        // is shown.
        ((GActivity) this.parent.dialog.getOwnerActivity()).getDialogManager().dismissProgressDialog();
        ToastUtil.showToast(this.parent.dialog.getOwnerActivity().getString(R.string.guild_quit_fail));
    }
}
