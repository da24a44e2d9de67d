package com.duowan.gaga.ui.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.GroupApplyResult;
import protocol.GroupManagerMsg;
import protocol.SexType;

import unnamed.ApplyMessageClickListener;
import unnamed.ApplyMessageDismissListener;
import unnamed.ApplyRespondListener;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.TimeFormatter;

/**
 * One application to join a guild, from the applicant's snapshot in the notice: a click opens the
 * whole application, the pass button accepts it at once.
 */
public class ApplyMessageFolderItem extends RelativeLayout {
    private ThumbnailView mLogo;
    private TextView mName;
    private TextView mRemark;
    private TextView mTime;
    private View mPass;

    private JDb.JMessageCenterNotice mNotice;

    public ApplyMessageFolderItem(Context context) {
        this(context, null);
    }

    public ApplyMessageFolderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.apply_message_folder_item, this);
        mLogo = (ThumbnailView) findViewById(R.id.amfi_logo);
        mName = (TextView) findViewById(R.id.amfi_name);
        mRemark = (TextView) findViewById(R.id.amfi_remark);
        mTime = (TextView) findViewById(R.id.amfi_time);
        mPass = findViewById(R.id.amfi_pass);
        setOnClickListener(new ApplyMessageClickListener(this));
        mPass.setOnClickListener(new ApplyMessageDismissListener(this));
    }

    public JDb.JMessageCenterNotice getNotice() {
        return mNotice;
    }

    public void update(JDb.JMessageCenterNotice notice) {
        mNotice = notice;
        // mNotice is set before the payload check, so getNotice and passApply see this notice even
        // without a GroupManagerMsg. In that case the views are left as they were.
        GroupManagerMsg msg = notice.messageOf(GroupManagerMsg.class);
        if (msg == null) {
            return;
        }
        mName.setText(msg.user.nick);
        mRemark.setText(msg.remark);
        // A null or empty remark hides the line.
        mRemark.setVisibility(TextUtils.isEmpty(msg.remark) ? GONE : VISIBLE);
        mTime.setText(TimeFormatter.format(getContext(), notice.timestamp));
        // Only SexType_Female gets the female picture. Any other value, including null, gets the
        // male one.
        int logo = msg.user.sex == SexType.SexType_Female ? R.drawable.icon_female_logo_rectangle
                : R.drawable.icon_male_logo_rectangle;
        mLogo.setTempImages(logo, logo);
        mLogo.setImageURI(msg.user.logourl);
    }

    /**
     * Accepts the application; the guild id is the fourth "/" part of the key ("MC://G/gid/M/rev").
     */
    public void passApply() {
        GroupManagerMsg msg = mNotice.messageOf(GroupManagerMsg.class);
        ((GFragmentActivity) getContext()).getDialogManager().showProgressDialog(R.string.handling_pelase_wait);
        LogTags.guildManagerTag.getHandlerAs(ModuleCallbacks.GroupApplyCallbacks.class).disposeGroupApply(
                Long.valueOf(mNotice.xkey.split("/")[3]), msg, GroupApplyResult.ApplyPassed, new ApplyRespondListener(this));
    }
}
