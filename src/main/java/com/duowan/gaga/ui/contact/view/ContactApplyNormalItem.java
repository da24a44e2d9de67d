/*
 * Row for an ordinary contact application: shows the applicant's portrait, name, time, an optional
 * message, and a status label that also serves as the pass button. update redraws the row from the
 * entry and binds the applicant's user info, so logo and nickname changes arrive through
 * setUserlogo and setUserNickName. The old binding is removed before each new one and when the row
 * is detached. The listener classes reach the entry, the user info and passApply through the
 * static accessors. passApply replies to the application as passed, with a callback that holds
 * this row.
 */
package com.duowan.gaga.ui.contact.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.ContactApplyResult;

import unnamed.ContactApplyApproveCallback;
import unnamed.ContactApplyApproveClickListener;
import unnamed.ContactApplyItemClickListener;
import unnamed.Kvo;
import unnamed.Logger;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.TimeFormatter;

public class ContactApplyNormalItem extends ContactApplyItem {
    private ThumbnailView mPortrait;
    private TextView mName;
    private TextView mHandleText;
    private TextView mTimeStamp;
    private TextView mApplyMessage;//申请消息

    /**
     * User info of the applicant currently bound; kept so the same object can be unbound when the
     * row is reused for another entry.
     */
    private JDb.JUserInfo mKvoUserInfo;
    private JDb.JContactApply mContact;

    // Static accessors used by the listener classes.
    public static JDb.JContactApply getContact(ContactApplyNormalItem item) {
        return item.mContact;
    }

    public static JDb.JUserInfo getKvoUserInfo(ContactApplyNormalItem item) {
        return item.mKvoUserInfo;
    }

    public static void doPassApply(ContactApplyNormalItem item) {
        item.passApply();
    }

    public ContactApplyNormalItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.contact_apply_normal_item, this);
        mPortrait = (ThumbnailView) findViewById(R.id.cali_portrait);
        mName = (TextView) findViewById(R.id.cali_user_name);
        mHandleText = (TextView) findViewById(R.id.cali_pass);
        mTimeStamp = (TextView) findViewById(R.id.cali_timestamp);
        mApplyMessage = (TextView) findViewById(R.id.cali_apply_message);
        bindListeners();
    }

    private void bindListeners() {
        findViewById(R.id.cali_main_layout).setOnClickListener(new ContactApplyItemClickListener(this));
        mHandleText.setOnClickListener(new ContactApplyApproveClickListener(this));
    }

    @Override
    public void update(JDb.JContactApply contact) {
        // Unbinds from the previous entry's user before the fields are replaced; without this, a
        // reused row would keep receiving the old user's logo and nickname.
        unbindKvo();
        mContact = contact;
        mTimeStamp.setText(TimeFormatter.format(getContext(), mContact.timestamp));
        mApplyMessage.setText(mContact.remark);
        // A null or empty remark hides the message line so it takes no space.
        if (TextUtils.isEmpty(mContact.remark)) {
            mApplyMessage.setVisibility(View.GONE);
        } else {
            mApplyMessage.setVisibility(View.VISIBLE);
        }

        // Only the Approvaling state gets the blue pass-button style and text. Passed, Reject and
        // Approvaled show grey text with no background. Any other value is logged and shows
        // handle_error.
        switch (ContactApplyResult.valueOf(mContact.opresult)) {
        case ContactApplyPassed:
            mHandleText.setTextColor(0xFFA7A7A7);// 已经被对方通过
            mHandleText.setBackgroundDrawable(null);
            mHandleText.setText(R.string.has_been_passed);
            break;
        case ContactApplyReject:
            mHandleText.setTextColor(0xFFA7A7A7);// 已经被对方拒绝
            mHandleText.setBackgroundDrawable(null);
            mHandleText.setText(R.string.has_been_rejected);
            break;
        case ContactApplyApprovaling:// 等待验证或者是没有点过验证
            mHandleText.setTextColor(0xFF0753E1);
            mHandleText.setBackgroundResource(R.drawable.background_pass_btn);
            mHandleText.setText(R.string.pass);
            break;
        case ContactApplyApprovaled:
            mHandleText.setTextColor(0xFFA7A7A7);// 已验证过
            mHandleText.setBackgroundDrawable(null);
            mHandleText.setText(R.string.has_approvaled);            
            break;
        default:
            Logger.e(this, "error JContactApply opResult " + mContact.opresult);
            mHandleText.setTextColor(0xFFA7A7A7);
            mHandleText.setBackgroundDrawable(null);
            mHandleText.setText(R.string.handle_error);
            break;
        }
        
        // Fetched after mContact is set; bindKvo binds to it, and setUserlogo later reads its uid.
        mKvoUserInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(mContact.uid, false);
        bindKvo();
    }

    private void unbindKvo() {
        if (mKvoUserInfo != null) {
            Kvo.unbind(mKvoUserInfo, "logourl", this, "setUserlogo");
            Kvo.unbind(mKvoUserInfo, "nickname", this, "setUserNickName");
        }
    }

    private void bindKvo() {
        Kvo.bind(mKvoUserInfo, "logourl", this, "setUserlogo");
        Kvo.bind(mKvoUserInfo, "nickname", this, "setUserNickName");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindKvo();
        // Cleared after unbinding so that a later unbindKvo skips this user.
        mKvoUserInfo = null;
        mContact = null;
    }

    @KvoAnnotation(name = "logourl", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserlogo(Kvo.KvoEvent e) {
        // Reads the user from the local database to get its sex. A value of 2 selects the
        // icon_male placeholders and any other value the icon_female ones; these are set as
        // temporary images before the URL from the event.
        JDb.JUserInfo user = Ln.getLocalDb().queryUserInfo(mKvoUserInfo.uid);
        if (user.sex == 2) {
            mPortrait.setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
        } else {
            mPortrait.setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
        }
        mPortrait.setImageURI((String) e.newValue);
    }

    @KvoAnnotation(name = "nickname", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserNickName(Kvo.KvoEvent e) {
        String nickName = (String) e.newValue;
        mName.setText(nickName);
    }

    private void passApply() {
        // The reply is identified by the entry's version, not its uid, and marks the application
        // ContactApplyPassed.
        LogTags.contactTag.getHandlerAs(ModuleCallbacks.ContactCallbacks.class).replyContactApply(mContact.version, ContactApplyResult.ContactApplyPassed, new ContactApplyApproveCallback(this));
    }
}
