/*
 * Shows one forum topic: a header view, a pull-to-refresh list that switches between the topic's
 * replies and its gift records, a tool bar that collects gallery or camera images, and a title-bar
 * menu whose actions depend on the viewer's role. onCreate reads the topic gid and loads its group
 * info. It then builds the views, wires the listeners and binds the data sources, in that order.
 * Kvo callbacks deliver the data: onTopicListChanged fills the reply list for one page, and
 * setData fills the gift list. The eight top, marrow, announcement and activity requests all
 * report to the single mProtoHandler. onDestroy unbinds both Kvo sources and drops the list and
 * adapter.
 */
package com.duowan.gaga.ui.forum;

import android.content.Intent;
import android.os.Bundle;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.dialog.CommonActionDialog;
import com.duowan.gaga.ui.forum.view.ForumGiftPopup;
import com.duowan.gaga.ui.forum.view.ForumToolBar;
import com.duowan.gaga.ui.forum.view.ForumTopicHeaderView;
import com.duowan.gaga.ui.setting.feedback.FeedbackActivity;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChatMessage;
import unnamed.CommonActionDialogItems;
import unnamed.ForumTopicDialogClickListener;
import unnamed.ForumTopicMsgAdapter;
import unnamed.GroupDataKvo;
import unnamed.KvoPagedList;
import unnamed.ModuleCallbacks;
import unnamed.Kvo;
import unnamed.Navigator;
import unnamed.OnItemClickedListener;
import unnamed.RequestManager;
import unnamed.TopicActionCallback;
import unnamed.TopicDeleteCallback;
import unnamed.TopicDismissListener;
import unnamed.TopicFocusRunnable;
import unnamed.TopicGiftPopupListener;
import unnamed.TopicItemClickListener;
import unnamed.TopicAddRefRunnable;
import unnamed.TopicListTypeListener;
import unnamed.TopicMenuListener;
import unnamed.TopicMoreClickListener;
import unnamed.TopicPullListener;
import unnamed.TopicToolBarListener;
import unnamed.TopicUpdateCallback;
import unnamed.VirtualItemStore;
import unnamed.LogTags;

/**
 * The ROLE_ constants are bit values. Owner (1) and manager (2) OR together into
 * ROLE_MANAGER_AND_TOPIC_OWNER (3), and getRole relies on that.
 */
public class ForumTopicActivity extends GFragmentActivity {
	
	// 我的角色 访客
	private final static int ROLE_VISITOR = 0;
	// 我的角色 主贴贴主
	private final static int ROLE_TOPIC_OWNER = 1;
	// 我的角色 版务
	private final static int ROLE_MANAGER = 2;
	// 我的角色 版务兼主贴贴主
	private final static int ROLE_MANAGER_AND_TOPIC_OWNER = 3;
	// 贴子头视图
	private ForumTopicHeaderView mHeaderView;
	// 工具条
	private ForumToolBar mToolBar;
	// 标题栏
	private TitleBar mTitleBar;
	// 列表
	private PullToRefreshListView mList;
	// 贴子群帖列表适配器
	private ForumTopicMsgAdapter mCommentAdapter;
	// 礼物详细弹出框
	private ForumGiftPopup mGiftPopup;
	// 回复数据
	private List mCommentData;
	// 礼物数据
	private List mPropData;
	// 贴子gid
	private long mGid;
	// 贴吧信息对象
	private JDb.JGroupInfo mGroupInfo;
	// 礼物记录对象
	private VirtualItemStore.DonateRecordEntry mRecordInfo;
	// 有头视图
	private boolean mHasHeadView = false;
	// 照相机作业路径
	private String mPhotoPath;
	// 视频路径
	private String mVideoPath;
	// 贴图路径列表
	private ArrayList<String> mImagePathList = new ArrayList<String>();
	// 评论对话框
	private CommonActionDialog mActionDialog;
	// 顶部菜单点击事件监听
	public CommonActionDialog.ActionClickListener mDialogListener = new TopicMenuListener(this);

	// 贴吧群帖项点击事件监听
	private ForumTopicMsgAdapter.ItemClickListener mPropClickListener = new TopicItemClickListener(this);
	// 更多中的礼物项点击事件监听
	private OnItemClickedListener mForumClickListener = new TopicGiftPopupListener(this);
	// 贴子管理操作回调
	private RequestManager.RequestCallback mProtoHandler = new TopicActionCallback(this);

	/**
	 * The static methods below expose private fields and private actions to any code holding an
	 * activity reference. Each one only reads or writes a single field, or forwards to one private
	 * method.
	 */
	public static CommonActionDialog setActionDialog(ForumTopicActivity activity, CommonActionDialog mActionDialog) {
		activity.mActionDialog = mActionDialog;
		return mActionDialog;
	}

	public static ForumGiftPopup setGiftPopup(ForumTopicActivity activity, ForumGiftPopup mGiftPopup) {
		activity.mGiftPopup = mGiftPopup;
		return mGiftPopup;
	}

	/**
	 * The stored path is what PS_REQUEST_TAKEPHOTO checks for a file. It is also written out in
	 * onSaveInstanceState.
	 */
	public static String setPhotoPath(ForumTopicActivity activity, String photoPath) {
		activity.mPhotoPath = photoPath;
		return photoPath;
	}


	public static VirtualItemStore.DonateRecordEntry getRecordInfo(ForumTopicActivity activity) {
		return activity.mRecordInfo;
	}

	public static void reportComment(ForumTopicActivity activity, ChatMessage item) {
		activity.reportCommentFeedback(item);
	}

	/**
	 * value must have at least two elements, because startPropList reads value[1].
	 */
	public static void openPropList(ForumTopicActivity activity, long[] value) {
		activity.startPropList(value);
	}

	public static PullToRefreshListView getList(ForumTopicActivity activity) {
		return activity.mList;
	}

	public static String setVideoPath(ForumTopicActivity activity, String videoPath) {
		activity.mVideoPath = videoPath;
		return videoPath;
	}

	public static void deleteComment(ForumTopicActivity activity, ChatMessage item) {
		activity.deleteCommentRequest(item);
	}

	public static List getCommentActions(ForumTopicActivity activity, ChatMessage item) {
		return activity.getCommentActionList(item);
	}

	public static void showPropList(ForumTopicActivity activity) {
		activity.showProps();
	}

	public static void showTopicList(ForumTopicActivity activity) {
		activity.showTopics();
	}

	public static CommonActionDialog getActionDialog(ForumTopicActivity activity) {
		return activity.mActionDialog;
	}

	public static List getActions(ForumTopicActivity activity) {
		return activity.buildActions();
	}

	public static void makeTop(ForumTopicActivity activity) {
		activity.makeTopRequest();
	}

	public static void undoMakeTop(ForumTopicActivity activity) {
		activity.undoMakeTopRequest();
	}

	public static void makeMarrow(ForumTopicActivity activity) {
		activity.makeMarrowRequest();
	}

	public static void undoMakeMarrow(ForumTopicActivity activity) {
		activity.undoMakeMarrowRequest();
	}

	public static void makeAnnouncement(ForumTopicActivity activity) {
		activity.makeAnnouncementRequest();
	}

	public static void undoMakeAnnouncement(ForumTopicActivity activity) {
		activity.undoMakeAnnouncementRequest();
	}

	public static void makeActivity(ForumTopicActivity activity) {
		activity.makeActivityRequest();
	}

	public static void undoMakeActivity(ForumTopicActivity activity) {
		activity.undoMakeActivityRequest();
	}

	public static void reportTopic(ForumTopicActivity activity) {
		activity.reportTopicFeedback();
	}

	public static void delayShowPropList(ForumTopicActivity activity) {
		activity.showPropListDelayed();
	}

	public static void shareToGuild(ForumTopicActivity activity) {
		activity.shareTopic();
	}

	public static ForumGiftPopup getGiftPopup(ForumTopicActivity activity) {
		return activity.mGiftPopup;
	}

	public static OnItemClickedListener getForumClickListener(ForumTopicActivity activity) {
		return activity.mForumClickListener;
	}

	public static long getGid(ForumTopicActivity activity) {
		return activity.mGid;
	}

	public static ForumToolBar getToolBar(ForumTopicActivity activity) {
		return activity.mToolBar;
	}

	public static void deleteTopicAction(ForumTopicActivity activity) {
		activity.deleteTopicRequest();
	}

	/**
	 * mGid and mGroupInfo are set before initViews because setupViews and bindListeners both read
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The "forum_gid" extra carries this topic's own gid. When the extra is missing, the gid
		// falls back to 0.
		mGid = getIntent().getLongExtra("forum_gid", 0);
		mGroupInfo = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadGroupInfo(mGid, true);
		// Restores the camera output path. The activity can be recreated while the camera app is
		// in front, and the path is needed when the photo result comes back.
		if (savedInstanceState != null) {
			mPhotoPath = savedInstanceState.getString("photo_path");
		}
		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the camera path so it survives that recreation.
		outState.putString("photo_path", mPhotoPath);
	}

	private void initViews() {
		// Views come first because listeners are set on them, and loadData comes last because its
		// Kvo callbacks touch mList, mHeaderView and the adapter.
		setupViews();
		bindListeners();
		loadData();
	}

	/**
	 * 初始化控件
	 */
	private void setupViews() {
		setContentView(R.layout.activity_forum_topic);

		// 初始化工具栏
		mToolBar = (ForumToolBar) findViewById(R.id.forum_topic_toolbarr);
		mToolBar.setGid(mGid, getDialogManager());

		mTitleBar = (TitleBar) findViewById(R.id.forum_topic_titlebar);
		mList = (PullToRefreshListView) findViewById(R.id.forum_topic_list);
		mList.setOnRefreshListener(new TopicPullListener(this));
		// Pulling starts disabled. It is enabled only while the gift tab is shown, in showProps.
		mList.setMode(PullToRefreshBase.Mode.DISABLED);
		// The header is created here but not attached. onTopicListChanged adds it only when page 1
		// is shown.
		mHeaderView = new ForumTopicHeaderView(this, mGroupInfo);
		// A single adapter serves both tabs; showTopics and showProps just swap its data list.
		mCommentAdapter = new ForumTopicMsgAdapter(this, mPropClickListener);
		mList.setAdapter(mCommentAdapter);
	}

	/**
	 * 显示内容标签
	 */
	private void showTopics() {
		// Replies tab: no pulling, header arrow at position 0, and the adapter shows mCommentData.
		mList.setMode(PullToRefreshBase.Mode.DISABLED);
		mHeaderView.setArrowPosition(0);
		mCommentAdapter.setDatas(mCommentData);
	}

	/**
	 * 显示道具标签
	 */
	private void showProps() {
		// Gifts tab: pulling from the end is allowed, header arrow at position 1, and the adapter
		// shows mPropData.
		mList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mHeaderView.setArrowPosition(1);
		mCommentAdapter.setDatas(mPropData);
	}

	/**
	 * 绑定点击事件
	 */
	private void bindListeners() {
		mHeaderView.setListener(new TopicListTypeListener(this));

		mToolBar.setOnTakePhotoListener(new TopicToolBarListener(this));
		mTitleBar.setRightBtnClickListener(new TopicMoreClickListener(this));
		// Needs mGroupInfo to be non-null, because the title comes straight from its name.
		mTitleBar.setTitle(mGroupInfo.name);

	}

	private List<CommonActionDialog.ActionItem> buildActions() {
		List<CommonActionDialog.ActionItem> actions = null;
		// getRole only returns values 0 to 3, so one of these cases always matches and the result
		// is not null.
		switch (getRole()) {
		// 游客
		case ROLE_VISITOR:
			actions = Arrays.asList(CommonActionDialogItems.guestActions);
			break;

		// 贴主
		case ROLE_TOPIC_OWNER:
			actions = Arrays.asList(CommonActionDialogItems.ownerActions);
			break;

		// 版务或斑竹
		case ROLE_MANAGER:
			actions = buildTopicActions(false);
			break;

		// 版务 且是贴主
		case ROLE_MANAGER_AND_TOPIC_OWNER:
			actions = buildTopicActions(true);
			break;

		}

		return actions;
	}

	/**
	 * 获取回复举报相关的action
	 * 
	 * @param item 被操作的回复
	 */
	private List<CommonActionDialog.ActionItem> getCommentActionList(ChatMessage item) {
		List<CommonActionDialog.ActionItem> actions = null;
		switch (getRole()) {
		case ROLE_VISITOR:
		case ROLE_TOPIC_OWNER:
			// The list is copied into an ArrayList, but the ActionItem objects in it are the ones
			// held by CommonActionDialogItems.
			actions = new ArrayList<CommonActionDialog.ActionItem>(Arrays.asList(CommonActionDialogItems.replyReportActions));
			break;
		case ROLE_MANAGER:
		case ROLE_MANAGER_AND_TOPIC_OWNER:
			actions = new ArrayList<CommonActionDialog.ActionItem>(Arrays.asList(CommonActionDialogItems.replyDeleteReportActions));
			break;

		}

		if (actions != null) {
			for (CommonActionDialog.ActionItem action : actions) {
				// Attaches the reply to every item's data. Since the items are shared, each call
				// replaces the reply left by the previous call.
				action.data = item;
			}
		}
		return actions;
	}

	/**
	 * 获取当前用户角色
	 */
	private int getRole() {
		// Ownership sets bit 1 when the login uid equals ownerid. Membership in the parent group
		// with roler of at least 40 sets bit 2. For example, an owner who also has roler 50 gets 1
		// | 2 = 3.
		int flag = 0;
		flag |= Ln.getLoginUid() == mGroupInfo.ownerid ? ROLE_TOPIC_OWNER : ROLE_VISITOR;

		// Only members of the parent group (parentgid) are scanned. The first match for the login
		// uid ends the loop.
		int role = ROLE_VISITOR;
		// 成员等级不低于40视为版务
		for (JDb.JGroupMember member : LogTags.guildMemberTag
			.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupData(mGroupInfo.parentgid).mMemberList) {
			if (member.uid == Ln.getLoginUid() && member.roler >= 40) {
				role = ROLE_MANAGER;
				break;
			}
		}

		flag |= role;
		return flag;
	}

	/**
	 * 构造管理员的操作
	 * 
	 * @param hasEdit 是否包含编辑操作
	 */
	private List<CommonActionDialog.ActionItem> buildTopicActions(boolean hasEdit) {

		// Item ids run from 1 to 9. For example, with hasEdit true, sortorder 0 and flags 0, the
		// list is ids 1, 2, 4, 6 and 8, followed by the owner delete items.
		List<CommonActionDialog.ActionItem> actions = new ArrayList<CommonActionDialog.ActionItem>();

		// 编辑
		if (hasEdit) {
			actions.add(new CommonActionDialog.ActionItem(1, R.string.edit_topic));
		}

		// 置顶
		if (mGroupInfo.sortorder == 0) {
			// An unsorted topic offers make-top. A sorted topic offers undo-top, except when flags
			// is exactly 4.
			actions.add(new CommonActionDialog.ActionItem(2, R.string.make_top));
		} else if (mGroupInfo.flags != 4) {
			actions.add(new CommonActionDialog.ActionItem(3, R.string.undo_make_top));
		}

		// 处理加精 公告 – 活动
		switch (mGroupInfo.flags) {
		// 取消加精
		case 2:
			// flags is compared by exact value, so only 2, 4 and 8 offer an undo item; any other
			// value, including 0 or combined bits, falls to default.
			actions.add(new CommonActionDialog.ActionItem(9,
				R.string.forum_undo_make_marrow));
			break;

		// 取消公告
		case 4:
			actions.add(new CommonActionDialog.ActionItem(5,
				R.string.forum_undo_make_announcement));
			break;

		// 取消活动
		case 8:
			actions.add(new CommonActionDialog.ActionItem(7,
				R.string.forum_undo_make_activity));
			break;

		// 可使用的操作(公告　活动　加精)
		default:
			// In the default case all three "make" items are offered together.
			actions.add(new CommonActionDialog.ActionItem(4,
				R.string.forum_make_announcement));
			actions.add(new CommonActionDialog.ActionItem(6,
				R.string.forum_make_activity));
			actions.add(new CommonActionDialog.ActionItem(8,
				R.string.forum_make_marrow));
			break;
		}

		// The delete items always come last, whatever the flags are.
		actions.addAll(Arrays.asList(CommonActionDialogItems.ownerDeleteActions));

		return actions;
	}

	@Override
	public void onGFragmentActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker or camera leaves the current images untouched.
		if (resultCode == RESULT_CANCELED) {
			return;
		}

		switch (ActivityRequestCode.fromCode(requestCode)) {
		// 选取相片
		case PS_REQUEST_GALLERY:
			if (data != null) {
				Bundle b = data.getExtras();
				// The gallery result replaces the whole image list instead of appending to it,
				// then the tool bar shows the new list.
				String[] paths = b.getStringArray("selected_images");

				mImagePathList.clear();
				mImagePathList.addAll(Arrays.asList(paths));
				mToolBar.showImages(mImagePathList);
			}

			break;

		// 拍照返回
		case PS_REQUEST_TAKEPHOTO:
			// Only a path set before the camera was launched, whose file now exists, is added as a
			// single image.
			if (null != mPhotoPath && new File(mPhotoPath).exists()) {
				mToolBar.addImage(mPhotoPath);
			}

			break;

		default:
			break;

		}
	}

	/**
	 * 打开道具列表
	 * 
	 * @param value 第二项为消息版本id
	 */
	private void startPropList(long[] value) {
		Intent intent = new Intent(ForumTopicActivity.this, ForumPropListActivity.class);
		long gid = mGid;
		intent.putExtra("guild_id", gid);
		// The revision id comes from value[1].
		intent.putExtra("msg_revision_id", value[1]);
		// NEW_TASK is added to the intent before it is started.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 延迟显示回复文本
	 * 
	 * @param item 被回复的消息
	 */
	public void showReplyText(ChatMessage item) {
		// The reply runnable is posted to the main thread with a 300 ms delay.
		Ln.runOnMainThreadDelayed(new TopicAddRefRunnable(this, item), 300);
	}

	/**
	 * 删除贴子
	 */
	public void deleteTopic() {
		// Nothing is deleted here. A confirm dialog is shown with ForumTopicDialogClickListener
		// and TopicDismissListener attached.
		getDialogManager().showConfirmDialog(R.string.delete, R.string.delete_sure, R.string.confirm, R.string.cancel,
			new ForumTopicDialogClickListener(this), new TopicDismissListener(this) );
	}

	private void deleteTopicRequest() {
		// The progress dialog is shown first, then fetchGroupById is called with the parent gid
		// and the topic gid, and the result goes to TopicDeleteCallback.
		getDialogManager().showProgressDialog(R.string.deleting, null);
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).fetchGroupById(mGroupInfo.parentgid, mGid, new TopicDeleteCallback(this)); 
	}

	public void editTopic() {

		// 打开编辑界面
		Bundle bundle = new Bundle();
		// Here "forum_gid" holds the parent forum's gid, unlike the extra this activity reads,
		// where the same key holds the topic gid.
		bundle.putLong("forum_gid", mGroupInfo.parentgid);
		bundle.putLong("topic_gid", mGid);
		Navigator.startActivity(this, ForumPostTopicActivity.class, bundle);
	}

	/**
	 * 举报贴子
	 */
	private void reportTopicFeedback() {
		Bundle b = new Bundle();
		// Feedback type 1 is used both for the topic report and the reply report.
		b.putInt("feed_back_type", 1);
		b.putString("feed_back_data", String.valueOf(mGid));
		Navigator.startActivity(this, FeedbackActivity.class, b);
	}

	/**
	 * 举报回复
	 */
	private void reportCommentFeedback(ChatMessage item) {
		Bundle b = new Bundle();
		b.putInt("feed_back_type", 1);
		// The reply is identified by topic gid and message version separated by a space; gid 1001
		// and version 7 give "1001 7".
		b.putString("feed_back_data", String.valueOf(mGid) + " " + String.valueOf(item.version));
		Navigator.startActivity(this, FeedbackActivity.class, b);
	}

	/**
	 * 删除回复
	 * 
	 * @param item 被删除的回复
	 */
	private void deleteCommentRequest(ChatMessage item) {
		// The deletion result goes to TopicUpdateCallback, not to mProtoHandler.
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).destroyMessage(mGid, item, new TopicUpdateCallback(this));
	}

	/**
	 * 分享贴子
	 */
	private void shareTopic() {
		Bundle bundle = new Bundle();
		bundle.putLong("forum_gid", mGid);
		// Passes the topic's own gid under "forum_gid".
		Navigator.startActivity(this, ForumShareToGuildActivity.class, bundle);

	}

	/**
	 * 请求置顶
	 */
	private void makeTopRequest() {
		// Each of the eight make/undo requests below has the same shape: show the "doing" progress
		// dialog, then call one GroupCallbacks method with mGid and the shared mProtoHandler.
		getDialogManager().showProgressDialog(R.string.doing);
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadGroupsSorted(mGid, mProtoHandler);
	}

	/**
	 * 取消置顶
	 */
	private void undoMakeTopRequest() {
		getDialogManager().showProgressDialog(R.string.doing);
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadGroupsByOrder(mGid, mProtoHandler);
	}

	/**
	 * 加精
	 */
	private void makeMarrowRequest() {
		getDialogManager().showProgressDialog(R.string.doing);
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadStickyTopics(mGid, mProtoHandler);
	}

	/**
	 * 请求取消加精
	 */
	private void undoMakeMarrowRequest() {
		getDialogManager().showProgressDialog(R.string.doing);
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadNormalTopics(mGid, mProtoHandler);
	}

	/**
	 * 公告请求
	 */
	private void makeAnnouncementRequest() {
		getDialogManager().showProgressDialog(R.string.doing);
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadPinnedGroups(mGid, mProtoHandler);
	}

	/**
	 * 请求取消公告
	 */
	private void undoMakeAnnouncementRequest() {
		getDialogManager().showProgressDialog(R.string.doing);
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadOpenGroups(mGid, mProtoHandler);
	}

	/**
	 * 请求是贴子在活动　
	 */
	private void makeActivityRequest() {
		getDialogManager().showProgressDialog(R.string.doing);
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadHotTopics(mGid, mProtoHandler);
	}

	/**
	 * 请求取消贴子活动
	 */
	private void undoMakeActivityRequest() {
		getDialogManager().showProgressDialog(R.string.doing);
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class)
			.reloadTopics(mGid, mProtoHandler);
	}

	/**
	 * 延迟300毫秒后执行
	 */
	private void showPropListDelayed() {
		// TopicFocusRunnable is posted to the main thread with a 300 ms delay.
		Ln.runOnMainThreadDelayed(new TopicFocusRunnable(this), 300);
	}

	/** 加载数据 */
	private void loadData() {
		// 头视图绑定数据
		mHeaderView.bindData();

		// 获取送礼物的状态对象
		mRecordInfo = LogTags.propTag
			.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).getRecordEntry(mGid, 0);
		// Binding makes changes to this entry's "allRecords" reach setData. unloadData unbinds the
		// same mRecordInfo.
		Kvo.bind(mRecordInfo, this);

		// Counts this visit to the topic without a callback; the new hit count arrives through
		// bound Kvo data.
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).hitTopic(mGid, null);

		// 加载贴子列表
		GroupDataKvo.GroupChatKvo mChatInfo = GroupDataKvo.GroupChatKvo.cacheMeta.acquire(mGid, true).getAs(GroupDataKvo.GroupChatKvo.class);
		// The chat object is kept only in a local variable. unloadData finds it again through
		// cacheMeta by mGid when it unbinds.
		Kvo.bind(mChatInfo, this);
		// No callback is passed. The page loaded is the cached currentPageIndex, and its messages
		// arrive through onTopicListChanged.
		LogTags.forumTag
			.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadTopicPageNoCache(mGid, mChatInfo.currentPageIndex, null);

	}

	/** 停止加载数据 */
	private void unloadData() {
		mHeaderView.unbindData();

		// The chat object is acquired again by mGid to unbind it, because loadData did not keep a
		// reference.
		Kvo.unbind(GroupDataKvo.GroupChatKvo.cacheMeta.acquire(mGid, true).getAs(GroupDataKvo.GroupChatKvo.class), this);
		Kvo.unbind(mRecordInfo, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding happens before the list and adapter are cleared, so the Kvo callbacks, which
		// use both, stop first.
		unloadData();

		if (mList != null) {
			mList.setAdapter(null);
			mList = null;
		}

		if (mCommentAdapter != null) {
			mCommentAdapter.setDatas(null);
			mCommentAdapter = null;
		}

		mCommentData = null;
		mPropData = null;
	}

	/** 发贴子列表发生了改变 */
	@KvoAnnotation(name = "messages", targetClass = GroupDataKvo.GroupChatKvo.class, mainThread = true)
	public void onTopicListChanged(final Kvo.KvoEvent data) {
		GroupDataKvo.GroupChatKvo chatInfo = GroupDataKvo.GroupChatKvo.class.cast(data.source);

		// A "Page" value in the event extras takes priority over currentPageIndex. It is unboxed
		// in the comparison below.
		Integer tab = chatInfo.currentPageIndex;
		if (data.extras != null && data.extras.get("Page") != null) {
			tab = Integer.class.cast(data.extras.get("Page"));
		}
		if (tab == 1) {
			// mHasHeadView keeps the header from being added twice on repeated page-1 events. On
			// any other page the header is removed.
			if (!mHasHeadView) {
				mList.getRefreshableView().addHeaderView(mHeaderView);
			}
			mHasHeadView = true;
		} else {
			mList.getRefreshableView().removeHeaderView(mHeaderView);
			mHasHeadView = false;
		}

		List<ChatMessage> tmp = chatInfo.messages.get(tab);
		// 添加至数据集合中
		if (mCommentData == null) {
			mCommentData = new ArrayList<ChatMessage>();
		}

		// The same list is cleared and refilled with only the messages not marked deleted. For
		// example, a page of 3 with 1 deleted shows 2 rows.
		mCommentData.clear();
		if (tmp != null) {
			for (ChatMessage item : tmp) {
				if (!item.cacheApp.deleted) {
					mCommentData.add(item);
				}
			}
		}

		// Every reply update switches the list back to the replies tab and scrolls to the top.
		showTopics();
		mList.getRefreshableView().smoothScrollToPosition(0);
	}

	@KvoAnnotation(name = "allRecords", targetClass = VirtualItemStore.DonateRecordEntry.class, mainThread = true)
	public void setData(final Kvo.KvoEvent data) {
		// A null newValue is ignored. Any non-null update switches the list to the gifts tab, even
		// when the replies tab was showing.
		if (data.newValue != null) {
			mPropData = KvoPagedList.class.cast(data.newValue);
			showProps();
		}
	}

}
