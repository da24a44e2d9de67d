package com.duowan.gaga.ui.topic.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GRelativeLayout;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gagax.R;

import protocol.GroupMsg;

import unnamed.AttendAnimationListener;
import unnamed.DensityUtils;
import unnamed.GroupInfo2;
import unnamed.MessageBody;
import unnamed.TopicApi;
import unnamed.TopicItemClickListener2;
import unnamed.TopicItemSelectListener;
import unnamed.ViewUtils;

/**
 * Row in a topic list. The update method with a boolean is for mixed lists; the one-argument
 * update method always shows the attended state.
 */
public class TopicListItem extends GRelativeLayout {
    private TextView mName;
    private TextView mMsgUnread;
    private TextView mConsentCount;
    private TopicPortraitView mUserLogo;
    private EmojiTextView mComment;

    private TextView mAttendBtn;
    private long mGid;

    public static long getGid(TopicListItem topicListItem) {
        return topicListItem.mGid;
    }

    public static void startAttendAnimation(TopicListItem topicListItem, View src) {
        topicListItem.playAttendAnimation(src);
    }

    public TopicListItem(Context context) {
        super(context);

        setBackgroundResource(R.drawable.background_topic_list_item);
        setDpPadding(0, 0, 0, 12);
        setClickable(true);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public TopicListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getContentViewId() {
        return R.layout.main_topic_list_item;
    }

    @Override
    protected void onContentViewInflated(View contentView) {
        mName = (TextView)contentView.findViewById(R.id.name);
        mUserLogo = (TopicPortraitView)contentView.findViewById(R.id.user_logo);

        mConsentCount = (TextView)contentView.findViewById(R.id.count);
        mComment = (EmojiTextView)contentView.findViewById(R.id.comment);
        mMsgUnread = (TextView)contentView.findViewById(R.id.msg_unread);
        mAttendBtn = (TextView)contentView.findViewById(R.id.attend_btn);
    }

    /**
     * intValue() throws if extprops is set but consentCount is null; the later null check cannot
     * be true, since the value was boxed from a primitive.
     */
    public void updateConsent(GroupMsg groupMsg) {
        Long consentCount = 0L;
        if (groupMsg.extprops != null)
            consentCount = ( long ) groupMsg.extprops.consentCount.intValue();
        if (consentCount == null) {
            consentCount = 0L;
        }
        mConsentCount.setText(consentCount + "");
    }

    public void updateView(JDb.JGroupInfo topic, boolean isAttendedTopic) {
        mName.setText(topic.name);

        JDb.JGroupMessageNotice msgNotice = Ln.getGroupChatController().getGroupNotice(topic.gid);
        GroupMsg groupMsg = Ln.toGroupMessage(msgNotice);

        // groupMsg is non-null only when a notice exists, so msgNotice is dereferenced safely
        // below.
        if (groupMsg != null) {
            mUserLogo.updateWithUserInfo(groupMsg.groupmember.user);

            MessageBody parsedContent = null;
            if (msgNotice.refMsg != null) {
                parsedContent = msgNotice.refMsg.parsedContent;
            } else {
                parsedContent = new MessageBody(groupMsg.message);
            }

            mComment.setEmojiText(parsedContent.getSummary());

            // With a referenced message, the count shown is the size of its cached consent set,
            // not the consent count carried in the extprops.
            if (msgNotice.refMsg != null) {
                int appCount = msgNotice.refMsg.cacheApp.consentUids.size();
                mConsentCount.setText(String.valueOf(appCount));
            } else {
                updateConsent(groupMsg);
            }
        } else {
            mComment.setEmojiText("");
            mUserLogo.updateWithUserInfo(null);
            mConsentCount.setText("0");
        }

        // The gid is stored before the listeners are bound; the click listeners read it through
        // getGid.
        mGid = topic.gid;

        if (isAttendedTopic) {
            mAttendBtn.setVisibility(View.GONE);

        } else {
            updateAttendByGid(topic.gid);
        }

        bindClickListeners(GroupInfo2.fromGroupInfo(topic));
    }

    public void updateUnreadMsg(long unreadMsg) {
        if (unreadMsg > 0) {
            // Counts above 99 show "n+"; zero or negative hides the badge.
            String content = unreadMsg > 99 ? "n+" : String.valueOf(unreadMsg);
            mMsgUnread.setVisibility(View.VISIBLE);
            mMsgUnread.setText(content);
        } else {
            mMsgUnread.setVisibility(View.GONE);
        }
    }


    public void updateView(JDb.JGroupInfo topic) {
        mGid = topic.gid;

        mName.setText(topic.name);
        JDb.JGroupMessageNotice msgNotice = Ln.getGroupChatController().getGroupNotice(topic.gid);
        GroupMsg groupMsg = Ln.toGroupMessage(msgNotice);
        if (groupMsg != null) {
            // This revision text is always overwritten a few lines below by the app count or the
            // consent count.
            long revision = groupMsg.revision;
            mConsentCount.setText(String.valueOf(revision));

            mUserLogo.updateWithUserInfo(groupMsg.groupmember.user);

            MessageBody parsedContent = null;
            if (msgNotice.refMsg != null) {
                parsedContent = msgNotice.refMsg.parsedContent;
            } else {
                parsedContent = new MessageBody(groupMsg.message);
            }
            mComment.setEmojiText(parsedContent.getSummary());

            if (msgNotice.refMsg != null) {
                int appCount = msgNotice.refMsg.cacheApp.consentUids.size();
                mConsentCount.setText(String.valueOf(appCount));
            } else {
                updateConsent(groupMsg);
            }

            updateUnreadMsg(msgNotice.unread);
        } else {
            mComment.setText("");
            mConsentCount.setText("0");
            mUserLogo.updateWithUserInfo(null);

            mMsgUnread.setVisibility(View.GONE);
        }

        setAttendButtonState(true);

        bindClickListeners(GroupInfo2.fromGroupInfo(topic));
    }

    private void bindClickListeners(GroupInfo2 groupInfo) {
        setOnClickListener(new TopicItemClickListener2(this, groupInfo));
        mAttendBtn.setOnClickListener(new TopicItemSelectListener(this));
    }

    /**
     * Draws a temporary icon in the decor view at the source's window position. Offsets of 6 dp
     * and 2 dp align it over the button; the decor view must be a FrameLayout and the context an
     * Activity.
     */
    private void playAttendAnimation(final View src) {
        int srcScreenX[] = new int[2];
        src.getLocationInWindow(srcScreenX);

        Rect rect = new Rect();
        FrameLayout decorView = (FrameLayout)((Activity)getContext()).getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewUtils.WRAP_CONTENT, ViewUtils.WRAP_CONTENT);

        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        int lossXOffset = DensityUtils.dpToPx(getContext(), 6f);
        int lossYOffset = DensityUtils.dpToPx(getContext(), 2f);
        layoutParams.leftMargin = srcScreenX[0] + lossXOffset;
        layoutParams.topMargin = srcScreenX[1] + lossYOffset;
        layoutParams.width = DensityUtils.dpToPx(getContext(), 26f);
        layoutParams.height = DensityUtils.dpToPx(getContext(), 20f);

        final ImageView floatIcon = new ImageView(getContext());
        floatIcon.setImageResource(R.drawable.icon_topic_attend_pressed);
        decorView.addView(floatIcon, layoutParams);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.topic_attend);
        // The listener is given floatIcon so it can remove it from the decor view when the
        // animation ends.
        anim.setAnimationListener(new AttendAnimationListener(this, floatIcon));
        anim.setDuration(500l);
        floatIcon.startAnimation(anim);
    }

    /**
     * A topic counts as attended when TopicApi returns group info for its gid.
     */
    private void updateAttendByGid(long gid) {
        boolean isAttendedTopic = TopicApi.getGroupInfo(gid) != null;
        setAttendButtonState(isAttendedTopic);
    }

    private void setAttendButtonState(boolean isAttend) {
        mAttendBtn.setSelected(isAttend);
        if (isAttend) {
            mAttendBtn.setText(R.string.topic_cancel_attend);
        } else {
            mAttendBtn.setText(R.string.topic_attend_this);
        }
    }
}
