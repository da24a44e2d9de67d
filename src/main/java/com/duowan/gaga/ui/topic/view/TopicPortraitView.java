/*
 * Round, disk-cached portrait thumbnail that loads a user's logo URL and handles taps through
 * PortraitClickListener2. It can hold a protocol UserInfo or a JDb.JUserInfo; each has its own
 * update method and static accessor.
 */
package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.ThumbnailView;

import protocol.UserInfo;

import unnamed.PortraitClickListener2;

public class TopicPortraitView extends ThumbnailView {
    private UserInfo mUserInfo;
    private JDb.JUserInfo mKvoUserInfo;

    public static UserInfo getUserInfo(TopicPortraitView topicPortraitView) {
        return topicPortraitView.mUserInfo;
    }

    public static JDb.JUserInfo getKvoUserInfo(TopicPortraitView topicPortraitView) {
        return topicPortraitView.mKvoUserInfo;
    }

    public TopicPortraitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initOptions();
    }

    public TopicPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initOptions();
    }

    public TopicPortraitView(Context context) {
        super(context);

        initOptions();
    }

    /**
     * Shared by all three constructors. Images are stretched with FIT_XY and a stub image is shown
     * while loading.
     */
    private void initOptions() {
        setCacheInDisk(true);
        setScaleType(ImageView.ScaleType.FIT_XY);
        setDisplayStubImageInLoading(true);
        setRoundImageParams(true, 1);

        setOnClickListener(new PortraitClickListener2(this));
    }

    /**
     * A null user sets an empty URI. Only mUserInfo changes here; mKvoUserInfo keeps whatever it
     * held before.
     */
    public void updateWithUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        if (mUserInfo != null) {
            setImageURI(userInfo.logourl);
        } else {
            setImageURI("");
        }
    }

    /**
     * Same as updateWithUserInfo but for the JDb user type; mUserInfo is left untouched.
     */
    public void updateWithKvoUserInfo(JDb.JUserInfo userInfo) {
        mKvoUserInfo = userInfo;
        if (mKvoUserInfo != null) {
            setImageURI(userInfo.logourl);
        } else {
            setImageURI("");
        }
    }
}
