/*
 * Shows one guild's profile screen: the guild id comes from saved state or the launch extras, and
 * loading is handed to GuildInfoLoadRunnable on the main thread. initViews and the observer
 * methods read the public mGroup directly, so it must be set before they run. registerObservers
 * binds this activity to the group, its member data and its follow-state cache. After that, the
 * Kvo-annotated methods refresh the level icon, join button, member count, channel, game table and
 * member avatars on the main thread. onDestroy unbinds the same three sources, and joinOrApply
 * branches on the cached followed flag and the public applying flag.
 */
package com.duowan.gaga.ui.guild;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.dialog.ApplyGuildDialog;
import com.duowan.gaga.ui.guild.view.GuildInfoTitleView;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import protocol.GroupPropType;

import unnamed.GuildInfoLoadRunnable;
import unnamed.GuildInfoForumClickListener;
import unnamed.GuildInfoJoinClickListener;
import unnamed.GuildInfoMemberClickListener;
import unnamed.GuildInfoGameListClickListener;
import unnamed.GuildInfoApplyingListener;
import unnamed.ScreenUtils;
import unnamed.DensityUtils;
import unnamed.TimeFormatter;
import unnamed.ViewUtils;
import unnamed.DataCaches;
import unnamed.GroupMemberList;
import unnamed.RequestManager;
import unnamed.Kvo;
import unnamed.ToastUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class GuildInfoActivity extends GFragmentActivity {
    /**
     * fillGameTable splits the game list into rows of this many items; for example, 7 games give
     * one row of 5 and one row of 2.
     */
    private static final int GAMES_COLUMN_SIZE = 5;  // 游戏表格列数

    /**
     * Boxed so onSaveInstanceState can tell whether an id was ever loaded; loadGuildData sets it
     * from the bundle.
     */
    public Long mGid;
    /**
     * This class only ever sets it to null, in onDestroy, so it must be assigned from outside
     * before initViews, registerObservers or joinOrApply run.
     */
    public JDb.JGroupInfo mGroup;

    private GuildInfoTitleView mTitle;
    private Button mGuildHandleBtn;  // 加入战团按钮

    private TextView mCreateTime;
    private TextView mCreateTimeTitle;
    private TextView mAnnouncement;
    private TextView mAnnouncementTitle;
    private ImageView mGuildLevel;
    private TextView mGuildLevelTitle;
    private TextView mYYChannel;
    private TextView mYYChannelTitle;
    private TextView mMainPlayGamesTitle;
    private TextView mMemberCount;
    private TextView mMemberCountTitle;

    private LinearLayout mMembersGallery;
    private TableLayout mMainPlayGamesGallery;

    private RelativeLayout mForum;
    private TextView mForumTitle;

    /**
     * Set by alignTitleColumns and used by setMemberList to cap the number of avatars shown.
     */
    private int mMaxMemberItem;
    private int mMaxPlayGameItem;

    /**
     * While true, joinOrApply shows a pending-approval toast instead of opening another apply
     * dialog; nothing in this class sets it.
     */
    public boolean applying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred, so a recreated activity reuses the id that onSaveInstanceState
        // wrote; a first launch reads the intent extras.
        loadGuildData(savedInstanceState == null ? this.getIntent().getExtras() : savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putLong takes a primitive, so unboxing a null mGid here would throw
        // NullPointerException.
        if (mGid != null) {
            outState.putLong("guild_id", mGid);
        }
    }

    private void loadGuildData(Bundle bundle) {
        // Bundle.getLong returns 0 when the key is absent.
        mGid = bundle.getLong("guild_id");
        // onCreate never calls setContentView; views exist only once initViews runs.
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new GuildInfoLoadRunnable(this, bundle));
    }

    public void initViews() {
        // mGid is unboxed and mGroup's fields are read below, so both must be set before this
        // runs.
        setContentView(R.layout.activity_guild_info);

        mTitle = (GuildInfoTitleView) findViewById(R.id.agi_title);
        mGuildHandleBtn = (Button) findViewById(R.id.agi_handle_btn);
        mCreateTime = (TextView) findViewById(R.id.agi_create_time);
        mCreateTimeTitle = (TextView) findViewById(R.id.agi_create_time_title);
        mAnnouncement = (TextView) findViewById(R.id.agi_announcement);
        mAnnouncementTitle = (TextView) findViewById(R.id.agi_announcement_title);
        mGuildLevel = (ImageView) findViewById(R.id.agi_level);
        mGuildLevelTitle = (TextView) findViewById(R.id.agi_level_title);
        mYYChannel = (TextView) findViewById(R.id.agi_yy_channel);
        mYYChannelTitle = (TextView) findViewById(R.id.agi_yy_channel_title);
        mMainPlayGamesTitle = (TextView) findViewById(R.id.agi_main_play_games_title);
        mMemberCount = (TextView) findViewById(R.id.agi_member_count);
        mMemberCountTitle = (TextView) findViewById(R.id.agi_member_count_title);
        mMembersGallery = (LinearLayout) findViewById(R.id.agi_members);
        mMainPlayGamesGallery = (TableLayout) findViewById(R.id.agi_main_play_games);
        mForum = (RelativeLayout) findViewById(R.id.agi_forum);
        mForumTitle = (TextView) findViewById(R.id.agi_forum_title);

        // 更新群等级信息
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).fetchGroupProp(new long[]{mGid},
                GroupPropType.GroupLevel, RequestManager.NO_OP_CALLBACK);

        // Must precede any member update, because it computes mMaxMemberItem.
        alignTitleColumns();

        mTitle.update(mGroup);
        mTitle.setSettingBtnVisible(View.INVISIBLE);

        TimeFormatter tf = TimeFormatter.of(mGroup.createtime);
        // %2$02d and %3$02d pad month and day to two digits, so month 3 prints as 03.
        mCreateTime.setText(String.format("%1$d-%2$02d-%3$02d",
                tf.getYear(), tf.getMonth(), tf.getDay()));

        mYYChannel.setText(String.format(getString(R.string.yy_channel), mGroup.yygroupid));

        // 简介
        if(mGroup.intro != null && mGroup.intro.trim().length() > 0) {
            mAnnouncement.setText(mGroup.intro);
        }
        else {
            mAnnouncement.setText(getResources().getString(R.string.no_word));
        }
        bindClickListeners();

        String token = Ln.getUserToken();
        if(token != null && token.length() > 0 && mGroup.forum != null &&
                (mGroup.forum.startsWith("http://") || mGroup.forum.startsWith("https://"))) {
            mForum.setVisibility(View.VISIBLE);
            mForum.setOnClickListener(new GuildInfoForumClickListener(this));
        }
    }

    /**
     * Every title column gets the measured width of the channel title, and the space left on
     * screen sets how many games and members fit.
     */
    private void alignTitleColumns() {
        // 由于文本控件的宽度自适应，需要提前通过测量来获取宽度
        ViewUtils.measureView(mYYChannelTitle);

        // 其余标题列的宽度与YY频道标题的宽度一致
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mGuildLevelTitle.getLayoutParams();
        params1.width = mYYChannelTitle.getMeasuredWidth();
        mGuildLevelTitle.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mAnnouncementTitle.getLayoutParams();
        params2.width = mYYChannelTitle.getMeasuredWidth();
        mAnnouncementTitle.setLayoutParams(params2);
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) mCreateTimeTitle.getLayoutParams();
        params3.width = mYYChannelTitle.getMeasuredWidth();
        mCreateTimeTitle.setLayoutParams(params3);
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) mMemberCountTitle.getLayoutParams();
        params4.width = mYYChannelTitle.getMeasuredWidth();
        mMemberCountTitle.setLayoutParams(params4);
        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) mMainPlayGamesTitle.getLayoutParams();
        params5.width = mYYChannelTitle.getMeasuredWidth();
        mMainPlayGamesTitle.setLayoutParams(params5);
        RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) mForumTitle.getLayoutParams();
        params6.width = mYYChannelTitle.getMeasuredWidth();
        mForumTitle.setLayoutParams(params6);

        // 根据屏幕剩余宽度计算可显示的游戏数和成员数
        int winWidth = ScreenUtils.getDisplayMetrics2(this).widthPixels;
        // Worked example, assuming dpToPx scales by a density of 3, with a width of 1080px and a
        // title of 200px: (1080 - 200 - 33 + 63) / 228 = 910 / 228 = 3 games, using integer
        // division.
        mMaxPlayGameItem = (winWidth - mYYChannelTitle.getMeasuredWidth()
                - DensityUtils.dpToPx(this, 11.0f) + DensityUtils.dpToPx(this, 21.0f))
                / DensityUtils.dpToPx(this, 76.0f);
        // Each avatar in setMemberList is 36dp wide with a 12dp gap, and the first has no gap. So
        // n avatars need 48n - 12 dp, which is why 12dp is added before dividing by 48. One slot
        // is then subtracted. Same example: (1080 - 200 - 33 + 36) / 144 - 1 = 6 - 1 = 5.
        mMaxMemberItem = (winWidth - mYYChannelTitle.getMeasuredWidth()
                - DensityUtils.dpToPx(this, 11.0f) + DensityUtils.dpToPx(this, 12.0f))
                / DensityUtils.dpToPx(this, 48.0f) - 1;
    }

    /*
     * 绑定点击事件监听器
     */
    private void bindClickListeners() {
        // All three listeners receive this activity; the join button's listener is the path into
        // joinOrApply.
        mGuildHandleBtn.setOnClickListener(new GuildInfoJoinClickListener(this));
        this.findViewById(R.id.agi_member_count_ly).setOnClickListener(new GuildInfoMemberClickListener(this));
        this.findViewById(R.id.agi_game_ly).setOnClickListener(new GuildInfoGameListClickListener(this));
    }

    /*
     * 注册数据观察
     */
    public void registerObservers() {
        // Binds the group, its member data and its follow-state cache. onDestroy must unbind
        // exactly these same three sources.
        Kvo.bind(mGroup, this);

        Kvo.bind(LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupData(mGroup.gid), this);

        DataCaches.GroupState cache = DataCaches.GroupState.ofGid(mGroup.gid);
        Kvo.bind(cache, this);
    }

    /*
     * 更新战团等级图标
     */
    @KvoAnnotation(name = "level", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void onGuildLevel(Kvo.KvoEvent change) {
        // A null new value is treated as level 0. Values outside 0 to 5 match no case and leave
        // the current icon unchanged.
        Integer value = change.newValue != null ? (Integer)change.newValue : 0;
        switch (value) {
            case 0:
                mGuildLevel.setBackgroundResource(R.drawable.icon_guild_level_0);
                break;
            case 1:
                mGuildLevel.setBackgroundResource(R.drawable.icon_guild_level_1);
                break;
            case 2:
                mGuildLevel.setBackgroundResource(R.drawable.icon_guild_level_2);
                break;
            case 3:
                mGuildLevel.setBackgroundResource(R.drawable.icon_guild_level_3);
                break;
            case 4:
                mGuildLevel.setBackgroundResource(R.drawable.icon_guild_level_4);
                break;
            case 5:
                mGuildLevel.setBackgroundResource(R.drawable.icon_guild_level_5);
                break;
        }
    }

    /*
     * 改变加入战团按钮
     */
    @KvoAnnotation(name = "followed", targetClass = DataCaches.GroupState.class, mainThread = true)
    public void setHandleBtn(Kvo.KvoEvent change) {
        // The label tracks the same cached followed flag that joinOrApply branches on, so the
        // button text matches what a click will do.
        boolean followed = (Boolean) change.newValue;
        if(followed) {
            mGuildHandleBtn.setText(R.string.enter_guild);
        }
        else {
            mGuildHandleBtn.setText(R.string.apply_to_enter_guild);
        }
    }

    /*
     * 更新成员数
     */
    @KvoAnnotation(name = "members", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setMemberCount(Kvo.KvoEvent change) {
        // Only shrinking is done here: once the count reaches 1000 the text is set to 26sp, and a
        // later smaller count keeps that size.
        if(mGroup.members >= 1000) {
            mMemberCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        }
        // Reads the count from mGroup rather than from change.newValue.
        mMemberCount.setText(mGroup.members + "");
    }

    /*
     * 更新YY频道号
     */
    @KvoAnnotation(name = "yygroupid", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGroupInfo(Kvo.KvoEvent change) {
        mYYChannel.setText(String.format(getString(R.string.yy_channel), mGroup.yygroupid));
    }

    /*
     * 设置主玩区列表
     */
    @KvoAnnotation(name = "games", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGameList(Kvo.KvoEvent change) {
        // Unchecked cast; the games property is assumed to hold an ArrayList.
        ArrayList<JDb.JGameInfo> gameList = (ArrayList<JDb.JGameInfo>) change.newValue;
        showGames(gameList);
    }

    private void showGames(ArrayList<JDb.JGameInfo> gameList) {
        fillGameTable(mMainPlayGamesGallery, gameList);
    }

    private void fillGameTable(TableLayout gameTableLayout, List<JDb.JGameInfo> gameInfoList) {
        int colCount = GAMES_COLUMN_SIZE;  // 列数
        // Rows use ceiling division: 12 games give 12 / 5 = 2, and the remainder 2 adds a third
        // row holding 5, 5 and 2 items. An empty list gives 0 rows and just clears the table.
        int gameCount = gameInfoList.size();
        int rowCount = gameCount / GAMES_COLUMN_SIZE;
        if(gameCount % GAMES_COLUMN_SIZE != 0) {
            rowCount++;
        }

        // Clearing first keeps repeated games events from appending duplicate rows.
        gameTableLayout.removeAllViews();
        gameTableLayout.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f)
        );

        for(int row = 0; row < rowCount; row++) {
            TableRow tableRow = new TableRow(this);
            for(int col = 0; col < colCount; col++) {
                int index = row * GAMES_COLUMN_SIZE + col;
                // Only the last, partly filled row stops early here.
                if(index >= gameCount) {
                    break;
                }
                JDb.JGameInfo gameInfo = gameInfoList.get(index);
                // Inflating with a null parent ignores the layout_ attributes on the item's root,
                // so the TableRow applies its default parameters.
                View gameItem = LayoutInflater.from(this).inflate(R.layout.guild_zone_game_item, null);
                ((AsyncImageView) gameItem.findViewById(R.id.main_play_game_select_icon))
                        .setImageURI(gameInfo.icon);
                ((TextView) gameItem.findViewById(R.id.main_play_game_select_name))
                        .setText(gameInfo.name);
                tableRow.addView(gameItem);
            }
            gameTableLayout.addView(tableRow);
        }
    }

    /*
     * 群成员更新
     */
    @KvoAnnotation(name = "SearchGroupMemberList", targetClass = GroupMemberList.class, mainThread = true)
    public void setMemberList(Kvo.KvoEvent change) {
        // The member list is read from the event's source object, not from change.newValue.
        GroupMemberList groupMemberList = (GroupMemberList) change.source;
        // The gallery is null before initViews and after onDestroy, so member events arriving then
        // are ignored.
        if(mMembersGallery != null) {
            List<JDb.JGroupMember> memberList = groupMemberList.SearchGroupMemberList;

            int mrgRight = DensityUtils.dpToPx(this, 12.0f);  // 成员之间间距12dp

            mMembersGallery.removeAllViews();
            // At most mMaxMemberItem avatars are added; a cap of zero or less adds none.
            for (int i = 0; i < Math.min(memberList.size(), mMaxMemberItem); i++) {
                JDb.JGroupMember groupMember = memberList.get(i);
                ThumbnailView memberThumbnail = createMemberThumbnail(groupMember);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtils.dpToPx(this, 36.0f), DensityUtils.dpToPx(this, 36.0f));
                params.gravity = android.view.Gravity.CENTER_VERTICAL;
                // The first avatar has no left margin, which matches the +12dp term used in
                // alignTitleColumns.
                params.leftMargin = i == 0 ? 0 : mrgRight;
                mMembersGallery.addView(memberThumbnail, params);
            }
        }
    }

    /*
     * 创建成员缩略图
     */
    private ThumbnailView createMemberThumbnail(JDb.JGroupMember groupMember) {
        ThumbnailView thumbnailView = new ThumbnailView(this);
        thumbnailView.setCacheInDisk(true);
        thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
        thumbnailView.setRoundImageParams(true, 0.1f);

        // The user's details are looked up in the local database for each avatar; a sex value of 2
        // selects the icon_male_logo_rectangle placeholders and any other value the female ones.
        JDb.JUserInfo userInfo = Ln.getLocalDb().queryUserInfo(groupMember.uid);
        // 默认图片
        if (userInfo.sex == 2) {
            thumbnailView.setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
        } else {
            thumbnailView.setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
        }
        thumbnailView.setImageURI(userInfo.logourl);
        return thumbnailView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The three unbinds read mGroup.gid, so they must come before mGroup is set to null below.
        Kvo.unbind(mGroup, this);

        Kvo.unbind(LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupData(mGroup.gid), this);

        DataCaches.GroupState cache = DataCaches.GroupState.ofGid(mGroup.gid);
        Kvo.unbind(cache, this);

        mGroup = null;

        // Nulling the galleries makes setMemberList skip any member event that arrives late.
        if (mMainPlayGamesGallery != null) {
            mMainPlayGamesGallery.removeAllViews();
            mMainPlayGamesGallery = null;
        }

        if (mMembersGallery != null) {
            mMembersGallery.removeAllViews();
            mMembersGallery = null;
        }
    }

    /*
     * 尝试加入战团
     */
    public void joinOrApply() {
        // Reads the same follow-state cache that setHandleBtn observes.
        DataCaches.GroupState cache = DataCaches.GroupState.ofGid(mGroup.gid);
        boolean followed = cache.followed;

        if(followed) {  // 已加入战团
            Ln.openGuildDetail(this, mGroup.gid, 0, true);
        } else {  // 申请加入
            // If not yet followed, the applying flag stops a second request while one is pending;
            // otherwise the dialog opens with a GuildInfoApplyingListener for this activity.
            if (applying) {
                ToastUtil.showToastRes(R.string.group_approving);
            } else {
                new ApplyGuildDialog(this, mGroup.gid).show(new GuildInfoApplyingListener(this));
            }
        }
    }

    /**
     * Callback type with a single onApplying method; this activity does not implement it itself.
     */
    public interface ApplyListener {
        void onApplying();
    }
}
