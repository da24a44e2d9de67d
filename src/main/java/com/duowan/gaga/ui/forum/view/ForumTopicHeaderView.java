/*
 * Builds the header shown above a forum topic's reply list from one group record. It shows the
 * author, title, content, images, counters and a sticky or announcement tip. bindData registers
 * the group, the owner's user record, the group's message cache and the owner's score with a
 * ListenerRegistry. The KvoAnnotation methods then refresh single views on the main thread as
 * those fields change, until unbindData clears the registrations. setArrowPosition moves a pointer
 * arrow under either the prop count or the comment count and records that choice in mListType.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.ArrayList;

import unnamed.CachedGroupApp;
import unnamed.DensityUtils;
import unnamed.EmptyUtil;
import unnamed.ForumImageGridAdapter;
import unnamed.GroupDataKvo;
import unnamed.HeaderGuildManageListener;
import unnamed.HeaderHideInputTask;
import unnamed.HeaderImageClickListener;
import unnamed.HeaderListTypeToggleListener;
import unnamed.HeaderRefreshTask;
import unnamed.Kvo;
import unnamed.LazyView;
import unnamed.ListenerRegistry;
import unnamed.MessageBody;
import unnamed.ModuleCallbacks;
import unnamed.TimeFormatter;
import unnamed.LogTags;

/**
 * Owners call setupClickListeners and bindData themselves after construction, because the
 * constructor only inflates and finds views.
 */
public class ForumTopicHeaderView extends RelativeLayout {

    /**
     * Callback through which the header reports a switch between the two reply list types.
     */
    public static interface ListTypeListener {
        public void onListTypeChange(int newListType);
    }

    private ImageView mArrow;
    private RelativeLayout.LayoutParams mArrowParems;
    private TextView mHitCount;
    private TextView mCommentCount;
    private LazyView<TextView> mLevel;
    private LazyView<ImageView> mSex;
    private LazyView<TextView> mUserTag;
    private LazyView<TextView> mRole;
    private TextView mPropNum;

    private ImageView mSendProp;
    private AsyncImageView mUserlogo;
    private TextView mUserName;
    private EmojiTextView mTitle;
    private TextView mTime;

    private EmojiTextView mContent;
    private TextView mStickyTip;
    /**
     * 1 when the arrow sits under the prop count, any other value when it sits under the comment
     * count.
     */
    public int mListType;

    private ForumGridView mGridView;
    private ForumImageGridAdapter mAdapter;
    private ArrayList<String> mImagelist = new ArrayList<String>();

    /**
     * Shared group record: several handlers read its fields directly rather than the event value,
     * and onHicCountChange writes its cachedApp.
     */
    public JDb.JGroupInfo mGroupInfo;
    public String mGroupIntro;

    /**
     * Holds the observed sources registered in bindData, so they can be dropped together in
     * unbindData.
     */
    private ListenerRegistry mBinder = new ListenerRegistry(this);

    public ListTypeListener mListener;

    public ForumTopicHeaderView(Context context, JDb.JGroupInfo groupInfo) {
        super(context);

        // Must be assigned before init(), because initViews reads sortorder from it.
        this.mGroupInfo = groupInfo;
        init();
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.activity_forum_topic_header, this);

        this.mUserlogo = (AsyncImageView) findViewById(R.id.forum_topic_header_logo);
        this.mUserName = (TextView) findViewById(R.id.forum_topic_header_user_name);
        this.mTime = (TextView) findViewById(R.id.forum_topic_header_user_time);
        this.mTitle = (EmojiTextView) findViewById(R.id.forum_topic_header_topic_title);
        this.mContent = (EmojiTextView) findViewById(R.id.forum_topic_header_topic_content);
        this.mStickyTip = (TextView) findViewById(R.id.forum_topic_header_sticky_tip);

        this.mSendProp = (ImageView)findViewById(R.id.forum_topic_list_item_send_prop_btn);
        this.mPropNum = (TextView) findViewById(R.id.forum_topic_list_item_send_gift_btn);
        this.mHitCount = (TextView) findViewById(R.id.forum_topic_header_hitcount);
        this.mCommentCount = (TextView) findViewById(R.id.forum_topic_list_item_comment_count);
        this.mArrow = (ImageView) findViewById(R.id.forum_topic_header_arrow);

        // These four views are wrapped lazily and are only reached through getView() or
        // setVisibility when their data arrives.
        mSex = new LazyView<ImageView>(this, R.id.forum_list_item_sex);
        mLevel = new LazyView<TextView>(this, R.id.forum_list_item_level);
        mRole = new LazyView<TextView>(this, R.id.forum_list_item_role);
        mUserTag = new LazyView<TextView>(this, R.id.forum_list_item_user_tag);

        // Any sortorder of 1 or more shows the tip; its text and colours are set later by
        // onTopicFlagChanged.
        if(mGroupInfo.sortorder >= 1) {
            mStickyTip.setVisibility(View.VISIBLE);
        } else {
            mStickyTip.setVisibility(View.GONE);
        }

        mGridView = (ForumGridView)findViewById(R.id.forum_topic_header_topic_grid_view);
        mAdapter = new ForumImageGridAdapter(getContext());
        mGridView.setAdapter(mAdapter);

        // Posted rather than run inline, so it runs on a later pass of the main thread after the
        // constructor returns.
        Ln.runOnMainThread(new HeaderRefreshTask(this));
    }

    /**
     * Kept out of the constructor, so a header built without this call shows data but reacts to no
     * taps on the logo, the grid or the toggle area.
     */
    public void setupClickListeners() {
        mUserlogo.setOnClickListener(new HeaderGuildManageListener(this));
        mGridView.setOnItemClickListener(new HeaderImageClickListener(this));
        findViewById(R.id.forum_topic_list_item_send_prop_btn_ly).setOnClickListener(new HeaderListTypeToggleListener(this));
    }

    /**
     * Reads the on-screen x of the chosen counter and centres the arrow under it. For example, a
     * counter at x=300, an arrow 20 px wide and 3 dp at density 2 (6 px) give a left margin of 300
     * - 10 - 6 = 284.
     */
    public void setArrowPosition(int position) {
        int[] pos = new int[]{0, 0};
        if(position == 1) {
            mPropNum.getLocationInWindow(pos);
        } else {
            mCommentCount.getLocationInWindow(pos);
        }
        // An x of 0 is taken to mean the counter has not been laid out yet, so the arrow and
        // mListType stay unchanged.
        if(pos[0] == 0) {
            return;
        }

        // The params are built once and reused, so later calls only change the left margin.
        if(mArrowParems == null) {
            mArrowParems = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            mArrowParems.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mArrowParems.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        mArrowParems.leftMargin = pos[0] - mArrow.getWidth()/2 - DensityUtils.dpToPx(getContext(), 3.0F);
        // Recorded only after a usable position was found, so mListType always matches where the
        // arrow was last drawn.
        mListType = position;
        mArrow.setLayoutParams(mArrowParems);
    }

    /**
     * Registers four observed sources: the group, the owner's user record queried from the local
     * database by ownerid, the group's message cache looked up by gid, and the owner's score.
     */
    public void bindData() {
        mBinder.setListener("group", mGroupInfo);

        JDb.JUserInfo user = Ln.getLocalDb().queryUserInfo(mGroupInfo.ownerid);
        mBinder.setListener("userInfo", user);

        GroupDataKvo.GroupChatKvo chatKvo = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getMessageCache(mGroupInfo.gid);
        mBinder.setListener("msg", chatKvo);

        JDb.JUserScore userScore = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getUserScore(mGroupInfo.ownerid, true);
        mBinder.setListener("userScore", userScore);
    }

    /**
     * Clears every registration made in bindData, so no more field changes reach this view.
     */
    public void unbindData() {
        mBinder.clearListeners();
    }

    @KvoAnnotation(name = "intro", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void onGroupIntroUpdate(final Kvo.KvoEvent e) {
        // A null or blank intro empties the content text; otherwise the intro is parsed once, and
        // its suffix becomes the text while the same body feeds the image grid.
        String groupIntro = e.getValue(String.class, null);
        mGroupIntro = groupIntro;

        if(groupIntro == null || groupIntro.trim().length() <= 0) {
            mContent.setText("");
            setImages(null);
            return;
        } else {
            MessageBody msgBody = new MessageBody(groupIntro);
            mContent.setEmojiText(msgBody.getSuffix());
            setImages(msgBody);
        }
    }

    public void setListener(ListTypeListener listener) {
        this.mListener = listener;
    }

    @KvoAnnotation(name = "name", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setTitle(final Kvo.KvoEvent e) {
        // When the group has title tags, the first tag's name is put in front with a space, for
        // example tag "Hot" and name "News" give "Hot News".
        String title = e.getValue(String.class, "");
        if(!EmptyUtil.isEmpty(mGroupInfo.titleTags)) {
            title = mGroupInfo.titleTags.get(0).name+ " " + title;
        }
        mTitle.setEmojiText(title);
    }

    @KvoAnnotation(name = "nickname", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserName(final Kvo.KvoEvent e) {
        String username = e.getValue(String.class, "");
        mUserName.setText(username);
    }

    @KvoAnnotation(name = "logourl", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserLogo(final Kvo.KvoEvent e) {
        String logoUrl = e.getValue(String.class, "");
        mUserlogo.setImageURI(logoUrl);
    }

    @KvoAnnotation(name = "createtime", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setTime(final Kvo.KvoEvent e) {
        // The value is a creation time in seconds, despite the local name. A missing value
        // defaults to 0.
        long logoUrl = e.getValue(Long.class, 0L);
        TimeFormatter ft = TimeFormatter.of(logoUrl);
        mTime.setText(String.format("%1$d-%2$02d-%3$02d", ft.getYear(), ft.getMonth(), ft.getDay()));
    }

    @KvoAnnotation(name = "flags", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void onTopicFlagChanged(final Kvo.KvoEvent e) {
        int flag = e.getValue(Integer.class, 0);
        // 4 marks an announcement, 0 a plain topic shown as sticky
        if(flag == 4) {
            mStickyTip.setBackgroundResource(R.drawable.background_forum_announcement_tip);
            mStickyTip.setText(R.string.announcement);
            mStickyTip.setTextColor(getResources().getColor(R.color.forum_announcement_color));
        } else if(flag == 0) {
            mStickyTip.setBackgroundResource(R.drawable.background_forum_sticky_tip);
            mStickyTip.setText(R.string.make_top);
            mStickyTip.setTextColor(getResources().getColor(R.color.forum_sticky_color));
        }
    }

    /**
     * Only a non-null body changes the grid; each pair from the body's extra field becomes one
     * entry in the adapter.
     */
    public void setImages(MessageBody msgBody) {
        if(msgBody != null) {
            int height = DensityUtils.dpToPx(getContext(), 10.0F);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, height);

            ArrayList<String[]> urlPairs = MessageBody.splitPairs(msgBody.getExtra());
            // 动态表情， 只能一个
            if(urlPairs.size() == 1 && msgBody.getSubType().equals("gif")) {
                urlPairs.get(0)[1] = MessageTypes.SendPlan.ENABLED;
            }

            mAdapter.setDatas(urlPairs);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch on the header is consumed and schedules HeaderHideInputTask 200 ms later.
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new HeaderHideInputTask(this), 200);
        return true;
    }

    @KvoAnnotation(name = "virtualItemCount", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void onVirtualItemCountChanged(final Kvo.KvoEvent e) {
        // A missing value shows as "0".
        Integer virtualItemCount = e.getValue(Integer.class, 0);
        mPropNum.setText(String.valueOf(virtualItemCount));
    }

    @KvoAnnotation(name = "app", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void onHicCountChange(final Kvo.KvoEvent e) {
        // Reparses the raw app field on each change and caches the result on the shared group
        // record before reading its hit count.
        mGroupInfo.cachedApp = CachedGroupApp.parse(mGroupInfo.app);
        mHitCount.setText(String.format(getContext().getString(R.string.forum_topic_hitcount), mGroupInfo.cachedApp.hitCount));
    }

    @KvoAnnotation(name = "remoteVersion", targetClass = GroupDataKvo.GroupChatKvo.class, mainThread = true)
    public void onForumTopicMessageRevisionChanged(final Kvo.KvoEvent e) {
        mCommentCount.setText(String.valueOf(e.newValue));
    }

    @KvoAnnotation(name = "titleTags", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void onTitleTagsChanged(final Kvo.KvoEvent event) {
        // Rebuilds the title from the group's current name instead of the event value, so it
        // agrees with setTitle's prefix rule.
        if(!EmptyUtil.isEmpty(mGroupInfo.titleTags)) {
            mTitle.setEmojiText(mGroupInfo.titleTags.get(0).name+" "+mGroupInfo.name);
        } else {
            mTitle.setEmojiText(mGroupInfo.name);
        }

    }

    @KvoAnnotation(name = "sex", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void onSexChanged(final Kvo.KvoEvent e) {
        // A missing value counts as 0, which falls into the female branch below, as does any value
        // other than 2.
        int sex = e.getValue(Integer.class, 0);

        // 2 stands for male
        if(sex == 2) {
            mSex.getView().setImageResource(R.drawable.icon_male);
        } else {
            mSex.getView().setImageResource(R.drawable.icon_female);
        }

        String logoUrl = ((JDb.JUserInfo)e.source).logourl;
        // The placeholder is set before the URL so it shows while the image loads; a null URL is
        // passed on as an empty string.
        int stubId = sex == 2 ? R.drawable.icon_default_user_logo_rectangle : R.drawable.icon_female_logo_rectangle;
        mUserlogo.setTempImages(stubId, stubId);
        if(logoUrl == null) {
            logoUrl = "";
        }

        mUserlogo.setImageURI(logoUrl);
    }

    @KvoAnnotation(name = "titleTags", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void onUserTagChanged(final Kvo.KvoEvent event) {
        JDb.JUserInfo userInfo = (JDb.JUserInfo) event.source;
        // The tag view is hidden when the tag holder, its array or the array's contents are
        // missing; otherwise only the first tag's name is shown.
        if(userInfo.titleTags == null || userInfo.titleTags.tags == null || userInfo.titleTags.tags.length == 0) {
            mUserTag.setVisibility(GONE);
        } else {
            mUserTag.setVisibility(VISIBLE);
            mUserTag.getView().setText(userInfo.titleTags.tags[0].name);
        }
    }

    @KvoAnnotation(name = "level", targetClass = JDb.JUserScore.class, mainThread = true)
    public void onUserLevelChanged(final Kvo.KvoEvent event) {
        Integer value = event.getValue(Integer.class, 0);
        // A missing level shows as "LV0".
        mLevel.getView().setText("LV"+value);
    }
}
