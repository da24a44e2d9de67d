/*
 * Renders one forum topic row: the author's portrait, nickname, sex, level, role and tag, then the
 * topic title, text, up to three image thumbnails, gift and comment counts, and a line with the
 * update time and hit count. update stores the JGroupInfo, and bindData hands five objects to a
 * ListenerRegistry under fixed keys: the topic, the author's JUserInfo, JUserScore and
 * JGroupMember, and the topic's GroupChatKvo. The methods annotated with KvoAnnotation each name a
 * property of one of those classes and ask to run on the main thread. Title changes are funnelled
 * through a Handler. The time line is rebuilt by two handlers that share mStrTimestamp and
 * mVisitCount, and the registry is released on detach.
 */
package com.duowan.gaga.ui.forum.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gaga.module.datacenter.JDb.JGroupMember;
import com.duowan.gaga.module.datacenter.JDb.JTags;
import com.duowan.gaga.module.datacenter.JDb.JUserInfo;
import com.duowan.gaga.module.datacenter.JDb.JUserScore;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gaga.ui.forum.ForumTopicActivity;
import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gaga.ui.utils.GLinkify;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CachedGroupApp;
import unnamed.EmptyUtil;
import unnamed.ForumListItemClickHandler;
import unnamed.ForumListItemClickListener;
import unnamed.ForumListItemFlagTask;
import unnamed.ForumListItemPropClickListener;
import unnamed.ForumListAdapter.ItemClickListener;
import unnamed.ForumListAdapter.ItemUpdater;
import unnamed.GroupDataKvo;
import unnamed.ImageInfo;
import unnamed.Kvo.KvoEvent;
import unnamed.LazyView;
import unnamed.ListenerRegistry;
import unnamed.LogTags;
import unnamed.MessageBody;
import unnamed.ModuleCallbacks;
import unnamed.Navigator;
import unnamed.SmileManager;
import unnamed.StringUtils;
import unnamed.TimeFormatter;

public class ForumListItem extends RelativeLayout implements ItemUpdater {
    private LazyView<EmojiTextView> mContent;
    private LazyView<TextView> mCommentCount;
    private LazyView<TextView> mGiftCount;
    private LazyView<RelativeLayout> mImageContainer;
    /**
     * Fetched directly rather than through LazyView because bindListeners and updateImages index
     * all three slots; the length 3 matches the thumbnail limit in updateImages.
     */
    private ForumTopicMsgImageView[] mImage;
    private LazyView<ForumPropView> mPropView;
    private LazyView<View> mPropSeparator;
    private LazyView<ThumbnailView> mPortrait;
    private LazyView<TextView> mNickName;
    private LazyView<EmojiTextView> mTitle;
    private LazyView<TextView> mTimestamp;
    private LazyView<ImageView> mSex;
    private LazyView<TextView> mLevel;
    private LazyView<TextView> mRole;
    private LazyView<TextView> mUserTag;
    private LazyView<TextView> mImageCountTip;
    /**
     * Stays null until the first bindData and is set back to null on detach, so a reattached row
     * builds a new one on its next update.
     */
    private ListenerRegistry mBinder;

    public JGroupInfo mInfo;
    /**
     * Held weakly, so the row does not keep the list's click listener alive; get() may return null
     * once that listener is collected.
     */
    public WeakReference<ItemClickListener> mListener;

    /**
     * A single listener instance is shared by the content, title, thumbnails, gift button and
     * portrait.
     */
    private OnClickListener mClickListener = new ForumListItemClickHandler(this);
    /**
     * The formatted update time is kept here so that onVisitCountChange can rebuild the time line
     * without the original time value.
     */
    private String mStrTimestamp;
    /**
     * The hit count parsed from the app data is kept so that onTopicUpdateTimeChanged can append
     * it to the time line.
     */
    private int mVisitCount;

    /**
     * Created without a looper argument, so it posts to the thread that constructs the view.
     */
    private Handler mSetTitleHandler = new Handler();
    private Runnable mSetTitleRunnable = new ForumListItemFlagTask(this);

    public ForumListItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.forum_list_item, this, true);
        setBackgroundColor(getResources().getColor(R.color.forum_list_item_bg_color));
        mPortrait = new LazyView<ThumbnailView>(this, R.id.forum_list_item_portrait);
        mNickName = new LazyView<TextView>(this, R.id.forum_list_item_nickname);
        mTimestamp = new LazyView<TextView>(this, R.id.forum_list_item_timestamp);
        mTitle = new LazyView<EmojiTextView>(this, R.id.forum_list_item_title);
        mContent = new LazyView<EmojiTextView>(this, R.id.forum_list_item_content);
        mImageCountTip = new LazyView<TextView>(this, R.id.forum_list_item_image_count_tips);
        mGiftCount = new LazyView<TextView>(this, R.id.forum_list_item_gift_count);
        mCommentCount = new LazyView<TextView>(this, R.id.forum_list_item_comment_count);
        mImageContainer = new LazyView<RelativeLayout>(this, R.id.forum_list_item_image_container);
        mImage = new ForumTopicMsgImageView[3];
        mImage[0] = (ForumTopicMsgImageView)findViewById(R.id.forum_list_item_image_1);
        mImage[1] = (ForumTopicMsgImageView)findViewById(R.id.forum_list_item_image_2);
        mImage[2] = (ForumTopicMsgImageView)findViewById(R.id.forum_list_item_image_3);
        mPropSeparator = new LazyView<View>(this, R.id.forum_list_item_prop_separator);
        mPropView = new LazyView<ForumPropView>(this, R.id.forum_list_item_prop_view);
        mSex = new LazyView<ImageView>(this, R.id.forum_list_item_sex);
        mLevel = new LazyView<TextView>(this, R.id.forum_list_item_level);
        mRole = new LazyView<TextView>(this, R.id.forum_list_item_role);
        mUserTag = new LazyView<TextView>(this, R.id.forum_list_item_user_tag);

        // Listeners are bound only after every lookup above, because bindListeners calls getView
        // on several of these fields and walks mImage.
        bindListeners();

        // The prop view and its separator start hidden, and this class never makes them visible
        // again.
        mPropSeparator.setVisibility(View.GONE);
        mPropView.setVisibility(View.GONE);
    }

    private void bindListeners() {
        this.setOnClickListener(new ForumListItemClickListener(this));

        mContent.getView().setOnClickListener(mClickListener);
        mTitle.getView().setOnClickListener(mClickListener);
        for(ForumTopicMsgImageView image : mImage) {
            image.setOnClickListener(mClickListener);
        }
        findViewById(R.id.forum_list_item_gift).setOnClickListener(mClickListener);
        mPortrait.getView().setOnClickListener(mClickListener);

        mPropView.getView().setListener(new ForumListItemPropClickListener(this), null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing and dropping the registry means the next update starts its bindings from
        // scratch.
        if(mBinder != null) {
            mBinder.clearListeners();
            mBinder = null;
        }
    }


    public void setListener(ItemClickListener listener) {
        mListener = new WeakReference<ItemClickListener>(listener);
    }

    @Override
    public void update(JGroupInfo info){
        if(info != null) {
            mInfo = info;
            bindData();
        }
    }

    /**
     * The body's extra part is split into pairs: the first element is an image id passed to
     * buildImageUrl, and the second marks a GIF when it equals SendPlan.ENABLED. With five pairs,
     * slots 0 to 2 are shown and the tip is formatted with 5. With two pairs, slots 0 and 1 are
     * shown and slot 2 and the tip are hidden. A blank extra or zero pairs hides the whole
     * container.
     */
    private void updateImages(MessageBody messageBody) {
        if(!StringUtils.isBlank(messageBody.getExtra())) {
            ArrayList<String[]> list = MessageBody.splitPairs(messageBody.getExtra());
            if(list.size() > 0) {
                mImageContainer.setVisibility(View.VISIBLE);
                // at most three thumbnails are shown, the rest is summarized by the count tip
                for(int i = 0; i < 3; ++i) {
                    if(i < list.size()) {
                        mImage[i].setVisibility(View.VISIBLE);
                        String url = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(list.get(i)[0]);
                        mImage[i].setImage(url);
                        mImage[i].setGifMark(list.get(i)[1].equals(MessageTypes.SendPlan.ENABLED));
                    } else {
                        mImage[i].setVisibility(View.GONE);
                    }
                }

                if(list.size() > 3) {
                    mImageCountTip.getView().setVisibility(View.VISIBLE);
                    mImageCountTip.getView().setText(String.format(getContext().getResources().getString(R.string.topic_image_num), list.size()));
                } else {
                    mImageCountTip.getView().setVisibility(View.GONE);
                }

                // Returning here skips the hide below, which is reached only when the extra is
                // blank or yields no pairs.
                return;
            }
        }
        mImageContainer.setVisibility(View.GONE);
    }

    /**
     * Passes the topic gid under forum_gid and casts the context to Activity. It does nothing
     * until update has supplied a topic.
     */
    public void openTopic() {
        if(mInfo != null) {
            Bundle args = new Bundle();
            args.putLong("forum_gid", mInfo.gid);
            Navigator.startActivity((Activity)getContext(), ForumTopicActivity.class, args);
        }
    }

    /**
     * Reparses the stored intro rather than using the last event value. It relies on update having
     * set mInfo, and index picks the starting picture.
     */
    public void showImage(int index) {
        ImageBrowser.showImageBrowser((Activity)getContext(), ImageInfo.listFromPictures(new MessageBody(mInfo.intro)), index);
    }

    private void bindData() {
        if(mBinder == null) {
            mBinder = new ListenerRegistry(this);
        }

        // The author's records are looked up by ownerid on every update, and the group member is
        // keyed by both the parent group id and the owner id.
        JUserInfo info = Ln.getLocalDb().queryUserInfo(mInfo.ownerid);
        mBinder.setListener("userInfo", info);

        JUserScore score = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getUserScore(mInfo.ownerid, true);
        mBinder.setListener("userScore", score);

        JGroupMember member = Ln.getLocalDb().queryGroupMember(mInfo.parentgid, mInfo.ownerid);
        mBinder.setListener("member", member);

        // The topic's message cache is looked up by gid; its remoteVersion property feeds the
        // comment counter.
        GroupDataKvo.GroupChatKvo chat = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getMessageCache(mInfo.gid);
        mBinder.setListener("forumTopicMessage", chat);

        // The topic itself feeds the title, time, content, hit count and gift handlers.
        mBinder.setListener("groupInfo", mInfo);
    }

    @KvoAnnotation(name = "nickname", targetClass = JUserInfo.class, mainThread = true)
    public void onNickChanged(KvoEvent evt) {
        mNickName.getView().setText((String)evt.newValue);
    }

    @KvoAnnotation(name = "sex", targetClass = JUserInfo.class, mainThread = true)
    public void onSexChanged(KvoEvent evt) {
        // Only the value 2 selects the male icon and default logo. Any other value, including the
        // fallback 0, selects the female ones.
        int sex = evt.getValue(Integer.class, 0);
        if(sex == 2) {
            mSex.getView().setImageResource(R.drawable.icon_male);
        } else {
            mSex.getView().setImageResource(R.drawable.icon_female);
        }
        // The portrait is refreshed here too, with placeholders that match the sex; a null logourl
        // is passed on as an empty string.
        String logourl = ((JUserInfo)(evt.source)).logourl;
        int icon = sex == 2 ?  R.drawable.icon_default_user_logo_rectangle : R.drawable.icon_female_logo_rectangle;
        mPortrait.getView().setTempImages(icon, icon);
        mPortrait.getView().setImageURI(logourl == null ? "" : logourl);
    }

    @KvoAnnotation(name = "titleTags", targetClass = JUserInfo.class ,mainThread = true)
    public void onUserTagChanged(KvoEvent evt) {
        JTags list = evt.getValue(JTags.class, null);
        // Only the first tag is shown. A null list, a null array or an empty array hides the tag
        // view.
        if(list != null && list.tags != null && list.tags.length > 0) {
            mUserTag.setVisibility(View.VISIBLE);
            mUserTag.getView().setText(list.tags[0].name);
        } else {
            mUserTag.setVisibility(View.GONE);
        }
    }

    @KvoAnnotation(name = "remoteVersion", targetClass = GroupDataKvo.GroupChatKvo.class, mainThread = true)
    public void onForumTopicMessageRevisionChanged(KvoEvent evt) {
        // The comment counter displays the chat cache's remoteVersion value as text.
        mCommentCount.getView().setText(String.valueOf(evt.newValue));
    }

    @KvoAnnotation(name = "name", targetClass = JGroupInfo.class, mainThread = true)
    public void onTopicNameChanged(KvoEvent evt) {
        scheduleTitleUpdate();
    }

    @KvoAnnotation(name = "titleTags", targetClass = JGroupInfo.class, mainThread = true)
    public void onTitleTagsChanged(KvoEvent evt) {
        scheduleTitleUpdate();
    }

    @KvoAnnotation(name = "flags", targetClass= JGroupInfo.class, mainThread = true)
    public void onFlagsChanged(KvoEvent evt) {
        scheduleTitleUpdate();
    }


    // several title related changes in a row lead to a single rebuild of the title
    private void scheduleTitleUpdate() {
        mSetTitleHandler.removeCallbacks(mSetTitleRunnable);
        mSetTitleHandler.post(mSetTitleRunnable);
    }

    /**
     * With a positive resId, two spaces are prepended and an ImageSpan of that drawable covers
     * index 0. The first title tag, if present, comes directly before the name with no separator.
     * For example, resId > 0 with tag "Hot" and name "Cats" gives "  HotCats" with the icon over
     * the first space. Links are added before smileys are replaced, and a resId of 0 or less adds
     * no icon.
     */
    public void setTitle(int resId) {
        String title = "";
        if(resId > 0) {
            title += "" + "  ";
        }
        if(!EmptyUtil.isEmpty(mInfo.titleTags)) {
            title += mInfo.titleTags.get(0).name;
        }
        title += mInfo.name;
        SpannableStringBuilder builder = new SpannableStringBuilder(title);

        if(resId > 0) {
            ImageSpan span = new ImageSpan(getContext(), resId);
            builder.setSpan(span, 0, 1, 0);
        }

        SpannableString spanString = new SpannableString(builder);
        GLinkify.addLinks(spanString);

        mTitle.getView().setText(SmileManager.replaceSmiles(spanString, mTitle.getView().getEmojiSize()));
    }

    @KvoAnnotation(name = "updatetime", targetClass = JGroupInfo.class, mainThread = true)
    public void onTopicUpdateTimeChanged(KvoEvent evt) {
        // This handler and onVisitCountChange both rebuild the whole line as time, separator and
        // hit count, each reusing the value the other stored last.
        long t = evt.getValue(Long.class, 0l);
        mStrTimestamp = TimeFormatter.format(getContext(), t);
        StringBuilder sb = new StringBuilder(mStrTimestamp);
        sb.append("  |  ").append(String.format(getResources().getString(R.string.forum_topic_hitcount), mVisitCount));
        mTimestamp.getView().setText(sb);
    }

    @KvoAnnotation(name = "intro", targetClass = JGroupInfo.class, mainThread = true)
    public void onTopicContentChanged(KvoEvent evt) {
        // The suffix is the text part. A blank suffix hides the content view, but the images are
        // still updated from the same body.
        MessageBody body = new MessageBody((String)evt.newValue);
        if(!StringUtils.isBlank(body.getSuffix())) {
            mContent.setVisibility(View.VISIBLE);
            mContent.getView().setEmojiText(body.getSuffix());
        } else {
            mContent.setVisibility(View.GONE);
        }

        updateImages(body);
    }

    @KvoAnnotation(name = "app", targetClass = JGroupInfo.class, mainThread = true)
    public void onVisitCountChange(KvoEvent evt) {
        // The event value is not used. Instead, mInfo.app is reparsed and the result is written
        // back into mInfo.cachedApp, which changes the shared model object.
        mInfo.cachedApp = CachedGroupApp.parse(mInfo.app);
        mVisitCount = mInfo.cachedApp.hitCount;
        StringBuilder sb = new StringBuilder(mStrTimestamp);
        sb.append("  |  ").append(String.format(getResources().getString(R.string.forum_topic_hitcount), mVisitCount));
        mTimestamp.getView().setText(sb);
    }

    @KvoAnnotation(name = "virtualItemCount", targetClass = JGroupInfo.class, mainThread = true)
    public void onVirtualItemCountChanged(KvoEvent evt) {
        Integer value = evt.getValue(Integer.class, 0);
        mGiftCount.getView().setText(String.valueOf(value));
    }

    @KvoAnnotation(name = "level", targetClass = JUserScore.class, mainThread = true)
    public void onUserLevelChanged(KvoEvent evt) {
        Integer gagaLevel = evt.getValue(Integer.class, 0);
        // A missing level falls back to 0 and shows as LV0.
        mLevel.getView().setText("LV" + gagaLevel);
    }

    @KvoAnnotation(name = "roler", targetClass = JGroupMember.class, mainThread = true)
    public void onGroupMemberRoler(KvoEvent evt) {
        String title = null;
        int roler = evt.getValue(Integer.class, 0);
        // Role codes map to labels as follows: 99 is owner, 50 moderator, 40 manager and 35
        // waiter. Any other code, including the fallback 0, hides the role view.
        switch(roler) {
            case 99:
                title = getResources().getString(R.string.forum_owner);
                break;
            case 50:
                title = getResources().getString(R.string.forum_moderator);
                break;
            case 40:
                title = getResources().getString(R.string.forum_manager);
                break;
            case 35:
                title = getResources().getString(R.string.forum_waiter);
                break;
        }
        if(title != null) {
            mRole.getView().setText(title);
            mRole.setVisibility(View.VISIBLE);
        } else {
            mRole.setVisibility(View.GONE);
        }
    }

}
