/*
 * Renders one row of the guild file list: name, sender nickname, formatted time, an optional age
 * header and a checkbox shown only in edit mode. update copies a ChatMessage into the views and
 * binds the sender's user record, so setNickName fills in the name as it loads or changes. Row
 * taps, the download button and checkbox changes go to handlers built with this view, which can
 * read mMsg, mUrl, mListener and isSelectable.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import unnamed.GuildFileListItemClickListener;
import unnamed.GuildFileOpenListener;
import unnamed.GuildFileCheckedChangeListener;
import unnamed.TimeFormatter;
import unnamed.ChatMessage;
import unnamed.Kvo;

public class GuildFileListItem extends RelativeLayout {

    private TextView mName;
    private TextView mUserName;
    private TextView mTime;
    private TextView mHeadDayLabel;

    private View mDownloadBtn;

    public CheckBox mCheckbox;

    /**
     * Link taken from the message's parsed content in update; empty until then.
     */
    public String mUrl = "";

    private View mRootView;

    public OnCheckedListener mListener;

    public ChatMessage mMsg;

    public boolean isSelectable = false;

    public GuildFileListItem(Context context) {
        super(context);
        initViews();
    }

    public GuildFileListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuildFileListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates straight into this layout, so the row needs no extra wrapper; every constructor
        // runs this.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.guild_file_list_item, this);
        mName = (TextView) mRootView.findViewById(R.id.guild_file_name);
        mUserName = (TextView) mRootView.findViewById(R.id.guild_file_from_name);
        mTime = (TextView) mRootView.findViewById(R.id.guild_file_time);
        mDownloadBtn = mRootView.findViewById(R.id.download_btn);
        mCheckbox = (CheckBox) mRootView.findViewById(R.id.guild_file_checkbox);
        mHeadDayLabel = (TextView) mRootView.findViewById(R.id.guild_file_day_label);

        mRootView.setOnClickListener(new GuildFileListItemClickListener(this));
        mDownloadBtn.setOnClickListener(new GuildFileOpenListener(this));
        mCheckbox.setOnCheckedChangeListener(new GuildFileCheckedChangeListener(this));
    }


    public boolean isCheck() {
        return mCheckbox.isChecked();
    }

    /**
     * mMsg is set first because bindSenderNickName reads its userId.
     */
    public void update(ChatMessage msg, boolean isEdit, String timeType, OnCheckedListener listener) {
        this.mMsg = msg;
        bindSenderNickName();

        // Outside edit mode, the box is cleared so a reused row shows no stale selection; in edit
        // mode, the existing checked state is kept.
        if(!isEdit){
            mCheckbox.setChecked(false);
        }
        mListener = listener;

        isSelectable = isEdit;
        mCheckbox.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        mUrl = mMsg.parsedContent.getExtra();
        mName.setText(mMsg.parsedContent.getSuffix());

        mTime.setText(TimeFormatter.format(getContext(), mMsg.timestamp));

        // A null label hides the header, so only rows given a label show one.
        if (timeType != null) {
            mHeadDayLabel.setText(timeType);
            mHeadDayLabel.setVisibility(View.VISIBLE);
        } else {
            mHeadDayLabel.setVisibility(View.GONE);
        }

        bindNickName(msg.userId);

    }

    //获取发送者个人信息
    private void bindNickName(long uid) {
        JDb.JUserInfo userInfo = JDb.JUserInfo.userInfoByUid(uid, null);
        Kvo.bind(userInfo, "nickname", this, "setNickName");
    }

    public interface OnCheckedListener {
        void onChecked(boolean isCheck, ChatMessage msg);
    }

    private void bindSenderNickName() {
        JDb.JUserInfo userInfo = JDb.JUserInfo.userInfoByUid(mMsg.userId, null);
        Kvo.bind(userInfo, "nickname", this, "setNickName");
    }

    /**
     * Runs on the main thread for each nickname change; a null value clears the text rather than
     * leaving the previous sender's name.
     */
    @KvoAnnotation(name = "nickname", mainThread = true)
    public void setNickName(Kvo.KvoEvent kvoChange) {
        String name = kvoChange.newValue == null ? "" : (String) kvoChange.newValue;
        mUserName.setText(name);
    }

}
