package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.floatwindow.FloatWindowModuleData;
import com.duowan.gaga.ui.floatwindow.FloatDeleteAlarmWindowController;
import com.duowan.gaga.ui.floatwindow.FloatMainWindowController;
import com.duowan.gaga.ui.floatwindow.FloatVoiceBallWindowController;
import com.duowan.gagax.R;

import unnamed.FloatMainClickListener;
import unnamed.FloatNavigator;
import unnamed.Kvo;
import unnamed.ModuleHolders;

/**
 * Content of the floating main window: a home panel with its entries (messages, gifts, share,
 * speed-up, mine alarm, settings) and the pages they open, one shown at a time. It is the
 * navigator of its pages. Closing it brings the voice ball back, aimed at the chat that is open.
 */
public class FloatMainView extends RelativeLayout implements FloatNavigator, View.OnClickListener {

    private View mHomeView;
    private View mUnreadView;
    private FloatMessageCenterView mMessageView;
    private FloatChatView mChatView;
    private FloatGiftView mGiftView;
    private FloatAccelerateView mAccelerateView;
    private FloatSettingView mSettingView;
    private FloatHomeMineAlarmView mMineAlarmView;
    private FloatMainShareView mShareView;
    private View[] mPages;

    /**
     * True from showChat until the chat page's back button leaves the chat; the chat is then the
     * voice ball's target, and release leaves it.
     */
    private boolean mChatOpen;

    public FloatMainView(Context context) {
        super(context);
        init();
    }

    public FloatMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_main_view, this);
        mHomeView = findViewById(R.id.fmv_home);
        mUnreadView = findViewById(R.id.fmv_unread);
        mMessageView = (FloatMessageCenterView) findViewById(R.id.fmv_message_view);
        mChatView = (FloatChatView) findViewById(R.id.fmv_chat_view);
        mGiftView = (FloatGiftView) findViewById(R.id.fmv_gift_view);
        mAccelerateView = (FloatAccelerateView) findViewById(R.id.fmv_accelerate_view);
        mSettingView = (FloatSettingView) findViewById(R.id.fmv_setting_view);
        mMineAlarmView = (FloatHomeMineAlarmView) findViewById(R.id.fmv_minealarm_view);
        mShareView = (FloatMainShareView) findViewById(R.id.fmv_share_view);
        // Only these pages are switched by showPage. The alarm picker and the share view open over
        // the current page without hiding it, so they are left out of this array.
        mPages = new View[] {mHomeView, mMessageView, mChatView, mGiftView, mAccelerateView, mSettingView};

        mMessageView.setFloatMainViewListener(this);
        mChatView.setFloatMainViewListener(this);
        mGiftView.setFloatMainViewListener(this);
        mAccelerateView.setFloatMainViewListener(this);
        mSettingView.setFloatMainViewListener(this);

        // The ball has its own listener; onClick below never sees it.
        findViewById(R.id.fmv_ball).setOnClickListener(new FloatMainClickListener(this));
        findViewById(R.id.fmv_message).setOnClickListener(this);
        findViewById(R.id.fmv_gift).setOnClickListener(this);
        findViewById(R.id.fmv_share).setOnClickListener(this);
        findViewById(R.id.fmv_accelerate).setOnClickListener(this);
        findViewById(R.id.fmv_alarm).setOnClickListener(this);
        findViewById(R.id.fmv_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fmv_message:
                showMessage();
                break;
            case R.id.fmv_gift:
                showGift();
                break;
            case R.id.fmv_share:
                mShareView.setVisibility(VISIBLE);
                break;
            case R.id.fmv_accelerate:
                showAccelerate();
                break;
            case R.id.fmv_alarm:
                // With no alarm set the picker opens; a set alarm is offered for deletion.
                FloatWindowModuleData data = ModuleHolders.floatWindowHolder.getAs(FloatWindowModuleData.class);
                if (data.currentMineAlarmType == FloatWindowModuleData.MineAlarmType.NoAlarm) {
                    mMineAlarmView.setVisibility(VISIBLE);
                } else {
                    FloatDeleteAlarmWindowController.sInstance.show();
                }
                break;
            case R.id.fmv_setting:
                showSetting();
                break;
        }
    }

    /**
     * Exactly one page in mPages is left visible. The alarm picker and share overlays are closed
     * on every page change, so they never outlive the page they were opened over.
     */
    private void showPage(View page) {
        for (View p : mPages) {
            p.setVisibility(p == page ? VISIBLE : GONE);
        }
        mMineAlarmView.setVisibility(GONE);
        mShareView.setVisibility(GONE);
    }

    @Override
    public void showHome() {
        showPage(mHomeView);
    }

    @Override
    public void showMessage() {
        // The chat page's back button leaves the chat before it comes here.
        mChatOpen = false;
        showPage(mMessageView);
    }

    @Override
    public void showChat(int msgSort, long partner) {
        // The chat is retargeted before its page becomes visible, and mChatOpen is set so that a
        // dismiss from here aims the voice ball at this chat.
        mChatView.setChatId(msgSort, partner);
        mChatOpen = true;
        showPage(mChatView);
    }

    @Override
    public void showGift() {
        showPage(mGiftView);
    }

    @Override
    public void showAccelerate() {
        showPage(mAccelerateView);
        // Every visit to the page starts a new speed-up run, after the page is visible.
        mAccelerateView.startAccelerate();
    }

    @Override
    public void showSetting() {
        showPage(mSettingView);
    }

    /**
     * Hides the window and shows the voice ball where it was, recording to the open chat if any.
     */
    private void dismiss() {
        // The window is hidden before the voice ball is shown.
        FloatMainWindowController.sInstance.hide();
        if (mChatOpen) {
            FloatVoiceBallWindowController.sInstance.show(mChatView.getMsgFlag(), mChatView.getChatId());
        } else {
            // With no chat open, the ball gets -1 for both flag and id, so it has no chat to
            // record to.
            FloatVoiceBallWindowController.sInstance.show(-1, -1L);
        }
    }

    @KvoAnnotation(name = "unread", mainThread = true)
    public void setMsgUnread(Kvo.KvoEvent change) {
        Long unread = (Long) change.newValue;
        // A null value or 0 hides the badge; any other count, including a negative one, shows it.
        mUnreadView.setVisibility(unread != null && unread != 0 ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bound only while attached. Detach unbinds with the same query key and method name.
        Kvo.bind(Ln.getLocalDb().queryMessageCenterNotice("MC://"), "unread", this, "setMsgUnread");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Kvo.unbind(Ln.getLocalDb().queryMessageCenterNotice("MC://"), "unread", this, "setMsgUnread");
    }

    /**
     * A touch outside the window, which the window asks to hear of, or the back key closes it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismiss();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_UP closes the window, so one press dismisses once. The down event goes on to
        // super.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Leaves a chat still open and releases every page.
     */
    public void release() {
        if (mChatOpen) {
            // Flag 1 leaves a group chat and flag 2 leaves a user chat. Any other flag leaves
            // nothing, though the chat still counts as closed.
            if (mChatView.getMsgFlag() == 1) {
                Ln.leaveGroupChat();
            } else if (mChatView.getMsgFlag() == 2) {
                Ln.leaveUserChat();
            }
            // Cleared so that a second release does not leave again, and so that a later dismiss
            // shows an untargeted ball.
            mChatOpen = false;
        }
        mMessageView.release();
        mChatView.release();
        mGiftView.release();
        mAccelerateView.release();
        mSettingView.release();
    }

    public static void dismiss(FloatMainView v) {
        v.dismiss();
    }
}
