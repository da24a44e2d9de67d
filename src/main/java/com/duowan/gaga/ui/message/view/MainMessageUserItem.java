package com.duowan.gaga.ui.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.MainMessageUserClickListener;
import unnamed.MainMessageUserDismissListener;
import unnamed.ModuleCallbacks;

/**
 * A chat with one user: named by the contact's remark, else the user's nickname.
 */
public class MainMessageUserItem extends MainMessageListItem {
    private JDb.JUserInfo mKvoUserInfo;
    private JDb.JContactInfo mContact;

    public MainMessageUserItem(Context context) {
        super(context);
    }

    public MainMessageUserItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void asyncInit() {
        setOnClickListener(new MainMessageUserClickListener(this));
        mDismiss.setOnClickListener(new MainMessageUserDismissListener(this));
    }

    public JDb.JUserInfo getKvoUserInfo() {
        return mKvoUserInfo;
    }

    @Override
    public void update(JDb.JMessageCenterNotice notice) {
        // The old user and contact are unbound before super rebinds the notice. Otherwise a reused
        // row would keep naming the previous user.
        unbindUser();
        super.update(notice);
        // xfrom holds the user id as decimal text.
        long uid = Long.valueOf(notice.xfrom).longValue();
        mContact = Ln.getLocalDb().queryContactInfo(uid);
        // The user is asked for only when nothing is known of him yet.
        mKvoUserInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class)
                .getJUserInfo(uid, TextUtils.isEmpty(Ln.getLocalDb().queryUserInfo(uid).nickname));
        mLogo.setTempImages(R.drawable.icon_default_user_logo_rectangle, R.drawable.icon_default_user_logo_rectangle);
        Kvo.bind(mKvoUserInfo, this);
        // A change to the contact's remark also runs setUserName, so the name is worked out again
        // whichever source changes.
        Kvo.bind(mContact, "remark", this, "setUserName");
    }

    private void unbindUser() {
        if (mKvoUserInfo != null) {
            Kvo.unbind(mKvoUserInfo, this);
        }
        if (mContact != null) {
            Kvo.unbind(mContact, "remark", this, "setUserName");
        }
    }

    @KvoAnnotation(name = "nickname", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserName(Kvo.KvoEvent event) {
        // The event's value is ignored and both sources are read. A non-empty remark wins over the
        // nickname. mContact and mKvoUserInfo must already be set, which update does before
        // binding.
        mName.setText(TextUtils.isEmpty(mContact.remark) ? mKvoUserInfo.nickname : mContact.remark);
    }

    @KvoAnnotation(name = "logourl", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserLogo(Kvo.KvoEvent event) {
        mLogo.setImageURI((String) event.newValue);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This unbinds the user and contact. super unbinds the notice.
        unbindUser();
    }
}
