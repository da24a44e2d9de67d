/*
 * Click handler shared by the activity's popup menu items, switching on the clicked view id. Most
 * items start an activity, the profile item opens the current login uid's info, and QR scan starts
 * the capture screen for a result. The update item posts a CheckUpdateTask to the working thread.
 * After any click, including an unmatched id, the popup is dismissed and its reference is cleared.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.contact.ContactApplyListActivity;
import com.duowan.gaga.ui.contact.ContactListActivity;
import com.duowan.gaga.ui.guild.CreateGuildActivity;
import com.duowan.gaga.ui.qrcode.CaptureActivity;
import com.duowan.gaga.ui.register.RegisterRecommendActivity;
import com.duowan.gaga.ui.setting.SystemSettingActivity;
import com.duowan.gaga.ui.setting.feedback.MainFeedbackActivity;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gagax.R;

public class MainMenuClickListener implements View.OnClickListener {

    final MainActivity activity;

    public MainMenuClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.myinfo_ly:
                UserInfoActivity.goUserInfo(activity, Ln.getLoginUid());
                break;
            case R.id.create_guild_ly:
                Navigator.startActivity(activity, CreateGuildActivity.class);
                break;
            case R.id.setting_ly:
                Navigator.startActivity(activity, SystemSettingActivity.class);
                break;
            case R.id.check_update_ly:
                // Runs off the main thread; CheckUpdateTask reaches the activity through this
                // listener, so the listener itself is passed in.
                Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new CheckUpdateTask(this));
                break;
            case R.id.register_recommend:
                Navigator.startActivity(activity, RegisterRecommendActivity.class);
                break;
            case R.id.feedback_ly:
                Navigator.startActivity(activity, MainFeedbackActivity.class);
                break;
            case R.id.qrcode_scan_ly:
                Intent intent = new Intent(activity, CaptureActivity.class);
                // startActivityForResult lets the activity receive the scan result under
                // QRCODE_REQUEST_CODE.
                activity.startActivityForResult(intent, ActivityRequestCode.QRCODE_REQUEST_CODE.getCode());
                break;
            case R.id.contact_ly:
                Navigator.startActivity(activity, ContactListActivity.class);
                break;
            case R.id.user_apply_ly:
                Navigator.startActivity(activity, ContactApplyListActivity.class);
                break;
        }
        if (null != activity.mPopupWindow && activity.mPopupWindow.isShowing()) {
            activity.mPopupWindow.dismiss();
            // Clearing the field stops PopupDismissTouchListener and later clicks from dismissing
            // the same popup again.
            activity.mPopupWindow = null;
        }
    }

}
