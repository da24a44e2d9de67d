/*
 * Handles the server reply to sending the prop in slot index. On success it lowers that slot's
 * count by one and raises the group's virtual item count by one; on timeout it shows a toast.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.dialog.TopicPropDialog;
import com.duowan.gagax.R;

public class TopicPropRespondCallback implements RequestManager.RequestCallback {
    final TopicPropDialog dialog;
    final int index;

    public TopicPropRespondCallback(TopicPropDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onRespond(Response data) {
        // A failed result changes nothing and shows no message.
        if (data.getBody().result.success) {
            // A slot holding 3 is updated to 2; index must be within the dialog's slot array.
            TopicPropDialog.performUpdateSlot(dialog, TopicPropDialog.infosOf(dialog)[index], TopicPropDialog.infosOf(dialog)[index].count - 1);
            JDb.JGroupInfo info = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadGroupInfo(TopicPropDialog.gidOf(dialog), true);
            // The group info is loaded for the dialog's gid, so a count of 5 becomes 6.
            info.setValue("virtualItemCount", info.virtualItemCount + 1);
        }
    }

    @Override
    public void onTimeOut(Response data) {
        ToastUtil.showToastRes(R.string.request_time_out);
    }
}
