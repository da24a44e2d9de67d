package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.GroupMsg;

import unnamed.FloatMessageGuildClickListener;
import unnamed.Kvo;
import unnamed.MessageBody;

/**
 * Row for a guild notice. The preview and unread badge follow the notice, the name and logo follow
 * the guild, through Kvo bindings; a click opens the guild's chat.
 */
public class FloatMessageGuildItem extends FloatMessageListItem {

    private ThumbnailView mLogo;
    private TextView mGuildName;
    private TextView mMessageInfo;
    private TextView mUnReadCount;

    private JDb.JGroupInfo mGroup;

    public FloatMessageGuildItem(Context context) {
        super(context);
    }

    @Override
    public int getContentViewId() {
        return R.layout.float_message_guild_item;
    }

    @Override
    public void onCreateContentView() {
        mGuildName = (TextView) findViewById(R.id.fmgui_name);
        mMessageInfo = (TextView) findViewById(R.id.fmgui_message);
        mLogo = (ThumbnailView) findViewById(R.id.fmgui_logo);
        mUnReadCount = (TextView) findViewById(R.id.fmgui_unread);
        setOnClickListener(new FloatMessageGuildClickListener(this));
    }

    @Override
    public void update(JDb.JMessageCenterNotice notice) {
        // The old notice and guild are let go first, so a reused row follows only its new notice.
        unbindNoticeObservers();

        mNotice = notice;
        // xfrom is parsed as the decimal guild id. A non-numeric value throws
        // NumberFormatException before any binding is made.
        mGroup = JDb.JGroupInfo.groupInfoByGid(Long.valueOf(mNotice.xfrom).longValue(), null);
        Kvo.bind(mNotice, "bytes", this, "onNoticeMessage");
        Kvo.bind(mNotice, "unread", this, "onNoticeUnRead");
        Kvo.bind(mGroup, "name", this, "setGuildName");
        Kvo.bind(mGroup, "logourl", this, "setGuildLogo");
    }

    private void unbindNoticeObservers() {
        if (mNotice != null) {
            Kvo.unbind(mNotice, "bytes", this, "onNoticeMessage");
            Kvo.unbind(mNotice, "unread", this, "onNoticeUnRead");
        }
        if (mGroup != null) {
            Kvo.unbind(mGroup, "name", this, "setGuildName");
            Kvo.unbind(mGroup, "logourl", this, "setGuildLogo");
        }
    }

    @KvoAnnotation(name = "name", mainThread = true)
    public void setGuildName(Kvo.KvoEvent event) {
        mGuildName.setText((String) event.newValue);
    }

    @KvoAnnotation(name = "logourl", mainThread = true)
    public void setGuildLogo(Kvo.KvoEvent event) {
        mLogo.setImageURI((String) event.newValue);
    }

    @KvoAnnotation(name = "unread", mainThread = true)
    public void onNoticeUnRead(Kvo.KvoEvent event) {
        // The event value may be null, which is treated like 0.
        Long unRead = (Long) event.newValue;
        // As in the user row: no badge at 0, "99+" above 99.
        if (unRead == null || unRead <= 0) {
            mUnReadCount.setVisibility(View.GONE);
        } else {
            mUnReadCount.setVisibility(View.VISIBLE);
            // For example, 100 shows "99+", 99 shows "99" and 7 shows "7".
            mUnReadCount.setText(unRead > 99 ? "99+" : (unRead + ""));
        }
    }

    @KvoAnnotation(name = "bytes", mainThread = true)
    public void onNoticeMessage(Kvo.KvoEvent event) {
        // The preview is rebuilt from the notice itself, not from the event value. Any change to
        // bytes re-parses the whole message.
        GroupMsg message = mNotice.messageOf(GroupMsg.class);
        if (message == null) {
            // Blanked so that a reused row never keeps the previous notice's text.
            mMessageInfo.setText("");
            return;
        }
        mMessageInfo.setText(new MessageBody(message.message).getSummary());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mNotice and mGroup are kept, so the next update unbinds them again before binding the
        // new ones.
        unbindNoticeObservers();
    }
}
