package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.ForumEnterClickListener;
import unnamed.Kvo;

/**
 * 圈子侧边栏Item基本布局
 */
public class ForumEnterView extends RelativeLayout {
    private AsyncImageView mLogo; // 圈子logo
    private TextView mName; // 圈子名称
    private TextView mTopicNum; // 话题个数
    private JDb.JGroupInfo mGroupInfo;

    RelativeLayout mRootView;

    /**
     * Builds the sidebar entry for one group and binds it at once, so the bind-time callbacks fill
     * the logo, name and topic count before the view is shown.
     */
    public ForumEnterView(Context context, JDb.JGroupInfo groupInfo) {
        super(context);
        mGroupInfo = groupInfo;

        initViews();
        bindGroupInfo();
    }

    private void initViews() {
        setGravity(CENTER_HORIZONTAL);

        // Inflating with this as root attaches the layout and returns this view, so mRootView is
        // this view itself.
        mRootView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.forum_enter_view, this);
        mLogo = (AsyncImageView) findViewById(R.id.forum_enter_logo);
        mName = (TextView) findViewById(R.id.forum_enter_name);
        mTopicNum = (TextView) findViewById(R.id.forum_enter_topic_num);

        mRootView.setOnClickListener(new ForumEnterClickListener(this));
    }

    private void bindGroupInfo() {
        // Each annotated setter below runs once now with the
        // current value and again on every change.
        Kvo.bind(mGroupInfo, this);
    }

    @KvoAnnotation(name = "logourl", mainThread = true)
    public void setGuildLogo(final Kvo.KvoEvent kvoChange) {
        mLogo.setImageURI((String) kvoChange.newValue);
    }

    @KvoAnnotation(name = "name", mainThread = true)
    public void setGuildName(final Kvo.KvoEvent kvoChange) {
        mName.setText((String) kvoChange.newValue);
    }

    @KvoAnnotation(name = "childcount", mainThread = true)
    public void setChildCount(final Kvo.KvoEvent kvoChange) {
        // Falls back to 0 so a missing or null count still shows "0".
        Integer childCount = kvoChange.getValue(Integer.class, 0);
        mTopicNum.setText(childCount.toString());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds again what onDetachedFromWindow unbinds, so an entry scrolled back into view
        // shows the current values and later changes.
        Kvo.bind(mGroupInfo, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinds on detach so the group info no longer calls into a view that has left the
        // window; onAttachedToWindow binds it again.
        Kvo.unbind(mGroupInfo, this);
    }

    public static JDb.JGroupInfo getGroupInfo(ForumEnterView view) {
        return view.mGroupInfo;
    }
}
