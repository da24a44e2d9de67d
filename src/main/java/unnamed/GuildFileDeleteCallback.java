/*
 * Handles each per-file delete response from GuildFileDeleteAction, working through mDeleteList
 * head first. A success drops the head entry. Failures and timeouts leave the list unchanged, so
 * the same file stays first.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.guild.view.GuildFileListActivity;
import com.duowan.gagax.R;

class GuildFileDeleteCallback implements RequestManager.RequestCallback {
    final GuildFileDeleteAction parent;

    GuildFileDeleteCallback(GuildFileDeleteAction parent) {
        this.parent = parent;
    }

    @Override
    public void onRespond(Response response) {
        if (response.getBody().result.success) {
            if (!this.parent.activity.mDeleteList.isEmpty()) {
                this.parent.activity.mDeleteList.remove(0);
            }
            // Once the list is empty, the first page (offset 0, 10 items) is requested again, a
            // success toast is shown and edit mode ends. For example, with three files selected
            // only the third success reaches this branch.
            if (this.parent.activity.mDeleteList.isEmpty()) {
                this.parent.activity.getDialogManager().showCancelableProgressDialog(R.string.deleting_please_wait, null, false);
                LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).searchGameDownload(this.parent.activity.mGid, 0, 10, RequestManager.NO_OP_CALLBACK);
                this.parent.activity.getDialogManager().dismissProgressDialog();
                ToastUtil.showToastRes(R.string.guild_file_delete_success);
                this.parent.activity.setEditMode(false);
                return;
            }
            // delete the next selected file
            this.parent.activity.confirmDelete();
            return;
        }
        Ln.handleErrorCode(this, response.getBody().result.code);
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.request_time_out);
    }
}
