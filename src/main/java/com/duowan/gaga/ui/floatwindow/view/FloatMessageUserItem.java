/*
 * Message-list row for a notice from a single user, showing avatar, display name, last-message
 * summary and unread badge. On each update it unbinds from the previous objects, then looks up the
 * sender's user info and local contact by the notice's xfrom id. It then binds Kvo observers on
 * the notice, user info and contact, so each annotated handler refreshes one widget on the main
 * thread when its field changes. Detaching from the window drops all these bindings.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.UserMsg;

import unnamed.Kvo;
import unnamed.MessageBody;
import unnamed.ModuleCallbacks;
import unnamed.FloatMessageUserClickListener;
import unnamed.LogTags;

public class FloatMessageUserItem extends FloatMessageListItem {

    private ThumbnailView mLogo;
    private TextView mUserName;
    private TextView mMessageInfo;
    private TextView mUnReadCount;

    private JDb.JUserInfo mKvoUserInfo;
    private JDb.JContactInfo mContact;

    public FloatMessageUserItem(Context context) {
        super(context);
    }

    @Override
    public int getContentViewId() {
        return R.layout.float_message_user_item;
    }

    @Override
    public void onCreateContentView() {
        mUserName = (TextView) findViewById(R.id.fmui_name);
        mMessageInfo = (TextView) findViewById(R.id.fmui_message);
        mLogo = (ThumbnailView) findViewById(R.id.fmui_logo);
        mUnReadCount = (TextView) findViewById(R.id.fmui_unread);
        // This calls the private init of this class, not the base one, so the click listener is
        // set while the base constructor is still running.
        init();
    }

    private void init() {
        setOnClickListener(new FloatMessageUserClickListener(this));
    }

    @Override
    public void update(JDb.JMessageCenterNotice notice) {
        // Unbinding first stops the previous notice, user and contact from calling into this row
        // after it has been reused for a different sender.
        unbindNoticeObservers();

        mNotice = notice;
        mKvoUserInfo = LogTags
                .usrTag
                .getHandlerAs(ModuleCallbacks.UserCallbacks.class)
                .getJUserInfo(Long.valueOf(mNotice.xfrom).longValue(), false);
        mContact = Ln.getLocalDb().queryContactInfo(Long.valueOf(mNotice.xfrom));
        // Private methods are not overridden, so this calls this class's own inflateContentView,
        // which only binds observers and inflates nothing.
        inflateContentView();
    }

    private void inflateContentView() {
        Kvo.bind(mNotice, "bytes", this, "onNoticeMessage");
        Kvo.bind(mNotice, "unread", this, "onNoticeUnRead");
        Kvo.bind(mKvoUserInfo, "logourl", this, "setUserLogo");
        Kvo.bind(mKvoUserInfo, "nickname", this, "setUserNick");
        Kvo.bind(mContact, "remark", this, "setUserName");
    }

    private void unbindNoticeObservers() {
        if (mNotice != null) {
            Kvo.unbind(mNotice, "bytes", this, "onNoticeMessage");
            Kvo.unbind(mNotice, "unread", this, "onNoticeUnRead");
        }

        if (mKvoUserInfo != null) {
            Kvo.unbind(mKvoUserInfo, "logourl", this, "setUserLogo");
            Kvo.unbind(mKvoUserInfo, "nickname", this, "setUserNick");
        }

        if (mContact != null) {
            Kvo.unbind(mContact, "remark", this, "setUserName");
        }
    }

    @KvoAnnotation(name = "name", mainThread = true)
    public void setUserName(Kvo.KvoEvent event) {
        // A non-empty contact remark takes priority over the nickname. setUserNick computes the
        // same text, so whichever field changes, the row shows the same name.
        mUserName.setText(TextUtils.isEmpty(mContact.remark) ? mKvoUserInfo.nickname : mContact.remark);
    }

    @KvoAnnotation(name = "logourl", mainThread = true)
    public void setUserLogo(Kvo.KvoEvent event) {
        mLogo.setImageURI(mKvoUserInfo.logourl);
    }

    @KvoAnnotation(name = "nickname", mainThread = true)
    public void setUserNick(Kvo.KvoEvent event) {
        mUserName.setText(TextUtils.isEmpty(mContact.remark) ? mKvoUserInfo.nickname : mContact.remark);
    }

    @KvoAnnotation(name = "unread", mainThread = true)
    public void onNoticeUnRead(Kvo.KvoEvent event) {
        // Unboxing a null newValue would throw here. For example, 0 or a negative count hides the
        // badge, 5 shows "5", and 150 shows "99+".
        Long unRead = (Long) event.newValue;
        if (unRead <= 0) {
            mUnReadCount.setVisibility(View.GONE);
        } else {
            mUnReadCount.setVisibility(View.VISIBLE);
            mUnReadCount.setText(unRead > 99 ? "99+" : (unRead + ""));
        }
    }

    @KvoAnnotation(name = "bytes", mainThread = true)
    public void onNoticeMessage(Kvo.KvoEvent event) {
        // If the notice carries no UserMsg payload, the summary is cleared rather than left
        // showing an earlier sender's text.
        UserMsg message = mNotice.messageOf(UserMsg.class);
        if (message == null) {
            mMessageInfo.setText("");
            return;
        }
        MessageBody body = new MessageBody(message.message);
        mMessageInfo.setText(body.getSummary());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, the row receives no updates until the next update call binds it again.
        unbindNoticeObservers();
    }
}
