/*
 * Settings screen for one guild. It takes the gid, name, owner id and approval mode from saved
 * state or intent extras, and writes them back in onSaveInstanceState. initViews sets up a
 * per-user message switch kept in SettingsStore and shows the approval mode text. It also shows or
 * hides the admin rows and chooses the quit handler according to the current user's role in the
 * guild. onBtnClick sends clicks to other screens, the approval dialog or a local service that
 * clears chat records. The static accessors let the listener classes read and set the approval
 * mode, the in-progress flag, the dialog and the text view.
 */
package com.duowan.gaga.ui.guild;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.service.LocalService;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.dialog.GuildSettingIdentifyDialog;
import com.duowan.gaga.ui.setting.feedback.FeedbackActivity;
import com.duowan.gaga.ui.setting.share.ShareActivity;
import com.duowan.gaga.ui.view.SwitchButton;
import com.duowan.gagax.R;

import java.util.Locale;

import protocol.GroupApprove;
import protocol.GroupMemberRoler;

import unnamed.SettingsStore;
import unnamed.GuildApproveDismissListener;
import unnamed.GuildExitClickListener;
import unnamed.GuildExitConfirmClickListener;
import unnamed.GuildSettingSwitchListener;
import unnamed.Navigator;
import unnamed.ToastUtil;
import unnamed.BaseModule;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class GuildSettingActivity extends GActivity {

    private SwitchButton mMsgSwitchButton;
    private TextView mIdentityTextView;

    private long mGid;

    private String mGName;

    private long mOwId;

    private GuildSettingIdentifyDialog mIdentifyDialog;

    /**
     * Current approval mode, shown through getApproveText and saved as its int value.
     */
    private GroupApprove mApprove;

    /**
     * While true, showIdentifyDialog refuses to open; listener classes change it through
     * setSetting.
     */
    private boolean mIsSetting = false;

    public static long getGid(GuildSettingActivity activity) {
        return activity.mGid;
    }

    /**
     * Each static setter stores the value and returns it.
     */
    public static GroupApprove setApprove(GuildSettingActivity activity, GroupApprove approve) {
        activity.mApprove = approve;
        return approve;
    }

    public static boolean setSetting(GuildSettingActivity activity, boolean isSetting) {
        activity.mIsSetting = isSetting;
        return isSetting;
    }

    public static GroupApprove getApprove(GuildSettingActivity activity) {
        return activity.mApprove;
    }

    public static GuildSettingIdentifyDialog getIdentifyDialog(GuildSettingActivity activity) {
        return activity.mIdentifyDialog;
    }

    public static TextView getIdentityTextView(GuildSettingActivity activity) {
        return activity.mIdentityTextView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_setting);
        // Whenever saved state exists, all four values are read from it with no key checks;
        // onSaveInstanceState always writes all four.
        if (savedInstanceState != null) {
            mGid = savedInstanceState.getLong("guild_id");
            mGName = savedInstanceState.getString("guild_setting_gname");
            mOwId = savedInstanceState.getLong("guild_setting_owid");
            // Restored with valueOf from the int that onSaveInstanceState stored through getValue.
            mApprove = GroupApprove.valueOf(savedInstanceState.getInt("guild_setting_approve"));
        } else {
            // Without saved state, the intent must carry extras with these keys.
            mGid = getIntent().getExtras().getLong("guild_id");
            mGName = getIntent().getExtras().getString("guild_setting_gname");
            mOwId = getIntent().getExtras().getLong("guild_setting_owid");
            mApprove = GroupApprove.valueOf( getIntent().getExtras().getInt("guild_setting_approve"));
            
        }
        initViews();
    }

    private void initViews() {
        mMsgSwitchButton = (SwitchButton) findViewById(R.id.guild_msg_switch_btn);
        // For login uid 100 and gid 200 the key is "gaga.guild.setting.receive.msg_100_200", so
        // each user and guild pair has its own switch, defaulting to true when unset.
        final String key = "gaga.guild.setting.receive.msg_" + Ln.getLoginUid() + "_" + mGid;
        mMsgSwitchButton.setChecked(SettingsStore.getValue(key, true));
        mMsgSwitchButton.setOnCheckedChangeListener(new GuildSettingSwitchListener(this, key));
        mIdentityTextView = (TextView) findViewById(R.id.guild_identity_text);
        mIdentityTextView.setText(getApproveText(mApprove));

        // Looks up the current user's membership record; a null result falls into the
        // ordinary-member branch below.
        JDb.JGroupMember member = LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupMember(mGid, Ln.getLoginUid());
        // Owners and managers get the identity row and the notice and edit buttons.
        if (member != null && (member.roler == GroupMemberRoler.GroupMemberRoler_Owner.getValue() || member.roler == GroupMemberRoler.GroupMemberRoler_Manager.getValue())) {
            findViewById(R.id.guild_identity_ly).setVisibility(View.VISIBLE);
            findViewById(R.id.quit_btn_break).setVisibility(View.GONE);
            findViewById(R.id.write_inform_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.edit_guild_btn).setVisibility(View.VISIBLE);
            View quitBtn = findViewById(R.id.quit_btn);
            if (member.roler == GroupMemberRoler.GroupMemberRoler_Owner.getValue()) {
                //自己是族长，不能退出公会;非族长的成员才能退出公会
                findViewById(R.id.quit_btn_ly).setVisibility(View.GONE);

            } else {
                // A manager who is not the owner quits through GuildExitClickListener.
                quitBtn.setOnClickListener(new GuildExitClickListener(this));
            }

        } else {
            // Ordinary or unknown members lose the admin rows and their separators, and quit
            // through GuildExitConfirmClickListener.
            findViewById(R.id.write_inform_btn).setVisibility(View.GONE);
            findViewById(R.id.write_inform_btn_break).setVisibility(View.GONE);
            findViewById(R.id.edit_guild_btn).setVisibility(View.GONE);
            findViewById(R.id.edit_guild_btn_break).setVisibility(View.GONE);
            findViewById(R.id.guild_identity_ly).setVisibility(View.GONE);
            View quitBtn = findViewById(R.id.quit_btn);
            quitBtn.setOnClickListener(new GuildExitConfirmClickListener(this));

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("guild_id", mGid);
        outState.putString("guild_setting_gname", mGName);
        outState.putLong("guild_setting_owid", mOwId);
        outState.putInt("guild_setting_approve", mApprove.getValue());
    }

    public void onBtnClick(View view) {
        // A fresh Bundle is made for each click; ids not in the switch do nothing.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.write_inform_btn:
                bundle.putLong("guild_id", mGid);
                Navigator.startActivity(this, SendGroupMsgNoticeActivity.class, bundle);
                break;
            case R.id.edit_guild_btn:
                bundle.putLong("guild_id", mGid);
                Navigator.startActivity(this, GuildInfoEditActivity.class, bundle);
                break;
            case R.id.guild_identity_ly:
                showIdentifyDialog();
                break;
            case R.id.clean_btn:
                clearChatRecords();
                break;
            case R.id.report_btn:
                // The feedback screen gets a type value and the gid as a string.
                bundle.putInt("feed_back_type", 1);
                bundle.putString("feed_back_data", String.valueOf(mGid));
                Navigator.startActivity(this, FeedbackActivity.class, bundle);
                break;
            case R.id.share_btn:
                bundle.putString("share_content", getShareContent());
                bundle.putString("share_http_url", getShareUrl());
                Navigator.startActivity(this, ShareActivity.class, bundle);
                break;
            case R.id.qrcode_btn:
                // The QR screen needs only guild_id, the key GuildQrcodeActivity reads.
                bundle.putLong("guild_id", mGid);
                Navigator.startActivity(this, GuildQrcodeActivity.class, bundle);
                break;
        }

    }

    
    private String getApproveText(GroupApprove approve) {
        String gname;
        // ApproveNeedless gives the "all" text, RefuseAnybody the "none" text, and any other mode
        // the "verify" text.
        switch (approve) {
            case ApproveNeedless:
                gname = getResources().getString(R.string.guild_setting_identity_all);
                break;
            case RefuseAnybody:
                gname = getResources().getString(R.string.guild_setting_identity_none);
                break;
            default:
                gname = getResources().getString(R.string.guild_setting_identity_verify);
                break;
        }
        return gname;
    }

    private void showIdentifyDialog() {
        // Blocks the dialog while an approval change is still running.
        if (mIsSetting) {
            ToastUtil.showToast("设置中，请稍候");
            return;
        }

        // The dialog is created once and reused; its listener is attached only when it is created.
        if (mIdentifyDialog == null) {
            mIdentifyDialog = new GuildSettingIdentifyDialog(this);
            mIdentifyDialog.setOnButtonClickListener(new GuildApproveDismissListener(this));
        }
        // A second tap while the dialog is open does not show it again.
        if (!mIdentifyDialog.isShowing()) {
            mIdentifyDialog.show();
        }

    }

    private String getShareContent() {
        String shareFormat = getString(R.string.share_string);
        // If mGName is null, String.format puts the text "null" in its place.
        return String.format(Locale.getDefault(), shareFormat, mGName);
    }

    private String getShareUrl() {
        long curLoginUserUid = mGid;
        StringBuffer sb = new StringBuffer();
        sb.append("http://app.example/s").append("/").append(Ln.getLoginUid()).append("/").append(curLoginUserUid);
        return sb.toString();
    }

    // 清除当前公会的所有本地聊天记录
    private void clearChatRecords() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The operation key and the gid go to LocalService; startService returns at once, so the
        // toast below appears before the service has done its work.
        bundle.putInt("_local_op_key", 4);
        bundle.putLong("_local_op_key_data", mGid);
        intent.putExtras(bundle);
        intent.setClass(BaseModule.application, LocalService.class);
        BaseModule.application.startService(intent);
        ToastUtil.showToast("公会聊天记录清理完成");
    }

}
