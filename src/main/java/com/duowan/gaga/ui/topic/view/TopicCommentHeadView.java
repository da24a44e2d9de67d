/*
 * Header for a topic's comment list. It shows the title, an intro folded to three lines, the
 * topic's images, and the owner's name, portrait and creation time. update fills the texts and
 * images straight away and starts a user info fetch whose callback is given this view;
 * updataUserInfo then sets the name and portrait. Tapping the intro switches between three lines
 * and no limit. onMeasure decides whether the show more marker appears when the width changes
 * while folded.
 */
package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.ui.base.GLinearLayout;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import protocol.UserInfo;

import unnamed.EmptyUtil;
import unnamed.GroupInfo2;
import unnamed.ModuleCallbacks;
import unnamed.TimeFormatter;
import unnamed.TopicApi;
import unnamed.TopicCommentHeadUserInfoCallback;
import unnamed.LogTags;

public class TopicCommentHeadView extends GLinearLayout implements View.OnClickListener {
    private TextView mTitleView;
    private TextView mIntroView;
    private TopicImageGridView mTopicImageGrid;

    private TopicPortraitView mUserLogo;
    private TextView mName;
    private TextView mTime;
    private View mShowMore;
    /**
     * False means the intro is cut to three lines; each tap on the intro flips it.
     */
    private boolean mExpanded = false;

    public TopicCommentHeadView(Context context) {
        super(context);

        init();
    }

    public TopicCommentHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.background_topic_head);
        // Padding is given in dp: 14 on top and 26 at the bottom. With clipping to padding turned
        // off, children can draw into that padding.
        this.setDpPadding(0, 14, 0, 26);
        setClipToPadding(false);
    }

    @Override
    protected void onContentViewInflated(View inflatedContentView) {
        mTitleView = (TextView) findViewById(R.id.head_title);
        mIntroView = (TextView) findViewById(R.id.head_intro);
        mTopicImageGrid = (TopicImageGridView) findViewById(R.id.intro_image);
        mUserLogo = (TopicPortraitView) inflatedContentView.findViewById(R.id.user_logo);
        mName = ((TextView) inflatedContentView.findViewById(R.id.name));
        mTime = ((TextView) inflatedContentView.findViewById(R.id.time));
        mShowMore = inflatedContentView.findViewById(R.id.show_more);

        mIntroView.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.topic_comment_head;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width from the previous pass is read before super.onMeasure, so a change in width
        // can be detected after it.
        int w = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (w != getMeasuredWidth() && !mExpanded) {
            // The limit is lifted so the line count reflects the whole intro, then set back to
            // three. The marker is only ever made visible here, never hidden.
            mIntroView.setMaxLines(Integer.MAX_VALUE);
            if (mIntroView.getLineCount() > 3) {
                mShowMore.setVisibility(View.VISIBLE);
            }
            mIntroView.setMaxLines(3);

        }
    }

    public void update(GroupInfo2 topicInfo) {
        mTitleView.setText(topicInfo.name);
        if (!TextUtils.isEmpty(topicInfo.intro)) {
            mIntroView.setText(topicInfo.intro);
        } else {
            // An empty or null intro shows a fixed string instead of a blank line.
            mIntroView.setText(R.string.no_intro);
        }
        if (!EmptyUtil.isEmpty(topicInfo.tags)) {
            mTopicImageGrid.setVisibility(VISIBLE);
            // Tags hold stored image names; each one becomes a URL through the upload handler
            // before the grid receives the list.
            List<String> images = new ArrayList<String>(topicInfo.tags.size());
            for (String ossName : topicInfo.tags) {
                String url = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(ossName);
                images.add(url);
            }
            mTopicImageGrid.setImages(images);
        }

        TopicApi.fetchUserInfo(topicInfo.ownerId, new TopicCommentHeadUserInfoCallback(this));
        LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class).fetchFirstTopicPage(topicInfo.ownerId, null);
        // createTime is a string parsed as a long; a non-numeric value throws
        // NumberFormatException after the texts and images above are already set.
        mTime.setText(TimeFormatter.format(getContext(), Long.parseLong(topicInfo.createTime)));
    }

    public void updataUserInfo(UserInfo userInfo) {
        mName.setText(userInfo.nick);
        mUserLogo.updateWithUserInfo(userInfo);
    }

    @Override
    public void onClick(View v) {
        if (v == mIntroView) {
            // Each tap flips the state. Unfolded means no line limit and folded means three lines,
            // and the marker's selected state follows it.
            mExpanded = !mExpanded;
            int maxLine = Integer.MAX_VALUE;
            if (!mExpanded) {
                maxLine = 3;
            }
            mIntroView.setMaxLines(maxLine);
            mShowMore.setSelected(mExpanded);
        }
    }
}
