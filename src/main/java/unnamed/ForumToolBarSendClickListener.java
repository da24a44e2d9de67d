/*
 * Send button handler. A user with no nickname gets the nickname dialog instead of sending;
 * otherwise the trimmed text is sent when it is non-empty or when images are attached.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.duowan.gaga.ui.dialog.NickSettingDialog;
import com.duowan.gaga.ui.forum.view.ForumToolBar;
import com.duowan.gagax.R;

public class ForumToolBarSendClickListener implements View.OnClickListener {
    final ForumToolBar bar;

    public ForumToolBarSendClickListener(ForumToolBar $this) {
        bar = $this;
    }

    @Override
    public void onClick(View view) {
        UserProfile pe = ModuleHolders.usrHolder.getAs(UserProfile.class);
        // After the dialog is shown, control falls through to setText below, so the input is still
        // cleared.
        if (TextUtils.isEmpty(pe.userInfo.nickname)) {
            new NickSettingDialog(bar.getContext()).show();
        } else {
            String message = bar.getMessage().trim();
            if (!TextUtils.isEmpty(message) || !bar.mImagePathList.isEmpty()) {
                bar.sendMessage(message);
            } else {
                ToastUtil.showToastRes(R.string.empty_message_error);
                // Returning here keeps the input; for example, a message of only spaces stays in
                // the box after the toast.
                return;
            }
        }
        bar.mChatInput.setText("");
    }
}
