/*
 * Runs the floating voice ball: a tap opens the main float window, a long press records a voice
 * message to the chat set through setChatId, and a drag moves the ball or drops it on the hide
 * window. A touch listener and several runnable tasks reach the private handlers through the
 * static dispatch methods. mTouchMode is shared by the touch handlers, the long-press step and the
 * message handlers, and each release resets it to None. While attached, the view follows the
 * unread count and receives message notifications. Incoming messages pass filters, wait in
 * mShowMessageList, and show one at a time in the text or voice preview.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.floatwindow.FloatHideWindowController;
import com.duowan.gaga.ui.floatwindow.FloatMainWindowController;
import com.duowan.gaga.ui.floatwindow.FloatVoiceBallWindowController;
import com.duowan.gaga.ui.floatwindow.FloatWindowController;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.LinkedList;

import protocol.GroupMsgType;

import unnamed.SettingsStore;
import unnamed.BaseModule;
import unnamed.ChatMessage;
import unnamed.EventCenter;
import unnamed.FloatVoiceBallBackgroundTask;
import unnamed.FloatVoiceBallPreViewCallback;
import unnamed.FloatVoiceBallResetTask;
import unnamed.FloatVoiceBallShowTask;
import unnamed.FloatVoiceBallTouchListener;
import unnamed.DataCaches;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.Kvo;
import unnamed.Logger;
import unnamed.VibrationHelper;

public class FloatVoiceBallView extends RelativeLayout {

    /**
     * Down is set on every press, LongClick only by enterLongClickMode, Drag once movement reaches
     * the touch slop, and None after every release.
     */
    enum ViewTouchMode {
        Down,
        LongClick,
        Drag,
        None;
    }

    private ViewTouchMode mTouchMode = ViewTouchMode.None;

    /**
     * FIFO queue of messages waiting for a preview: offer adds at the tail and poll takes from the
     * head. It is cleared on a long press and on detach.
     */
    private LinkedList<ChatMessage> mShowMessageList = new LinkedList<ChatMessage>();

    /**
     * Delay in milliseconds between a press and the long-press task.
     */
    private static final int LONG_PRESS_TIMEOUT = 500;
    /**
     * Read once, from the application context, when the class loads; it is the density-scaled
     * distance in pixels a finger must move before a press counts as a drag.
     */
    private static final int TOUCH_SLOP = ViewConfiguration.get(BaseModule.application).getScaledTouchSlop();

    private View mVoiceBall;
    private View mUnreadView;
    private View mRecordNoTargetTip;
    private FloatVoiceBallRecordView mRecordView;
    private VoiceMsgPreView mVoiceMsgPreview;
    private TextMsgPreview mTextMsgPreview;

    /**
     * The press position in view-local coordinates. The slop test measures from it, and it is the
     * offset subtracted while dragging.
     */
    private Point mStartPoint;

    /**
     * -1 in either field means no recording target; isRecordTargetSet needs both set.
     */
    private int mMsgFlag;
    private long mChatId;

    /**
     * 15 000 ms of idle time before the ball background task runs.
     */
    private static final long VOICEBALL_TRANSLUCENT_DELAY = 15 * 1000;
    /**
     * Cancelled on every press, which also restores the normal ball background. It is posted again
     * after a drag, after a recorded long press, and on attach.
     */
    private Runnable mBallTranslucentRunnable = new FloatVoiceBallBackgroundTask(this);

    private Runnable mLongClickTimeCountRunable = new FloatVoiceBallShowTask(this);


    public FloatVoiceBallView(Context context) {
        super(context);
        init();
    }

    public FloatVoiceBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatVoiceBallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mChatId  = -1;
        mMsgFlag = -1;
        mStartPoint = new Point();

        // Views must be found before listeners are bound, because bindListeners calls methods on
        // the inflated children.
        findViews();
        bindListeners();
    }

    private void findViews() {
        // The two-argument inflate with a non-null root attaches the layout's children to this
        // view.
        LayoutInflater.from(this.getContext()).inflate(R.layout.float_voice_ball_view, this);

        mVoiceBall = findViewById(R.id.voice_ball);
        mUnreadView = findViewById(R.id.voice_ball_unread);
        mRecordNoTargetTip = findViewById(R.id.voice_ball_record_tip);
        mRecordView = (FloatVoiceBallRecordView) findViewById(R.id.voice_ball_record_view);
        mVoiceMsgPreview = (VoiceMsgPreView) findViewById(R.id.voice_ball_voicemsg_layout);
        mTextMsgPreview = (TextMsgPreview) findViewById(R.id.voice_ball_textmsg_layout);
    }

    private void bindListeners() {
        mVoiceMsgPreview.setVoiceMsgPreViewListener(new FloatVoiceBallPreViewCallback(this));
        mVoiceBall.setOnTouchListener(new FloatVoiceBallTouchListener(this));
    }

    private void handleTouchDown(MotionEvent event) {
        mTouchMode = ViewTouchMode.Down;

        // Cancels the idle task first so the ball does not change its look while it is held.
        Ln.removeFromThread(Ln.RunnbaleThread.MainThread, mBallTranslucentRunnable);
        mVoiceBall.setBackgroundResource(R.drawable.background_float_voice_ball);

        mStartPoint.set((int)event.getX(), (int)event.getY());
        // If the mode is still Down when this runs, enterLongClickMode switches to recording. Any
        // other mode makes that call do nothing; a task left from an earlier press is removed first.
        Ln.removeFromThread(Ln.RunnbaleThread.MainThread, mLongClickTimeCountRunable);
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, mLongClickTimeCountRunable, LONG_PRESS_TIMEOUT);
    }

    private void handleTouchMove(MotionEvent event) {
        if (mTouchMode == ViewTouchMode.LongClick) {
            return;
        }

        if (mTouchMode == ViewTouchMode.Drag) {
            dragWindow(event);
            return;
        }

        // Either axis alone can start a drag. For example, with a slop of 16 px and a press at
        // (20,20), a move to (30,37) gives dy = 17 ≥ 16, so the mode becomes Drag.
        if (Math.abs(event.getX() - mStartPoint.x) >= TOUCH_SLOP ||
            Math.abs(event.getY() - mStartPoint.y) >= TOUCH_SLOP) {
            mTouchMode = ViewTouchMode.Drag;
            dragWindow(event);
        }
    }

    private void dragWindow(MotionEvent event) {
        // Screen position minus the press offset. For example, raw (300,500) with a press at
        // (20,30) gives moveTo(280,470), so the touched spot keeps its place under the finger.
        FloatVoiceBallWindowController.sInstance.moveTo((int)(event.getRawX() - mStartPoint.x), (int)(event.getRawY() - mStartPoint.y));
    }

    /**
     * The pending long-press task is not removed here. Because the mode ends as None,
     * enterLongClickMode returns at once if that task fires later.
     */
    private void handleTouchUp(MotionEvent event) {
        switch (mTouchMode) {
        // A tap: released before the long-press delay and without moving past the slop.
        case Down:
            openMainWindow();
            break;
        case LongClick:
            // With a target, recording stops and the idle timer restarts. Without one, only the
            // no-target tip was shown, so it is hidden and the main window is expanded instead.
            if (isRecordTargetSet()) {
                Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, mBallTranslucentRunnable, VOICEBALL_TRANSLUCENT_DELAY);
                mRecordView.stopRecord();
            } else {
                mRecordNoTargetTip.setVisibility(View.GONE);
                expandMainWindow();
            }
            break;
        case Drag:
            Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, mBallTranslucentRunnable, VOICEBALL_TRANSLUCENT_DELAY);
            toggleHideWindow();
            break;
        // A release without a recorded press, for example after a previous release had already
        // reset the mode.
        case None:
            Logger.e(this, "error touch mode:None");
        }
        // Every branch ends here, so the next gesture starts from None.
        mTouchMode = ViewTouchMode.None;
    }

    private void toggleHideWindow() {
        // If the hide window reports itself selected, all float windows stop and a user-dismiss
        // statistic is sent. Otherwise the hide window is just hidden.
        if (FloatHideWindowController.sInstance.isSelected()) {
            FloatWindowController.stop();
            HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "DISSMISS_FLOATWINDOW_BY_USER", null);
        } else {
            FloatHideWindowController.sInstance.hide();
        }
    }

    private void expandMainWindow() {
        mVoiceMsgPreview.setVisibility(View.GONE);
        mTextMsgPreview.setVisibility(View.GONE);

        // The position is read before the ball is hidden, so the main window opens where the ball
        // was. It differs from openMainWindow only in passing true to show.
        Point point = FloatVoiceBallWindowController.sInstance.getPosition();
        FloatVoiceBallWindowController.sInstance.hide();
        FloatMainWindowController.sInstance.show(point.x, point.y, true);
    }

    private void openMainWindow() {
        mVoiceMsgPreview.setVisibility(View.GONE);
        mTextMsgPreview.setVisibility(View.GONE);

        Point point = FloatVoiceBallWindowController.sInstance.getPosition();
        FloatVoiceBallWindowController.sInstance.hide();
        FloatMainWindowController.sInstance.show(point.x, point.y);
    }

    /**
     * The Down check ignores this call if the finger has already dragged or released.
     */
    private void enterLongClickMode() {
        if (mTouchMode != ViewTouchMode.Down) {
            Logger.debug(this, "touch mode has been changed");
            return;
        }

        mTouchMode = ViewTouchMode.LongClick;
        VibrationHelper.vibrateDefault(getContext());
        // Queued and showing previews are dropped so nothing covers the ball while recording.
        // handlerEvent and enqueueMessage also refuse new messages in LongClick.
        mShowMessageList.clear();
        mTextMsgPreview.setVisibility(View.GONE);
        mVoiceMsgPreview.setVisibility(View.GONE);

        // Without a target only a tip is shown, and the release then opens the main window.
        if (!isRecordTargetSet()) {
            mRecordNoTargetTip.setVisibility(View.VISIBLE);
        } else {
            mRecordView.startRecord();
        }

    }

    /**
     * For example, setChatId(0, 42) gives true, while setChatId(-1, 42) gives false.
     */
    private boolean isRecordTargetSet() {
        return mChatId != -1 && mMsgFlag != -1;
    }

    public void release() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterMessageListeners();
        mShowMessageList.clear();
        Ln.removeFromThread(Ln.RunnbaleThread.MainThread, mBallTranslucentRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        // Each attach starts with no preview, a normal ball, and a fresh 15 s idle timer.
        super.onAttachedToWindow();
        mVoiceMsgPreview.setVisibility(View.GONE);
        mTextMsgPreview.setVisibility(View.GONE);
        mVoiceBall.setBackgroundResource(R.drawable.background_float_voice_ball);

        // Binding calls setMsgUnread right away with the current
        // count.
        registerMessageListeners();
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, mBallTranslucentRunnable, VOICEBALL_TRANSLUCENT_DELAY);
    }

    private void registerMessageListeners() {
        // The unbind call in unregisterMessageListeners must use the same object, key, target and
        // method name, or the binding outlives the view.
        Kvo.bind(Ln.getLocalDb().queryMessageCenterNotice("MC://"), "unread", this, "setMsgUnread");
        EventCenter.register(this);
    }

    private void unregisterMessageListeners() {
        Kvo.unbind(Ln.getLocalDb().queryMessageCenterNotice("MC://"), "unread", this, "setMsgUnread");
        EventCenter.unregister(this);
    }

    /**
     * Stores the target here for isRecordTargetSet and passes the same pair to the record view
     * that does the recording.
     */
    public void setChatId(int msgFlag, long chatId) {
        mMsgFlag = msgFlag;
        mChatId = chatId;

        mRecordView.setChatId(msgFlag, chatId);
    }


    @KvoAnnotation(name = "unread", mainThread = true)
    public void setMsgUnread(Kvo.KvoEvent change) {
        // A null or zero count hides the badge. Any other value, negative ones included, shows it.
        Long unread = (Long) change.newValue;
        if (unread != null && unread != 0) {
            mUnreadView.setVisibility(View.VISIBLE);
        } else {
            mUnreadView.setVisibility(View.GONE);
        }
    }

    @FwEventAnnotation(event = "E_Message_Notification_Update", mainThread = true)
    public void handlerEvent(EventCenter.EventArgs paramEventArgs) {
        // Nothing is previewed during a long press, or when the preview setting is off; the
        // setting defaults to on.
        if (mTouchMode == ViewTouchMode.LongClick ||
            !SettingsStore.getValue("Key_Setting_FloatWindowMsgPreview", true))
            return;

        JDb.JMessageCenterNotice messageCenterNotice = (JDb.JMessageCenterNotice)EventCenter.EventArgs.argsOf(paramEventArgs)[0];
        if (messageCenterNotice.xformat.equals("MC://G/%d")) {
            // xfrom must be numeric here. Long.valueOf throws NumberFormatException otherwise.
            long groupId = Long.valueOf(messageCenterNotice.xfrom);

            JDb.JGroupMessageNotice groupMessageNotice = Ln.getGroupChatController().getGroupNotice(groupId);
            // skip own messages and group system notices
            if (groupMessageNotice.refMsg != null && groupMessageNotice.refMsg.userId == Ln.getLoginUid()) return;
            if (groupMessageNotice.refMsg != null && groupMessageNotice.refMsg.toGroupMsg().msgtype ==  GroupMsgType.GroupMsgNormal) {
                if (groupMessageNotice.refMsg.subType == MessageTypes.MessageSubType.MessageSubType_Group ||
                    groupMessageNotice.refMsg.subType == MessageTypes.MessageSubType.MessageSubType_GroupMember) return;
            }

            // Only followed groups that the group list handler can find are previewed.
            if (groupMessageNotice.refMsg != null && DataCaches.GroupState.ofGid(groupId).followed == true &&
                LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).findGroup(groupId) != null) {
                enqueueMessage(groupMessageNotice.refMsg);
            }
        } else if (messageCenterNotice.xformat.equals("MC://U/%d")) {
            JDb.JUserMessageNotice userMessageNotice = Ln.getGroupChatController().getUserMessageNotice(Long.valueOf(messageCenterNotice.xfrom));
            // User notices are skipped when there is no message, when it is a public JSON or
            // public text subtype, or when the current user sent it.
            if (userMessageNotice.refMsg == null ||
                userMessageNotice.refMsg.subType == MessageTypes.MessageSubType.MessageSubType_PubJson ||
                userMessageNotice.refMsg.subType == MessageTypes.MessageSubType.MessageSubType_PubText ||
                (userMessageNotice.refMsg != null && userMessageNotice.refMsg.userId == Ln.getLoginUid())) {
                return;
            }
            enqueueMessage(userMessageNotice.refMsg);
        }
    }

    /**
     * The long-press check is repeated for callers other than handlerEvent.
     */
    private void enqueueMessage(ChatMessage chatMessage) {
        if (mTouchMode == ViewTouchMode.LongClick)
            return;

        mShowMessageList.offer(chatMessage);
        // A new message is shown at once only when no preview is open. For example, with an empty
        // queue and both previews GONE, the poll returns the message just offered. Otherwise it
        // waits for showNextMessage.
        if (mVoiceMsgPreview.getVisibility() == View.GONE && mTextMsgPreview.getVisibility() == View.GONE) {
            showPreview(mShowMessageList.poll());
        }
    }

    private void showPreview(ChatMessage msg) {
        // With auto-play off, every message, voice ones included, gets the text preview.
        if (!SettingsStore.getValue("gaga.setting.message.autoplayunreadvoice", true)) {
            showTextPreview(msg);
        } else {
            if (msg.subType == MessageTypes.MessageSubType.MessageSubType_Voice) {
                showVoicePreview(msg);
            } else {
                showTextPreview(msg);
            }
        }
    }

    private void showTextPreview(ChatMessage msg) {
        mVoiceMsgPreview.setVisibility(View.GONE);
        mTextMsgPreview.setVisibility(View.VISIBLE);
        mTextMsgPreview.update(msg);
        // A new reset task is posted on each call and runs 2000 ms later. Voice previews instead
        // end through the preview listener when playback resets.
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new FloatVoiceBallResetTask(this), 2000);
    }

    private void showVoicePreview(ChatMessage msg) {
        mTextMsgPreview.setVisibility(View.GONE);
        // Visibility is set before update so the preview has registered for play-state events when
        // update starts playback.
        mVoiceMsgPreview.setVisibility(View.VISIBLE);
        mVoiceMsgPreview.update(msg);
    }

    /**
     * 显示新消息提示
     */
    private void showNextMessage() {
        // Takes the next queued message, or hides both previews when the queue is empty.
        if (!mShowMessageList.isEmpty()) {
            ChatMessage next = mShowMessageList.poll();
            showPreview(next);
        } else {
            mTextMsgPreview.setVisibility(View.GONE);
            mVoiceMsgPreview.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors for the listener and task classes that receive this view.
     */
    public static View getVoiceBall(FloatVoiceBallView v) {
        return v.mVoiceBall;
    }

    public static void dispatchShowNext(FloatVoiceBallView v) {
        v.showNextMessage();
    }

    public static void dispatchLongClick(FloatVoiceBallView v) {
        v.enterLongClickMode();
    }

    public static void dispatchTouchDown(FloatVoiceBallView v, MotionEvent event) {
        v.handleTouchDown(event);
    }

    public static void dispatchTouchUp(FloatVoiceBallView v, MotionEvent event) {
        v.handleTouchUp(event);
    }

    public static void dispatchTouchMove(FloatVoiceBallView v, MotionEvent event) {
        v.handleTouchMove(event);
    }
}
