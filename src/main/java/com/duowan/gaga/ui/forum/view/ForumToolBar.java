/*
 * Input bar for a forum group that runs in one of two modes: chat mode, with its own text field,
 * send button and page selector, or post-topic style, which drives an EditText supplied from
 * outside. Selected image paths build up in mImagePathList, are shown in the bottom panel and are
 * sent with the text as one ChatMessage to the group set by setGid. The view registers with
 * EventCenter when built and unregisters on detach, reacting to events that hide the bottom panel
 * or report a changed image count. setGid has to run before sendMessage, which uses the dialog
 * helper it stores.
 */
package com.duowan.gaga.ui.forum.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gagax.R;

import java.util.ArrayList;

import unnamed.ChatMessage;
import unnamed.DialogHelper;
import unnamed.EventCenter;
import unnamed.ForumToolBarHideClickListener;
import unnamed.ForumToolBarPanelListener;
import unnamed.ForumToolBarSendClickListener;
import unnamed.ForumToolBarTextWatcher;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.ToolBarCloseListener;
import unnamed.ToolBarEmojiInputListener;
import unnamed.ToolBarEmojiToggleListener;
import unnamed.ToolBarSendResultListener;
import unnamed.ToolBarToggleListener;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class ForumToolBar extends RelativeLayout {

	/**
	 * Stays -1 until addRefMsg stores the quoted message's version; it is passed as the last
	 * argument of every createMessage call.
	 */
	public long mRefMsgId = -1;
	public ImageView mEmojiBtn;
	public ImageView mAddBtn;
	public Button mPageBtn;
	public EditText mChatInput;
	public EditText mPostTopicInput;
	public Button mSendBtn;
	public ForumTopicInputBottomPanel mBottomPanel;
	public TopicPageSelectPanel mPagePanel;
	/**
	 * showImages replaces this with the caller's own list object; addImage caps it at 6 entries.
	 */
	public ArrayList<String> mImagePathList = new ArrayList<String>();
	public RelativeLayout mMainBar;
	private TextView mReplyUserName;
	private TextView mReplyContent;
	public RelativeLayout mReplyLayout;
	private TextView mPhotoCount;
	public OnTakePhotoListener mOnTakePhotoListener;
	public DialogHelper mDialogManager;
	public long mGid;
	/**
	 * Only setPostTopicStyle sets this, and nothing in this class sets it back to false.
	 */
	public boolean mIsPostTopicStyle = false;

	public interface OnTakePhotoListener {
		public void onGetPhotoPath(String path);
		public void onGetVideoPath(String path);
	}
	
	public void setOnTakePhotoListener(OnTakePhotoListener listener) {
		mOnTakePhotoListener = listener;
	}
	
	/**
	 * Besides storing the group id and dialog helper, this hands both to the page panel along with
	 * a listener built on this toolbar.
	 */
	public void setGid(long gid, DialogHelper dialogManager) {
		mGid = gid;
		mDialogManager = dialogManager;
		mPagePanel.initData(mGid, mDialogManager, new ForumToolBarPanelListener(this));
	}

	public ForumToolBar(Context context) {
		super(context);
		init();
	}

	public ForumToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ForumToolBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		initViews();
		bindListeners();
	}

	private void initViews() {
		// The bar starts with the page selector showing and the main input bar hidden; focusInput
		// or addRefMsg switches them.
		LayoutInflater.from(getContext()).inflate(R.layout.forum_tool_bar, this);
		mSendBtn = (Button) findViewById(R.id.forum_toolbar_send_btn);
		mAddBtn = (ImageView) findViewById(R.id.forum_toolbar_add_btn);
		mPageBtn = (Button) findViewById(R.id.forum_page_btn);
		mChatInput = (EditText) findViewById(R.id.chat_input_edit);
		mAddBtn = (ImageView) findViewById(R.id.forum_toolbar_add_btn);
		mEmojiBtn = (ImageView) findViewById(R.id.forum_toolbar_emoji_btn);
		mBottomPanel = (ForumTopicInputBottomPanel) findViewById(R.id.forum_toolbar_bottompanel);
		mReplyLayout = (RelativeLayout) findViewById(R.id.forum_toolbar_reply_ly);
		mReplyUserName = (TextView) mReplyLayout.findViewById(R.id.forum_toolbar_reply_username);
		mReplyContent = (TextView) mReplyLayout.findViewById(R.id.forum_toolbar_reply_content);
		mPhotoCount = (TextView) findViewById(R.id.forum_toolbar_photo_count);
		mMainBar = (RelativeLayout) findViewById(R.id.forum_toolbar_main_bar);
		mPagePanel = (TopicPageSelectPanel) findViewById(R.id.forum_toolbar_page_selector);
		mPagePanel.setVisibility(View.VISIBLE);
		mMainBar.setVisibility(View.GONE);
	}

	private void bindListeners() {
		// Registration makes the two annotated event handlers below live; onDetachedFromWindow
		// undoes it.
		EventCenter.register(this);
		mChatInput.addTextChangedListener(new ForumToolBarTextWatcher(this));
		mPageBtn.setOnClickListener(new ForumToolBarHideClickListener(this));
		mSendBtn.setOnClickListener(new ForumToolBarSendClickListener(this));
		mAddBtn.setOnClickListener(new ToolBarToggleListener(this));
		mChatInput.setOnClickListener(new ToolBarCloseListener(this));
		mEmojiBtn.setOnClickListener(new ToolBarEmojiToggleListener(this));
		mBottomPanel.setForumBottomPanelListener(new ToolBarEmojiInputListener(this));
	}
	
	/**
	 * Hides every chat-mode control and shows the main bar, so input comes only from the supplied
	 * EditText.
	 */
	public void setPostTopicStyle(EditText postTopicInput) {
		mIsPostTopicStyle = true;
		mPostTopicInput = postTopicInput;
		mChatInput.setVisibility(View.GONE);
		mPageBtn.setVisibility(View.GONE);
		mSendBtn.setVisibility(View.GONE);
		mPagePanel.setVisibility(View.GONE);
		mMainBar.setVisibility(View.VISIBLE);
	}
	
	public void changePostTopicInput(EditText editText) {
		mPostTopicInput = editText;
	}
	
	/**
	 * Does nothing unless the bottom panel is open; otherwise it resets the add and emoji buttons
	 * and moves the keyboard to whichever input the current mode uses.
	 */
	public void hideBottomPanel() {
		if (mBottomPanel.getVisibility() == View.VISIBLE) {
			mAddBtn.setSelected(false);
			mEmojiBtn.getDrawable().setLevel(0);
			mBottomPanel.setVisibility(View.GONE);
			
			if (!mIsPostTopicStyle) {
				// The cast requires the view to have been created with an Activity context.
				KeyboardUtil.showKeyboard((Activity) getContext(), mChatInput);
			} else if (mPostTopicInput != null) {
				KeyboardUtil.showKeyboard((Activity) getContext(), mPostTopicInput);
			}
		}
	}

	/**
	 * In post-topic style this returns without doing anything.
	 */
	public void focusInput() {
		if (!mIsPostTopicStyle) {
			mPagePanel.setVisibility(View.GONE);
			mMainBar.setVisibility(View.VISIBLE);
			mChatInput.requestFocus();
			KeyboardUtil.showKeyboard((Activity) getContext(), mChatInput);
		}
	}

	/**
	 * Stores the quoted message's version as the reply reference and fills the reply header with
	 * the sender's nickname, looked up in the local database, and a summary of the content.
	 */
	public void addRefMsg(ChatMessage chatMsg) {
		if (!mIsPostTopicStyle) {
			mRefMsgId = chatMsg.version;
			mReplyLayout.setVisibility(View.VISIBLE);
			JDb.JUserInfo info = Ln.getLocalDb().queryUserInfo(chatMsg.userId);
			mReplyUserName.setText(String.format(getContext().getString(R.string.forum_toolbar_reply_username), info.nickname));
			mReplyContent.setText(chatMsg.parsedContent.getSummary());
			mPagePanel.setVisibility(View.GONE);
			mMainBar.setVisibility(View.VISIBLE);
			mChatInput.requestFocus();
			KeyboardUtil.showKeyboard((Activity) getContext(), mChatInput);
		}
	}

	public void showImages(ArrayList<String> list) {
		mImagePathList = list;
		mBottomPanel.showImages(list);
	}

	/**
	 * The image is added only while fewer than 6 are held; e.g. with 6 already present a 7th path
	 * shows a toast and is dropped, yet the panel is refreshed either way.
	 */
	public void addImage(String path) {
		if (mImagePathList.size() >= 6) {
			ToastUtil.showToastRes(R.string.no_more_photos);
		} else {
			mImagePathList.add(path);
		}
		mBottomPanel.showImages(mImagePathList);
	}

	public String getMessage() {
		return mChatInput.getText().toString();
	}
	
	/**
	 * With no images a text message is built; otherwise an image message, or a gif message when
	 * exactly one path ends in ".gif". E.g. ["a.gif"] gives Gif, ["a.gif","b.jpg"] gives Image,
	 * and ".GIF" stays Image because endsWith is case-sensitive.
	 */
	public void sendMessage(String text) {
		mDialogManager.showCancelableProgressDialog(R.string.sending_please_wait, null, false);
		ChatMessage chatMessage = null;
		if (mImagePathList.isEmpty()) {
			chatMessage = ChatMessage.createMessage(MessageTypes.MessageSubType.MessageSubType_Text, null, text, mGid, 1, mRefMsgId);
		} else {
			MessageTypes.MessageSubType msgType = MessageTypes.MessageSubType.MessageSubType_Image;
			// Copies the paths into an array in list order for createMessage.
			String[] list = new String[mImagePathList.size()];
			for (int i = 0; i < mImagePathList.size(); i++) {
				// a single .gif image is sent as a gif message
				if (mImagePathList.size() == 1) {
					if (mImagePathList.get(i).endsWith(".gif")) {
						msgType = MessageTypes.MessageSubType.MessageSubType_Gif;
					}
				}
				list[i] =  mImagePathList.get(i);
			}
			chatMessage = ChatMessage.createMessage(msgType, list, text, mGid, 1, mRefMsgId);
		}
		
		// The send goes through the group callbacks handler for mGid; the progress dialog opened
		// above is left to the result listener built on this toolbar.
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).sendMessage(mGid, chatMessage, new ToolBarSendResultListener(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back closes an open bottom panel and consumes the key without touching the keyboard; any
		// other case is dispatched as usual.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mBottomPanel.getVisibility() == View.VISIBLE) {
			mAddBtn.setSelected(false);
			mEmojiBtn.getDrawable().setLevel(0);
			mBottomPanel.setVisibility(View.GONE);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@FwEventAnnotation(event = "E_GuildMsg_HideChatInputBottom")
	public void onHideBottom(EventCenter.EventArgs e) {
		// Unlike hideBottomPanel, this hides the keyboard and runs whether or not the panel is
		// open.
		KeyboardUtil.hideKeyboard((Activity) getContext());
		mAddBtn.setSelected(false);
		mEmojiBtn.getDrawable().setLevel(0);
		mBottomPanel.setVisibility(View.GONE);
	}

	@FwEventAnnotation(event = "E_ForumSelectedImageNumberUpdate")
	public void onImageDelete(EventCenter.EventArgs args) {
		// With no images the count badge is hidden and, in chat mode, the send button shows only
		// if the trimmed text is non-empty; e.g. "  " brings back the page button instead.
		if (mImagePathList.isEmpty()) {
			mPhotoCount.setVisibility(View.GONE);
			if (!mIsPostTopicStyle) {
				if (TextUtils.isEmpty(getMessage().trim())) {
					mSendBtn.setVisibility(View.GONE);
					mPageBtn.setVisibility(View.VISIBLE);
				} else {
					mSendBtn.setVisibility(View.VISIBLE);
					mPageBtn.setVisibility(View.GONE);
				}
			}
		} else {
			mPhotoCount.setText("" + mImagePathList.size());
			mPhotoCount.setVisibility(View.VISIBLE);
			if (!mIsPostTopicStyle) {
				mSendBtn.setVisibility(View.VISIBLE);
				mPageBtn.setVisibility(View.GONE);
			}
		}

		// The panel's own count is refreshed only while it is visible.
		if (mBottomPanel.getVisibility() == View.VISIBLE) {
			mBottomPanel.updateImageNum(mImagePathList.size());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregisters before the superclass call so no event reaches the toolbar once it is
		// leaving the window.
		EventCenter.unregister(this);
		super.onDetachedFromWindow();
	}

	/**
	 * Returns the field itself, so changes made by the caller alter the list that sendMessage
	 * reads.
	 */
	public ArrayList<String> getImageList() {
		return mImagePathList;
	}
}
