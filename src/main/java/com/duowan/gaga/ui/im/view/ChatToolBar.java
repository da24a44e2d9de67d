package com.duowan.gaga.ui.im.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.common.EmojiEditText;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.ChatToolBarAddClickListener;
import unnamed.ChatToolBarEmojiClickListener;
import unnamed.ChatToolBarPanelListener;
import unnamed.ChatToolBarSendClickListener;
import unnamed.ChatToolBarVoiceClickListener;
import unnamed.EventCenter;
import unnamed.KeyboardUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ToastUtil;
import unnamed.ToolBarTextWatcher;

/**
 * Input bar of a chat: text with emoji, hold-to-talk voice, and a bottom panel for emoji or for
 * images, video and QR codes. The chat kind is 1 for a guild and 2 for a user; text is sent through
 * that chat's message module.
 */
public class ChatToolBar extends LinearLayout {

    /**
     * Told the output path before the camera starts, so the caller can find the file on return.
     */
    public interface TakePhotoListener {
        void onGetPhotoPath(String path);

        void onGetVideoPath(String path);
    }

    /**
     * Both stay -1 until setChatId is called.
     */
    private long mChatId = -1L;
    private int mChatKind = -1;
    private EmojiEditText mChatInput;
    private ChatRecordView mRecordView;
    private ImageView mAddBtn;
    private ImageView mEmojiBtn;
    private ImageView mVoiceBtn;
    private View mSendBtn;
    private ChatInputBottomPanel mBottomPanel;
    private TakePhotoListener mOnTakePhotoListener;

    // Accessors used by the bar's listener classes.
    public static EditText getChatInput(ChatToolBar bar) {
        return bar.mChatInput;
    }

    public static TakePhotoListener getOnTakePhotoListener(ChatToolBar bar) {
        return bar.mOnTakePhotoListener;
    }

    public static View getSendBtn(ChatToolBar bar) {
        return bar.mSendBtn;
    }

    public static View getVoiceBtn(ChatToolBar bar) {
        return bar.mVoiceBtn;
    }

    public static void performSend(ChatToolBar bar) {
        bar.sendTextMessage();
    }

    public static void toggleVoiceMode(ChatToolBar bar) {
        bar.toggleRecordMode();
    }

    public static void toggleEmojiPanel(ChatToolBar bar) {
        bar.togglePanel(true);
    }

    public static void toggleControlPanel(ChatToolBar bar) {
        bar.togglePanel(false);
    }

    public ChatToolBar(Context context) {
        super(context);
        init();
    }

    public ChatToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * For a bar built in code, already bound to its chat.
     */
    public ChatToolBar(Context context, long chatId, int chatKind) {
        super(context);
        init();
        setChatId(chatId, chatKind);
    }

    private void init() {
        setOrientation(VERTICAL);
        initViews();
        bindListeners();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_tool_bar, this);
        mChatInput = (EmojiEditText) findViewById(R.id.ctb_input);
        mRecordView = (ChatRecordView) findViewById(R.id.ctb_record);
        mAddBtn = (ImageView) findViewById(R.id.ctb_add_btn);
        mEmojiBtn = (ImageView) findViewById(R.id.ctb_emoji_btn);
        mVoiceBtn = (ImageView) findViewById(R.id.ctb_voice_btn);
        mSendBtn = findViewById(R.id.ctb_send_btn);
        mBottomPanel = (ChatInputBottomPanel) findViewById(R.id.ctb_bottom_panel);
    }

    private void bindListeners() {
        // Registered for the E_GuildMsg events at construction, so every bar must be released to
        // unregister.
        EventCenter.register(this);
        mChatInput.addTextChangedListener(new ToolBarTextWatcher(this));
        mSendBtn.setOnClickListener(new ChatToolBarSendClickListener(this));
        mVoiceBtn.setOnClickListener(new ChatToolBarVoiceClickListener(this));
        mEmojiBtn.setOnClickListener(new ChatToolBarEmojiClickListener(this));
        mAddBtn.setOnClickListener(new ChatToolBarAddClickListener(this));
        mBottomPanel.setChatBottomPanelListener(new ChatToolBarPanelListener(this));
    }

    /**
     * The record view gets the same chat, so a recorded voice goes to this chat.
     */
    public void setChatId(long chatId, int chatKind) {
        mChatId = chatId;
        mChatKind = chatKind;
        // The record view takes kind first, then id, the reverse of this method's order.
        mRecordView.setChatId(chatKind, chatId);
    }

    public void setOnTakePhotoListener(TakePhotoListener listener) {
        mOnTakePhotoListener = listener;
    }

    /**
     * Camera and picker results then go to the fragment instead of the activity.
     */
    public void setFragment(Fragment fragment) {
        mBottomPanel.setFragment(fragment);
    }

    public String getMessage() {
        return mChatInput.getText().toString();
    }

    /**
     * Adds text at the end of what is typed, e.g. a scanned QR code.
     */
    public void appendText(String text) {
        if (text != null) {
            mChatInput.append(text);
        }
    }

    private void sendTextMessage() {
        String content = getMessage();
        // Whitespace alone counts as empty and is not sent.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToastRes(R.string.empty_message_error);
            return;
        }
        ChatMessage message = ChatMessage.createMessage(MessageTypes.MessageSubType.MessageSubType_Text, null, content, mChatId, mChatKind, -1L);
        // Kind 1 goes to the guild handler. Every other kind, -1 included, goes to the user
        // handler.
        if (mChatKind == 1) {
            LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(message);
        } else {
            LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class).onNewMessage(message);
        }
        // The input is cleared only after the message is handed off. Rejected input stays in
        // place.
        mChatInput.setText("");
    }

    /**
     * Switches between typing and hold-to-talk; the voice button's drawable level 1 marks talk mode.
     */
    private void toggleRecordMode() {
        // Either direction closes the bottom panel first.
        hideBottomPanel();
        // Level 0 means typing mode.
        if (mVoiceBtn.getDrawable().getLevel() == 0) {
            mVoiceBtn.getDrawable().setLevel(1);
            mChatInput.setVisibility(View.GONE);
            mRecordView.setVisibility(View.VISIBLE);
            // getContext() must be an Activity, or this cast throws ClassCastException. The same
            // holds in togglePanel and onHideBottom.
            KeyboardUtil.hideKeyboard((Activity) getContext());
        } else {
            mVoiceBtn.getDrawable().setLevel(0);
            mRecordView.setVisibility(View.GONE);
            mChatInput.setVisibility(View.VISIBLE);
            mChatInput.requestFocus();
        }
    }

    /**
     * Opens the bottom panel on emoji or on the media controls, or closes it when that half is
     * already showing.
     */
    private void togglePanel(boolean emoji) {
        // The emoji half counts as showing when the emoji drawable is at level 1; the control half
        // counts as showing when the add button is selected.
        boolean showing = mBottomPanel.getVisibility() == View.VISIBLE
                && (emoji ? mEmojiBtn.getDrawable().getLevel() == 1 : mAddBtn.isSelected());
        if (showing) {
            hideBottomPanel();
            return;
        }
        // Emoji go into the text input, so talk mode is left first.
        if (emoji && mRecordView.getVisibility() == View.VISIBLE) {
            toggleRecordMode();
        }
        // These two marks record which half is open. The check above reads them back.
        mEmojiBtn.getDrawable().setLevel(emoji ? 1 : 0);
        mAddBtn.setSelected(!emoji);
        if (emoji) {
            mBottomPanel.showEmoji();
        } else {
            mBottomPanel.showControl();
        }
        KeyboardUtil.hideKeyboard((Activity) getContext());
    }

    private void hideBottomPanel() {
        mAddBtn.setSelected(false);
        mEmojiBtn.getDrawable().setLevel(0);
        mBottomPanel.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back closes an open bottom panel and is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mBottomPanel.getVisibility() == View.VISIBLE) {
            hideBottomPanel();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @FwEventAnnotation(event = "E_GuildMsg_HideChatInputBottom", mainThread = true)
    public void onHideBottom(EventCenter.EventArgs e) {
        KeyboardUtil.hideKeyboard((Activity) getContext());
        hideBottomPanel();
    }

    /**
     * A long press on a sender's portrait in this chat puts "@nickname " into the input.
     */
    @FwEventAnnotation(event = "E_GuildMsg_AddUserHyperLink", mainThread = true)
    public void addUserHyperLink(EventCenter.EventArgs args) {
        ChatMessage msg = (ChatMessage) EventCenter.EventArgs.argsOf(args)[0];
        // Events reach every registered bar. Only the bar whose chat id equals the message's
        // groupId and whose kind equals its flags inserts the name.
        if (msg.groupId == mChatId && msg.flags == mChatKind && msg.getUserInfo() != null) {
            // The selection ends may come reversed, or -1 with no cursor. Min/max puts them in
            // order and the clamp maps -1 to 0. For example, (5, 2) replaces 2..5, and (-1, -1)
            // inserts at the start.
            int start = Math.min(mChatInput.getSelectionStart(), mChatInput.getSelectionEnd());
            int end = Math.max(mChatInput.getSelectionStart(), mChatInput.getSelectionEnd());
            mChatInput.getText().replace(Math.max(start, 0), Math.max(end, 0), "@" + msg.getUserInfo().nickname + " ");
        }
    }

    /**
     * Drops the event registration and the fragment; the bar is not used after this.
     */
    public void release() {
        EventCenter.unregister(this);
        mBottomPanel.release();
        mOnTakePhotoListener = null;
    }
}
