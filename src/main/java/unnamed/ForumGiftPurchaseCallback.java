/*
 * Handles the server reply to sending a gift from a ForumGiftPopup. On success it lowers the count
 * of the gift at index by one and raises virtualItemCount, on the group when the message id is 0
 * and otherwise on the referenced chat message. A timeout only shows a toast, and an unsuccessful
 * reply changes nothing.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.view.ForumGiftPopup;
import com.duowan.gagax.R;

public class ForumGiftPurchaseCallback implements RequestManager.RequestCallback {
    final ForumGiftPopup popup;
    final int index;
    public ForumGiftPurchaseCallback(ForumGiftPopup $this, int _index) {
        popup = $this;
        index = _index;
    }


    @Override
    public void onRespond(Response response) {
        if (response.getBody().result.success) {
            // index must still be a valid position in the popup's infos array when the reply
            // arrives; for example, a count of 3 becomes 2.
            ForumGiftPopup.setGiftCountFor(popup, ForumGiftPopup.getInfos(popup)[index], ForumGiftPopup.getInfos(popup)[index].count - 1);
            // The group is loaded through the forum handler's GroupCallbacks, with true as the
            // second argument.
            JDb.JGroupInfo groupInfo = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadGroupInfo(
            ForumGiftPopup.getGid(popup), true);
            // a message id of 0 means the gift went to the group itself
            if (ForumGiftPopup.getMsgId(popup) == 0L) {
                // The count is written by field name through setValue; for example, 5 becomes 6.
                groupInfo.setValue("virtualItemCount", groupInfo.virtualItemCount + 1);
            } else {
                // The message is found by group id and message id together.
                ChatMessage msg = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getMessageByRef(ForumGiftPopup.getGid(popup), ForumGiftPopup.getMsgId(popup));
                msg.setValue("virtualItemCount", msg.virtualItemCount + 1);
            }
        }
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.request_time_out);
    }
}
