/*
 * Renders one message row in a topic's message list, with a collapsible lower bar holding reply
 * and consent buttons. Two static fields shared by every row track the single expanded message and
 * whether a slide animation is running. Opening one row broadcasts E_GuildMsg_TDLIAnimStart with
 * the previously expanded message so that the row showing it slides its own bar shut. update
 * refreshes the send state and consent count on every call, but redraws the name, text, time, bar
 * margin and image grid only when the message differs from the cached one.
 */
package com.duowan.gaga.ui.topic.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gaga.ui.topic.TopicCommentActivity;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BelowAnimationListener;
import unnamed.ChatMessage;
import unnamed.ConsentToast;
import unnamed.DensityUtils;
import unnamed.EventCenter;
import unnamed.LogHelper;
import unnamed.ModuleCallbacks;
import unnamed.NetworkUtils;
import unnamed.SlideMarginAnimation;
import unnamed.TimeFormatter;
import unnamed.TimedModule;
import unnamed.ToastUtil;
import unnamed.TopicApi;
import unnamed.TopicDetailItemLongClickListener;
import unnamed.ViewUtils;
import unnamed.LogTags;

public class TopicDetailListItem extends LinearLayout implements View.OnClickListener {

	/**
	 * True while a below-bar slide is in progress; it blocks new expands and margin resets, and is
	 * shared by all rows.
	 */
	private static boolean sIsAnimStart = false;

	/**
	 * The one message whose below bar is open across all rows, or null when none is open.
	 */
	private static ChatMessage sCurrentExpandMsg = null;

	private ChatMessage mCachedGroupMsg;

	private LinearLayout mAboveLayout;

	private LinearLayout mBelowLayout;

	private TopicPortraitView mPortraitImgView;

	private EmojiTextView mMessageText;

	private TextView mTimeStapmp;

	private TextView mReplyBtn;

	private TextView mConsentBtn;

	private ImageView mStateFailedView;

	private ProgressBar mStateSendingView;

	private TextView mConsentCountView;

	private TextView mNameText;

	private TopicImageGridView mImageGrid;

	/**
	 * Exposes the shared animation flag to code outside this class, returning the value it was
	 * given.
	 */
	public static boolean setAnimStart(boolean isAnimStart) {
		TopicDetailListItem.sIsAnimStart = isAnimStart;
		return isAnimStart;
	}

	public static boolean isAnimStart() {
		return sIsAnimStart;
	}

	public TopicDetailListItem(Context context) {
		super(context);
		init();
	}

	public TopicDetailListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TopicDetailListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		inflateViews();
		setListeners();
		LogHelper.logDebug(this);
	}

	private void inflateViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.topic_detail_list_item, this);

		mAboveLayout = (LinearLayout) findViewById(R.id.tdli_above_layout);
		mBelowLayout = (LinearLayout) findViewById(R.id.tdli_below_layout);

		mReplyBtn = (TextView) findViewById(R.id.tdli_reply_btn);
		mConsentBtn = (TextView) findViewById(R.id.tdli_consent_btn);

		mStateFailedView = (ImageView) findViewById(R.id.tdli_state_failed_view);
		mStateSendingView = (ProgressBar) findViewById(R.id.tdli_state_sending_view);

		mPortraitImgView = (TopicPortraitView) findViewById(R.id.tdli_user_logo);
		mMessageText = (EmojiTextView) findViewById(R.id.tdli_message_text);
		mTimeStapmp = (TextView) findViewById(R.id.tdli_timestamp);
		mNameText = (TextView) findViewById(R.id.tdli_name);
		mConsentCountView = (TextView) findViewById(R.id.tdli_consent_count);

		mImageGrid = (TopicImageGridView) findViewById(R.id.tdli_image_grid);

		// updateBelowMargin hides the bar using mBelowLayout.getMeasuredHeight(), which Android
		// leaves at 0 until the view has been measured, so this runs before any update.
		ViewUtils.measureView(mBelowLayout);
	}

	private void setListeners() {
		mAboveLayout.setOnClickListener(this);
		mReplyBtn.setOnClickListener(this);
		mConsentBtn.setOnClickListener(this);
		mStateFailedView.setOnClickListener(this);
		mMessageText.setOnClickListener(this);
		mMessageText.setOnLongClickListener(new TopicDetailItemLongClickListener(this));
	}

	/**
	 * 更新UI，GroupMsg这里只需要判断一下更新名称和头像即可
	 * 
	 * @param msg
	 */
	public void update(ChatMessage msg) {
		updateState(msg);

		// Every consent view is rebuilt from consentUids on each call, even for the same message,
		// because consents can change while the content stays the same.
		mConsentBtn.setSelected(msg.cacheApp.consentUids.contains(Ln.getLoginUid()));
		if (msg.cacheApp.consentUids.isEmpty()) {
			mConsentCountView.setVisibility(View.INVISIBLE);
		} else {
			mConsentCountView.setVisibility(View.VISIBLE);
			mConsentCountView.setText(msg.cacheApp.consentUids.size() + "");
			mConsentCountView.setSelected(msg.cacheApp.consentUids.contains(Ln.getLoginUid()));
		}

		// 同一条消息时不重复更新内容
		if ((mCachedGroupMsg != null) && (mCachedGroupMsg.equals(msg))) {
			// The newer instance is kept even when equal, so that later clicks read its current
			// fields, such as version and send state.
			mCachedGroupMsg = msg;
			return;
		} else {
			mCachedGroupMsg = msg;
			mNameText.setText(msg.getUserInfo().nickname);
			mPortraitImgView.updateWithKvoUserInfo(msg.getUserInfo());

			// A mime image shows its suffix text, other mime types show their summary, and
			// non-mime content shows the suffix.
			if (msg.parsedContent.matchMainType("mime")) {
				if (msg.parsedContent.matchSubType("image")) {
					mMessageText.setEmojiText(msg.parsedContent.getSuffix());
				} else {
					mMessageText.setEmojiText(msg.parsedContent.getSummary());
				}
			} else {
				mMessageText.setEmojiText(msg.parsedContent.getSuffix());
			}

			mTimeStapmp.setText(TimeFormatter.format(getContext(), msg.timestamp));

			updateBelowMargin();

			updateImageGrid();

		}
	}

	/**
	 * Values 1, 0 and 2 map to sending, sent and failed; any other value leaves both indicators as
	 * they were.
	 */
	private void updateState(ChatMessage msg) {
		switch (msg.getSendState()) {
		case 1: // 发送中
			mStateFailedView.setVisibility(View.INVISIBLE);
			mStateSendingView.setVisibility(View.VISIBLE);
			break;
		case 0: // 已发送
			mStateFailedView.setVisibility(View.INVISIBLE);
			mStateSendingView.setVisibility(View.INVISIBLE);
			break;
		case 2: // 发送失败
			mStateFailedView.setVisibility(View.VISIBLE);
			mStateSendingView.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 根据当前消息是否展开，来设置below布局的bottomMargin
	 */
	private void updateBelowMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBelowLayout.getLayoutParams();
		// A collapsed bar gets a negative bottom margin equal to its own height, which pulls it
		// out of the row, e.g. a 48px bar gets -48; an open bar gets 0.
		int specMargin = isCollapsed() ? -mBelowLayout.getMeasuredHeight() : 0;
		// The margin is left alone while a slide is running so that the animation's margin is not
		// overwritten mid-way.
		if ((specMargin != lp.bottomMargin) && !sIsAnimStart) {
			lp.bottomMargin = specMargin;
			mBelowLayout.setLayoutParams(lp);
		}
	}

	private void updateImageGrid() {
		if (mCachedGroupMsg.subType != MessageTypes.MessageSubType.MessageSubType_Image) {
			mImageGrid.setVisibility(View.GONE);
		} else {
			String[] pics;
			// Sent messages (state 0) carry server image keys in their extra, split on dots and
			// turned into URLs below; unsent ones use localKeys directly.
			if (mCachedGroupMsg.getSendState() == 0) {
				pics = mCachedGroupMsg.parsedContent.getExtra().split("\\.");
			} else {
				pics = mCachedGroupMsg.localKeys;
			}
			if (pics == null || pics.length == 0) {
				mImageGrid.setVisibility(View.GONE);
			} else {
				List<String> urlList = new ArrayList<String>(pics.length);
				if (mCachedGroupMsg.getSendState() == 0) {
					for (String pic : pics) {
						urlList.add(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(pic));
					}
				} else {
					for (String pic : pics) {
						urlList.add(pic);
					}
				}
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageGrid.getLayoutParams();
				// The grid width counts at most four images plus a 5dp gap on each side of each;
				// e.g. 3 images give 3*40 + 4*5 = 140dp, and 6 images are capped at 4 for 185dp.
				int count = Math.min(urlList.size(), 4);
				int imageWidthSpace = count * DensityUtils.dpToPx(getContext(), 40);// 图片宽度
				int imageInnerSpace = (count + 1) * DensityUtils.dpToPx(getContext(), 5);// 图片之间的间距
				lp.width = imageWidthSpace + imageInnerSpace;
				mImageGrid.setVisibility(View.VISIBLE);
				mImageGrid.setImages(urlList);
			}
		}
	}

	private boolean isCollapsed() {
		// A row is collapsed when nothing is open or when a different message is the open one.
		return (sCurrentExpandMsg == null) || (!sCurrentExpandMsg.equals(mCachedGroupMsg));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tdli_above_layout:
		case R.id.tdli_message_text:
			// Only sent messages expand, and taps are ignored while any row is animating.
			if (!sIsAnimStart && mCachedGroupMsg.getSendState() == 0) {
				expandMessage();
			}
			break;
		case R.id.tdli_state_failed_view:
			// Tapping the failure icon hands the cached message to the message notifier's
			// onNewMessage.
			LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(mCachedGroupMsg);
			break;
		case R.id.tdli_consent_btn:
			if (!NetworkUtils.isNetworkAvailable()) {
				ToastUtil.showToastRes(R.string.net_problem_please_retry);
				return;
			}
			if (v.isSelected()) {
				// The consent toggle targets this message through its version, and the selected
				// state set in update chooses between unsubscribe and subscribe.
				TopicApi.unsubscribeGuild(mCachedGroupMsg.version);
			} else {
				TopicApi.subscribeGuild(mCachedGroupMsg.version);
				ConsentToast.showAnchoredToast((Activity) getContext(), v);
			}
			break;
		case R.id.tdli_reply_btn:
			// Opens the comment screen prefilled with "@nickname : " and also toggles this row's
			// bar.
			TopicCommentActivity.jumpToTopicComment((Activity) getContext(), "@" + mCachedGroupMsg.userInfo.nickname + " : ");
			expandMessage();
			break;
		default:
			break;
		}
	}

	private void expandMessage() {
		sIsAnimStart = true;
		ChatMessage oldExpandMsg = sCurrentExpandMsg;
		// Toggles this row: if it was collapsed it becomes the open message, otherwise nothing
		// stays open; e.g. with A open and B tapped, old is A and current becomes B.
		sCurrentExpandMsg = isCollapsed() ? mCachedGroupMsg : null;
		// 通知原来展开的消息执行动画
		TimedModule.sendEvent("E_GuildMsg_TDLIAnimStart", oldExpandMsg);
		startBelowAnimation();
	}

	@FwEventAnnotation(event = "E_GuildMsg_TDLIAnimStart")
	public void onAnimStart(EventCenter.EventArgs e) {
		Object[] args = EventCenter.EventArgs.argsOf(e);
		if ((args[0] != null) && mCachedGroupMsg.equals(args[0])) {
			startBelowAnimation();
		} 
	}

	private void startBelowAnimation() {
		// SlideMarginAnimation works on mBelowLayout, and the BelowAnimationListener is given this
		// row.
		Animation anim = new SlideMarginAnimation(mBelowLayout, new BelowAnimationListener(this));
		mBelowLayout.startAnimation(anim);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching any row clears the shared expanded message and the animation flag for every
		// row.
		sCurrentExpandMsg = null;
		sIsAnimStart = false;
		LogHelper.logError(this);
	}
}
