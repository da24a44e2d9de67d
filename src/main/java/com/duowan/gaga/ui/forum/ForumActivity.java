/*
 * Shows one forum (group) screen. It reads the group id from the intent, builds a pull-to-refresh
 * topic list with a header and a load-next footer, and posts the rest of the setup through
 * Ln.runOnMainThread. loadContent then binds the buttons and the group's topic and member data
 * objects, and requests the first page. Each topic update reaches onTopicListChanged, which swaps
 * the adapter data and shows a load-previous button in the header when the page index is above
 * zero. setLoading disables the refresh and page buttons while a request is outstanding, and
 * refreshTopics also spins the refresh icon until stopRotateAnim lets the spin run out.
 */
package com.duowan.gaga.ui.forum;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.dialog.UserLevelLimitedDialog;
import com.duowan.gaga.ui.forum.view.ForumGiftPopup;
import com.duowan.gaga.ui.forum.view.ForumListView;
import com.duowan.gaga.ui.forum.view.ForumLoadPageButton;
import com.duowan.gaga.ui.forum.view.ForumMainHeader;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.Navigator;
import unnamed.ForumClickListener;
import unnamed.ForumGroupClickListener;
import unnamed.ForumInitTask;
import unnamed.ForumListAdapter;
import unnamed.ForumListScrollListener;
import unnamed.ForumLoadPageListener;
import unnamed.ForumPopupMenuListener;
import unnamed.ForumRefreshListener;
import unnamed.ForumTouchListener;
import unnamed.GroupMemberList;
import unnamed.GroupDataKvo;
import unnamed.GroupSearchResponseListener;
import unnamed.Kvo;
import unnamed.ListenerRegistry;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.OnItemClickedListener;
import unnamed.Preconditions;
import unnamed.RequestManager;
import unnamed.ScreenUtils;

public class ForumActivity extends GFragmentActivity {
    /**
     * Request codes for loadPage. Any other value only puts the screen into the loading state and
     * sends no request.
     */
    private static final int FIRST_PAGE = 0;
    private static final int PREVIOUS_PAGE = 1;
    private static final int NEXT_PAGE = 2;

    private static final long RESET_LOAD_BUTTON_DELAY_DURATION = 800; // 0.8 s
    /**
     * Time in milliseconds for one full 0 to 360 degree turn of the refresh icon. startRotateAnim
     * repeats this turn until it is stopped.
     */
    private static final long ROTATE_DURATION = 500;

    /**
     * Read from the "forum_gid" extra. It is 0 when the extra is missing.
     */
    private long mGid;
    private FrameLayout mRoot;
    private RelativeLayout mTitleBar;
    /**
     * One layer of the title bar's background. initViews sets its alpha to 0, so it starts fully
     * transparent.
     */
    private Drawable mTitleBg;
    private ImageView mRefresh;
    private AsyncImageView mCover;
    private ForumListView mListView;
    private ForumListAdapter mListAdapter;
    private ForumMainHeader mHeader;
    private ForumLoadPageButton mLoadNextButton;
    private ForumLoadPageButton mLoadPrevButton;
    private ForumGiftPopup mGiftPopup;

    /**
     * Created on the first startRotateAnim call and reused after that. It stays null until then.
     */
    private RotateAnimation mRotateAnim;
    /**
     * Created lazily in bindBinder, and only when mInfo is non-null. It can therefore be null in
     * unbindBinder.
     */
    private ListenerRegistry mBinder;
    /**
     * Can be null when the group lookup finds nothing. Every use in this class checks for that
     * first.
     */
    private JDb.JGroupInfo mInfo;

    /**
     * These listener objects are built during field initialization and each is given this
     * activity.
     */
    private View.OnClickListener mBtnClickListener = new ForumClickListener(this);
    private OnItemClickedListener mForumClickListener = new ForumPopupMenuListener(this);
    private ForumListView.ListViewListener mListScrollListener = new ForumListScrollListener(this);
    private ForumListAdapter.ItemClickListener mGiftIconClickListener = new ForumGroupClickListener(this);
    private RequestManager.RequestCallback mSyncTopicProtoHandler = new GroupSearchResponseListener(this);
    private ForumLoadPageButton.ClickListener mLoadBtnListener = new ForumLoadPageListener(this);

    /**
     * Stays true from startRotateAnim until stopRotateAnim. While it is true, refreshTopics sends
     * no new request.
     */
    private boolean mAnimStarted = false;

    /**
     * The static call and get methods take the activity as an argument, so code outside the class
     * can reach private methods and fields.
     */
    public static void callLoadContent(ForumActivity activity) {
        activity.loadContent();
    }

    public static void callLoadPage(ForumActivity activity, int what) {
        activity.loadPage(what);
    }

    public static void callSetLoading(ForumActivity activity, boolean loading) {
        activity.setLoading(loading);
    }

    public static void callOpenPropList(ForumActivity activity, long[] guildId) {
        activity.openPropList(guildId);
    }

    public static void callPostTopic(ForumActivity activity) {
        activity.postTopic();
    }

    public static void callRefreshTopics(ForumActivity activity) {
        activity.refreshTopics();
    }

    public static ForumGiftPopup getGiftPopup(ForumActivity activity) {
        return activity.mGiftPopup;
    }

    public static AsyncImageView getCover(ForumActivity activity) {
        return activity.mCover;
    }

    public static ForumMainHeader getHeader(ForumActivity activity) {
        return activity.mHeader;
    }

    public static ForumListView getListView(ForumActivity activity) {
        return activity.mListView;
    }

    public static Drawable getTitleBg(ForumActivity activity) {
        return activity.mTitleBg;
    }

    public static ForumLoadPageButton getLoadNextButton(ForumActivity activity) {
        return activity.mLoadNextButton;
    }

    public static void callStopRotateAnim(ForumActivity activity) {
        activity.stopRotateAnim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_main);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unbinding the registry stops further topic and member updates from reaching this activity.
     * mHeader is used without a null check, so initViews must have run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindBinder();
        mHeader.unbindData();
        if (mListView != null) {
            mListView.setAdapter(null);
            mListView = null;
        }

        if (mListAdapter != null) {
            mListAdapter.setDatas(null);
            mListAdapter = null;
        }
    }

    private void initData() {
        mGid = getIntent().getLongExtra("forum_gid", 0);
        // mInfo may be null; initViews then shows no cover and bindBinder skips registration.
        mInfo = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getGroupInfo(mGid);
        initViews();
        // mRefresh is assigned only in bindButtons, which loadContent calls. setLoading
        // dereferences mRefresh, so no page load may run before loadContent.
        Ln.runOnMainThread(new ForumInitTask(this));
    }

    private void initViews() {
        mRoot = (FrameLayout) findViewById(R.id.forum_main_root);
        mTitleBar = (RelativeLayout) findViewById(R.id.forum_main_title_bar);
        // The cast assumes the title bar background is a LayerDrawable that contains the
        // forum_main_title_bar_bg layer.
        mTitleBg = ((LayerDrawable) mTitleBar.getBackground())
                .findDrawableByLayerId(R.id.forum_main_title_bar_bg);
        mTitleBg.setAlpha(0);

        mHeader = new ForumMainHeader(this, mInfo);
        mLoadNextButton = new ForumLoadPageButton(this, mLoadBtnListener, true);
        mListView = new ForumListView(this, mListScrollListener);

        // Add header and footer.
        mListView.getRefreshableView().addHeaderView(mHeader);
        mListView.getRefreshableView().addFooterView(mLoadNextButton);

        mListAdapter = new ForumListAdapter(this, mGiftIconClickListener);
        mListView.setAdapter(mListAdapter);

        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Index 1 inserts the list as the root FrameLayout's second child. It therefore draws
        // above child 0 and below any later children.
        mRoot.addView(mListView, 1, param);

        layoutRefreshButton();

        mCover = (AsyncImageView) findViewById(R.id.forum_main_cover);
        if (mInfo != null) {
            mCover.setImageURI(mInfo.logourl);
        }
    }

    /**
     * Buttons are bound before loadPage because loadPage calls setLoading, which touches mRefresh.
     */
    private void loadContent() {
        bindButtons();
        bindBinder();

        loadPage(FIRST_PAGE);
    }

    @SuppressWarnings("deprecation")
    private void bindButtons() {
        mRefresh = (ImageView) findViewById(R.id.forum_main_fresh_button_view);
        mRefresh.setOnClickListener(mBtnClickListener);

        ImageView back = (ImageView) findViewById(R.id.forum_main_title_bar_left_btn);
        back.setOnClickListener(mBtnClickListener);

        ImageView option = (ImageView) findViewById(R.id.forum_main_title_bar_right_btn);
        option.setOnClickListener(mBtnClickListener);

        mTitleBar.setOnTouchListener(new ForumTouchListener(this));
    }

    /**
     * Registers the group's topic cache under "forum" and its member list under "groupMember".
     * When mInfo is null nothing is registered. A second call reuses the existing registry instead
     * of creating another.
     */
    private void bindBinder() {
        if (mInfo != null) {
            if (mBinder == null) {
                mBinder = new ListenerRegistry(this);
            }

            // Register group topic list listener.
            GroupDataKvo.GroupTopicCache topics = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getTopicCache(mGid);
            mBinder.setListener("forum", topics);

            // Register group member list listener.
            GroupMemberList members = LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupData(mGid);
            mBinder.setListener("groupMember", members);
        }
    }

    private void unbindBinder() {
        if (mBinder != null) {
            mBinder.clearListeners();
        }
    }

    @KvoAnnotation(name = "allTopic", targetClass = GroupDataKvo.GroupTopicCache.class, mainThread = true)
    public void onTopicListChanged(Kvo.KvoEvent event) {
        // Example: with pageIndex 2, the load-previous button is created if needed and made
        // visible, and the adapter receives allTopic.get(2). With pageIndex 0, an existing
        // previous button is hidden.
        GroupDataKvo.GroupTopicCache cache = GroupDataKvo.GroupTopicCache.class.cast(event.source);
        int index = cache.pageIndex;
        if (index > 0) {
            addPrevButton();
            mLoadPrevButton.setVisibility(View.VISIBLE);
        } else if (mLoadPrevButton != null) {
            mLoadPrevButton.setVisibility(View.GONE);
        }

        // This only resets the next button's label. It does not call setLoading(false), so
        // clickability is not restored here.
        mLoadNextButton.setTextNext();
        mListAdapter.setDatas(cache.allTopic.get(index));
    }

    @KvoAnnotation(name = "mMemberList", targetClass = GroupMemberList.class, mainThread = true)
    public void onGroupMemberChanged(Kvo.KvoEvent event) {
    }

    /**
     * The loading state is set before the request so the buttons are disabled while it is
     * outstanding. All three requests share mSyncTopicProtoHandler.
     */
    private void loadPage(int what) {
        setLoading(true);

        switch (what) {
            case NEXT_PAGE:
                LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadNextPage(mGid, mSyncTopicProtoHandler);
                break;

            case PREVIOUS_PAGE:
                LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadPrevPage(mGid, mSyncTopicProtoHandler);
                break;

            case FIRST_PAGE:
                LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadAllTopics(mGid, mSyncTopicProtoHandler);
                break;

            default:
                break;
        }
    }

    /**
     * The previous-page button is created lazily, so it is updated only when it already exists.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            mRefresh.setClickable(false);
            mLoadNextButton.setClickable(false);
            mLoadNextButton.setLoading();
            if (mLoadPrevButton != null) {
                mLoadPrevButton.setClickable(false);
                mLoadPrevButton.setLoading();
            }
        } else {
            mRefresh.setClickable(true);
            mLoadNextButton.setClickable(true);
            mLoadNextButton.setTextNext();
            if (mLoadPrevButton != null) {
                mLoadPrevButton.setClickable(true);
                mLoadPrevButton.setTextPrevious();
            }
        }
    }

    /**
     * Creates at most one previous-page button per activity and places it in the header above the
     * list items.
     */
    private void addPrevButton() {
        if (mLoadPrevButton == null) {
            mLoadPrevButton = new ForumLoadPageButton(this, mLoadBtnListener, false);
            mHeader.addLoadButton(mLoadPrevButton);
        }
    }

    /**
     * Places the refresh button by absolute left and top margins in its FrameLayout, treating
     * screenSize[0] as the width and screenSize[1] as the height. Example: on a 1080x1920 screen
     * with a 150 px button, a 30 px right margin and a 60 px bottom margin, leftMargin = 1080 -
     * 150 - 30 = 900 and topMargin = 1920 - 150 - 60 = 1710.
     */
    private void layoutRefreshButton() {
        RelativeLayout refresh = (RelativeLayout) findViewById(R.id.forum_main_fresh_button);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(refresh.getLayoutParams());
        Resources res = getResources();
        int[] screenSize = ScreenUtils.getScreenSize(this);
        int btnSize = res.getDimensionPixelSize(R.dimen.forum_main_refresh_btn_width);
        int rightMargin = res.getDimensionPixelSize(R.dimen.forum_main_refresh_btn_right_margin);
        int bottomMargin = res.getDimensionPixelSize(R.dimen.forum_main_refresh_btn_bottom_margin);
        param.leftMargin = screenSize[0] - btnSize - rightMargin;
        param.topMargin = screenSize[1] - btnSize - bottomMargin;
        refresh.setLayoutParams(param);
    }

    /**
     * A tap while the icon is still spinning is ignored. This prevents overlapping refresh
     * requests. The result goes to a new ForumRefreshListener on each call.
     */
    private void refreshTopics() {
        if (!mAnimStarted) {
            setLoading(true);
            LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class)
                    .refreshTopics(mGid,
                            new ForumRefreshListener(this));
            startRotateAnim();
        }
    }

    private void startRotateAnim() {
        if (mRotateAnim == null) {
            mRotateAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnim.setDuration(ROTATE_DURATION);
            mRotateAnim.setInterpolator(new LinearInterpolator());
        }

        // The repeat count is set to INFINITE on every call because stopRotateAnim sets it back to
        // 0.
        mAnimStarted = true;
        mRotateAnim.setRepeatCount(Animation.INFINITE);
        mRefresh.startAnimation(mRotateAnim);
    }

    /**
     * Setting the repeat count to 0 lets the running turn finish instead of cutting it off
     * mid-rotation. This method must only follow startRotateAnim, because mRotateAnim is created
     * there.
     */
    private void stopRotateAnim() {
        mAnimStarted = false;
        mRotateAnim.setRepeatCount(0);
    }

    private void postTopic() {
        // Uses the logged-in user's score level. Example: a level of 1 shows the limit dialog, and
        // a level of 2 or more opens the post screen with the same forum_gid.
        int level = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getUserScore(Ln.getLoginUid(), false).level;
        if (level < 2) {
            new UserLevelLimitedDialog(this)
                    .show(R.string.tips_for_level_limit_post_topic);
        } else {
            Bundle b = new Bundle();
            b.putLong("forum_gid", mGid);
            Navigator.startActivity(this, ForumPostTopicActivity.class, b);
        }
    }

    /**
     * Only guildId[0] is sent, as "guild_id", and "msg_revision_id" is always 0. The array must
     * have at least one element.
     */
    private void openPropList(long[] guildId) {
        Intent intent = new Intent(this, ForumPropListActivity.class);
        intent.putExtra("guild_id", guildId[0]);
        intent.putExtra("msg_revision_id", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
