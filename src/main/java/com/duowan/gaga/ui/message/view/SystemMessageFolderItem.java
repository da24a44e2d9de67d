package com.duowan.gaga.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import protocol.GroupListIncrement;

import unnamed.Kvo;
import unnamed.SystemMessageClickListener;
import unnamed.SystemMessageDismissListener;

/**
 * A system notice: a change to the user's guild list, told by the guild's name and what happened.
 */
public class SystemMessageFolderItem extends MainMessageListItem {

    public SystemMessageFolderItem(Context context) {
        super(context);
    }

    public SystemMessageFolderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void asyncInit() {
        setOnClickListener(new SystemMessageClickListener(this));
        mDismiss.setOnClickListener(new SystemMessageDismissListener(this));
    }

    @Override
    public void update(JDb.JMessageCenterNotice notice) {
        super.update(notice);
        // The default guild picture stays unless the payload names a group with a logo.
        mLogo.setTempImages(R.drawable.icon_default_guild_logo_rectangle, R.drawable.icon_default_guild_logo_rectangle);
        GroupListIncrement inc = notice.messageOf(GroupListIncrement.class);
        // With no payload or no group, the row shows the folder title and the default picture.
        if (inc == null || inc.group == null) {
            mName.setText(R.string.msg_system_folder);
            return;
        }
        mName.setText(inc.group.name);
        mLogo.setImageURI(inc.group.logourl);
    }

    /**
     * The notice's message is its raw data, so what happened is told from its payload instead.
     */
    @Override
    @KvoAnnotation(name = "message", targetClass = JDb.JMessageCenterNotice.class, mainThread = true)
    public void setNoticeMessage(Kvo.KvoEvent event) {
        // The event's value is ignored. With no notice or no GroupListIncrement payload, the
        // message is empty.
        GroupListIncrement inc = mNotice == null ? null : mNotice.messageOf(GroupListIncrement.class);
        // Wire.get substitutes DEFAULT_TYPE when the type field is null, so describe never
        // switches on null.
        mMessage.setText(inc == null ? "" : getContext().getString(describe(Wire.get(inc.type, GroupListIncrement.DEFAULT_TYPE))));
    }

    private int describe(GroupListIncrement.GroupListIncrementType type) {
        switch (type) {
            case GroupCreate:
                return R.string.create_the_guild;
            case GroupKick:
                return R.string.kick_off_the_guild;
            case GroupQuit:
                return R.string.guild_quit_success;
            case GroupDestroy:
                return R.string.ma_group_destroy_message;
            // Both types show the same text. Types not listed here get the generic message.
            case GroupApplyPassed:
            case GroupJoined:
                return R.string.apply_passed_the_guild;
            default:
                return R.string.ma_group_op_message;
        }
    }
}
