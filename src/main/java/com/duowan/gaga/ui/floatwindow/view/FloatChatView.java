/*
 * Hosts the floating chat screen: it inflates a layout with a back button, a title, a message
 * list, an input toolbar and three record-state views, which outside listener classes reach
 * through the static getters. setChatId is the entry point. It passes the flag and id to Ln,
 * rebinds the title through Kvo to the group name or the user nickname, and hands the same pair to
 * the list and the toolbar. Title bindings also follow the window lifecycle, bound on attach and
 * unbound on detach. release returns the view to its unset state, with flag and id at -1.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import unnamed.FloatChatRecordCallback;
import unnamed.FloatChatViewClickListener;
import unnamed.FloatNavigator;
import unnamed.Kvo;

public class FloatChatView extends RelativeLayout {
    private ImageView mBackBtn;
    private TextView mTitleText;
    private FloatChatListView mListView;
    private FloatChatToolBar mChatToolbar;

    /**
     * A value of -1 means no chat is set, and bindKvo and unbindKvo then do nothing.
     */
    private int mMsgFlag;
    /**
     * The group or user id that goes with mMsgFlag; it is -1 until setChatId runs and again after
     * release.
     */
    private long mChatId;

    private FloatNavigator mListener;

    private View mRecordAnimView;
    private View mRecordCancelView;
    private View mRecordErrorView;

    public FloatChatView(Context context) {
        super(context);

        init();
    }

    public FloatChatView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FloatChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * All three constructors end here, so an instance created from XML or from code starts with no
     * chat and with its child views and listeners ready.
     */
    private void init() {
        // Starting unset means that attaching before setChatId binds no title source.
        mMsgFlag = -1;
        mChatId = -1;

        initViews();
        bindListeners();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_chat_view, this);

        mBackBtn = (ImageView) findViewById(R.id.fcv_back);
        mTitleText = (TextView) findViewById(R.id.fcv_title_text);
        mListView = (FloatChatListView) findViewById(R.id.fcv_chatlist);
        mChatToolbar = (FloatChatToolBar) findViewById(R.id.fcv_toolbar);

        mRecordCancelView = findViewById(R.id.float_record_cancel);
        mRecordErrorView = findViewById(R.id.float_record_abandon);
        mRecordAnimView = findViewById(R.id.float_chat_recording_anim);

        bindListeners();
    }

    private void bindListeners() {
        mBackBtn.setOnClickListener(new FloatChatViewClickListener(this));

        mChatToolbar.setOnRecordListener(new FloatChatRecordCallback(this));
    }

    // msg flag 1: group chat, 2: user chat
    private void bindKvo() {
        switch (mMsgFlag) {
            case 1: {
                // Ties the group record's name property to setGuildName so the title follows
                // renames. unbindKvo must pass the same record, property, target and method.
                Kvo.bind(JDb.JGroupInfo.groupInfoByGid(mChatId, null), "name", this, "setGuildName");
                break;
            }
            case 2: {
                Kvo.bind(JDb.JUserInfo.userInfoByUid(mChatId, null), "nickname", this, "setUserName");
                break;
            }
            default: {
                break;
            }
        }
    }

    private void unbindKvo() {
        // Must mirror bindKvo with the current flag and id, so it has to run before those fields
        // are overwritten.
        switch (mMsgFlag) {
            case 1: {
                Kvo.unbind(JDb.JGroupInfo.groupInfoByGid(mChatId, null), "name", this, "setGuildName");
                break;
            }
            case 2: {
                Kvo.unbind(JDb.JUserInfo.userInfoByUid(mChatId, null), "nickname", this, "setUserName");
                break;
            }
            default: {
                break;
            }
        }
    }

    @KvoAnnotation(
        name="name", mainThread=true
        )
    public void setGuildName(Kvo.KvoEvent change) {
        // The annotation asks for delivery on the main thread, which is what lets this touch the
        // TextView directly.
        mTitleText.setText((String)change.newValue);
    }

    @KvoAnnotation(
        name="nickname", mainThread=true
        )
    public void setUserName(Kvo.KvoEvent change) {
        mTitleText.setText((String)change.newValue);
    }

    /**
     * Example: after setChatId(1, 42), a call to setChatId(2, 7) first unbinds the name of group
     * 42, then stores 2 and 7 and binds user 7's nickname, so only one title source stays bound.
     */
    public void setChatId(int msgFlag, long id) {
        switch (msgFlag) {
            case 1: {
                Ln.switchToGroupChat(id);
                break;
            }
            case 2 : {
                Ln.switchToUserChat(id);
                break;
            }
            default: {
                break;
            }
        }

        // Skipped on the first call, when there is no earlier binding to drop.
        if (mChatId != -1) {
            unbindKvo();
        }

        mMsgFlag = msgFlag;
        mChatId = id;

        // Binding here as well as in onAttachedToWindow means a view that is already attached
        // switches its title source at once.
        bindKvo();

        mListView.setChatId(msgFlag, id);
        mChatToolbar.setChatId(msgFlag, id);
    }

    public int getMsgFlag() {
        return mMsgFlag;
    }

    public long getChatId() {
        return mChatId;
    }

    public void setFloatMainViewListener(FloatNavigator listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        bindKvo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unbindKvo();
    }

    /**
     * Clears the navigator, releases the list and toolbar, and stops the recording animation. The
     * cast requires the anim view's background to be an AnimationDrawable. Afterwards the flag and
     * id read as unset.
     */
    public void release() {
        setFloatMainViewListener(null);

        mListView.release();
        mChatToolbar.release();

        ((AnimationDrawable)mRecordAnimView.getBackground()).stop();

        mMsgFlag = -1;
        mChatId = -1;
    }

    /**
     * These static accessors let listener classes outside this one read private fields; each one
     * needs a non-null view.
     */
    public static FloatNavigator getListenerOf(FloatChatView v) {
        return v.mListener;
    }

    public static View getRecordCancelViewOf(FloatChatView v) {
        return v.mRecordCancelView;
    }

    public static View getRecordErrorViewOf(FloatChatView v) {
        return v.mRecordErrorView;
    }

    public static View getRecordAnimViewOf(FloatChatView v) {
        return v.mRecordAnimView;
    }

    public static ImageView getBackBtnOf(FloatChatView v) {
        return v.mBackBtn;
    }

    public static int getMsgFlagOf(FloatChatView v) {
        return v.mMsgFlag;
    }
}
