/*
 * Shows the profile of a user who is applying to join a group and lets the viewer approve or
 * reject the application. onCreate posts a load task to the main thread with the saved state or
 * intent extras. The static accessors let that task and the button listeners set mNotice, build
 * the view, attach the buttons, load user details and send the decision. mNotice must be set
 * before initView, loadUserInfo or handleResult, since each reads the GroupManagerMsg it carries.
 * loadUserInfo binds the applicant's user info, group list and game data, and their Kvo changes
 * then refresh the header and both icon rows.
 */
package com.duowan.gaga.ui.message;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.view.AsyncBlurImageView;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import java.util.List;

import protocol.GroupApplyResult;
import protocol.GroupManagerMsg;
import protocol.SexType;
import protocol.UserInfo;

import unnamed.DensityUtils;
import unnamed.GameModuleData;
import unnamed.GroupListModel;
import unnamed.GuildDisposeApproveListener;
import unnamed.GuildDisposeLoadTask;
import unnamed.GuildDisposeRejectListener;
import unnamed.GuildDisposeRemoveTask;
import unnamed.GuildDisposeRespondListener;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.NetworkUtils;
import unnamed.ToastUtil;

public class GuildDisposeActivity extends GFragmentActivity {
	/**
	 * Side length in dp of each icon in the game and group rows.
	 */
	public static final int KGAME_ICON_SIZE = 39;

	private Button mPassedBtn;
	private Button mRejectBtn;
	private TextView mNick;
	private TextView mSignature;
	private TextView mApplyMessage;
	private ThumbnailView mPortrait;
	private AsyncBlurImageView mTopImage;

	private LinearLayout mMainPlayGamesGallery;
	private LinearLayout mUserGuildGallery;

	private JDb.JMessageCenterNotice mNotice;

	// Static accessors used by the load task and the button listeners.
	public static JDb.JMessageCenterNotice getNotice(GuildDisposeActivity activity) {
		return activity.mNotice;
	}

	public static JDb.JMessageCenterNotice setNotice(GuildDisposeActivity activity, JDb.JMessageCenterNotice notice) {
		activity.mNotice = notice;
		return notice;
	}

	public static void handleResult(GuildDisposeActivity activity, GroupApplyResult result) {
		activity.handleResult(result);
	}

	public static void initView(GuildDisposeActivity activity) {
		activity.initView();
	}

	public static void bindButtons(GuildDisposeActivity activity) {
		activity.bindButtons();
	}

	public static void loadUserInfo(GuildDisposeActivity activity) {
		activity.loadUserInfo();
	}

	public static Button getPassedBtn(GuildDisposeActivity activity) {
		return activity.mPassedBtn;
	}

	public static Button getRejectBtn(GuildDisposeActivity activity) {
		return activity.mRejectBtn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null)
			savedInstanceState = getIntent().getExtras();
		loadData(savedInstanceState);

	}

	private void loadData(Bundle bundle) {
		Ln.postOnThread(Ln.RunnbaleThread.MainThread, new GuildDisposeLoadTask(this, bundle));
	}

	private void initView() {
		setContentView(R.layout.activity_guild_dispose);

		mPassedBtn = (Button) findViewById(R.id.agd_passed_btn);
		mRejectBtn = (Button) findViewById(R.id.agd_reject_btn);

		mNick = (TextView) findViewById(R.id.agd_nick);
		mSignature = (TextView) findViewById(R.id.agd_signature);
		mApplyMessage = (TextView) findViewById(R.id.agd_apply_message);

		mPortrait = (ThumbnailView) findViewById(R.id.agd_portrait);
		mTopImage = (AsyncBlurImageView) findViewById(R.id.agd_top_image);

		mMainPlayGamesGallery = (LinearLayout) findViewById(R.id.agd_main_play_games);

		mUserGuildGallery = (LinearLayout) findViewById(R.id.agd_user_guild);

		// The header is first drawn from the applicant data carried in the notice; the user info
		// bound in loadUserInfo can overwrite it later.
		GroupManagerMsg msg = mNotice.messageOf(GroupManagerMsg.class);
		UserInfo user = msg.user;

		mNick.setText(user.nick);
		// Only female gets the female badge; any other sex value shows the male one.
		mNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.sex == SexType.SexType_Female ? R.drawable.icon_female
				: R.drawable.icon_male, 0);
		mSignature.setText(user.signature);
		mApplyMessage.setText(msg.remark);

		// Here only male gets the male placeholder, so any other sex value gets the female one.
		if (user.sex == SexType.SexType_Male) {
			mPortrait.setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
		} else {
			mPortrait.setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
		}
		mTopImage.setImageURI(user.logourl);
		mPortrait.setImageURI(user.logourl);

	}

	private void bindButtons() {
		mPassedBtn.setOnClickListener(new GuildDisposeApproveListener(this));
		mRejectBtn.setOnClickListener(new GuildDisposeRejectListener((this)));
	}

	/**
	 * Binds to the applicant's uid in the user, chat and game modules so their updates reach the
	 * Kvo handlers below, then passes the message to a removal task on the working thread.
	 */
	private void loadUserInfo() {
		GroupManagerMsg msg = mNotice.messageOf(GroupManagerMsg.class);
		long uid = msg.user.uid;
		Kvo.bind(LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(uid, true), this);

		Kvo.bind(LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class).getGroupList(msg.user.uid), this);
		Kvo.bind(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getUserGameData(msg.user.uid), this);

		Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new GuildDisposeRemoveTask(this, msg));
	}

	@KvoAnnotation(name = "Groups", targetClass = GroupListModel.class, mainThread = true)
	public void setUserGuild(Kvo.KvoEvent event) {
		// The row is rebuilt from scratch on every change, and null groups are skipped.
		mUserGuildGallery.removeAllViews();
		List<JDb.JGroupInfo> groupInfos = (List<JDb.JGroupInfo>) event.newValue;
		for (JDb.JGroupInfo jGroupInfo : groupInfos) {
			if (jGroupInfo != null) {
				AsyncImageView gameIcon = createGuildIcon(jGroupInfo.logourl, KGAME_ICON_SIZE, 10);
				mUserGuildGallery.addView(gameIcon);
			}
		}

	}

	@KvoAnnotation(name = "games", targetClass = GameModuleData.GameListData.class, mainThread = true)
	public void setGames(Kvo.KvoEvent event) {
		mMainPlayGamesGallery.removeAllViews();
		List<JDb.JGameInfo> gameInfos = (List<JDb.JGameInfo>) event.newValue;

		// Null games are skipped, so the row can hold fewer icons than the list has entries.
		for (JDb.JGameInfo jGameInfo : gameInfos) {
			if (jGameInfo == null)
				continue;
			AsyncImageView gameIcon = createGuildIcon(jGameInfo.icon, KGAME_ICON_SIZE, 10);
			mMainPlayGamesGallery.addView(gameIcon);
		}
	}

	/**
	 * Builds a square icon of size dp with a left margin of paddingLeft dp, centred vertically and
	 * slightly rounded, showing the default guild logo until the image at url loads.
	 */
	private AsyncImageView createGuildIcon(String url, int size, int paddingLeft) {
		AsyncImageView gameIcon = new AsyncImageView(this);
		int size_ = DensityUtils.dpToPx(this, size);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size_, size_);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.leftMargin = DensityUtils.dpToPx(this, paddingLeft);
		gameIcon.setLayoutParams(params);
		gameIcon.setRoundImageParams(true, 0.1f);
		gameIcon.setTempImages(R.drawable.icon_default_guild_logo_rectangle, R.drawable.icon_default_guild_logo_rectangle);
		gameIcon.setImageURI(url);
		return gameIcon;
	}

	@KvoAnnotation(name = "nickname", targetClass = JDb.JUserInfo.class, mainThread = true)
	public void setUserNickName(Kvo.KvoEvent event) {
		String nick = (String) event.newValue;
		mNick.setText(nick);
	}

	@KvoAnnotation(name = "signature", targetClass = JDb.JUserInfo.class, mainThread = true)
	public void setUserSignature(Kvo.KvoEvent event) {
		String signature = (String) event.newValue;
		mSignature.setText(signature);
	}

	@KvoAnnotation(name = "logourl", targetClass = JDb.JUserInfo.class, mainThread = true)
	public void setUserlogo(Kvo.KvoEvent event) {
		String url = (String) event.newValue;
		mPortrait.setImageURI(url);
		mTopImage.setImageURI(url);
	}

	@KvoAnnotation(name = "sex", targetClass = JDb.JUserInfo.class, mainThread = true)
	public void setSex(Kvo.KvoEvent event) {
		// The new value is an Integer code turned into a SexType. As in initView, only female gets
		// the female badge.
		SexType sexType = SexType.valueOf((Integer) event.newValue);
		mNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, sexType == SexType.SexType_Female ? R.drawable.icon_female
				: R.drawable.icon_male, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The user, group and game bindings are undone here, and this uses mNotice before clearing
		// it.
		GroupManagerMsg msg = mNotice.messageOf(GroupManagerMsg.class);
		Kvo.unbind(LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(msg.user.uid, true), this);
		Kvo.unbind(LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class).getGroupList(msg.user.uid), this);
		Kvo.unbind(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getUserGameData(msg.user.uid), this);

		mNotice = null;

		// The null checks cover a screen destroyed before initView found these views.
		if (mMainPlayGamesGallery != null) {
			mMainPlayGamesGallery.removeAllViews();
			mMainPlayGamesGallery = null;
		}

		if (mUserGuildGallery != null) {
			mUserGuildGallery.removeAllViews();
			mUserGuildGallery = null;
		}
	}

	/**
	 * Stops with a toast when offline; otherwise it shows a progress dialog and sends the decision
	 * with the group id, the message and a listener for the reply. The group id is the fourth
	 * "/"-separated part of the notice's xkey: for "a/b/c/42" the split gives [a, b, c, 42] and
	 * the id 42. Fewer than four parts, or a non-numeric fourth part, throws.
	 */
	private void handleResult(GroupApplyResult result) {
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtil.showToastRes(R.string.net_problem_please_retry);
			return;
		}
		getDialogManager().showCancelableProgressDialog(R.string.handling_pelase_wait, null, false);
		GroupManagerMsg msg = mNotice.messageOf(GroupManagerMsg.class);
		LogTags.guildManagerTag.getHandlerAs(ModuleCallbacks.GroupApplyCallbacks.class).disposeGroupApply(
				Long.valueOf(mNotice.xkey.split("/")[3]), msg, result, new GuildDisposeRespondListener(this));
	}

}
