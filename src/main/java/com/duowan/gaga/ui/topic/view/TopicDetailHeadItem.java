/*
 * Renders the top of a topic detail page: title, intro, creation time, owner name and portrait, a
 * top image, and a gallery button. update parses the group's intro into display text plus a
 * dot-separated list of image keys, fills the views, and asks TopicApi for the owner's user info
 * with a callback that holds this view. updataUserInfo and updateTopImage are public entry points
 * for callers to fill the owner and image views. Taps on the gallery button or the top image open
 * an image browser over all the keys.
 */
package com.duowan.gaga.ui.topic.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.Arrays;
import java.util.List;

import protocol.UserInfo;

import unnamed.EmptyUtil;
import unnamed.ImageInfo;
import unnamed.MessageBody;
import unnamed.ModuleCallbacks;
import unnamed.ScreenUtils;
import unnamed.TimeFormatter;
import unnamed.TopicApi;
import unnamed.UserInfoCallback2;
import unnamed.LogTags;

public class TopicDetailHeadItem extends RelativeLayout implements View.OnClickListener {

	private JDb.JGroupInfo mGroup;

	private TopicPortraitView mPortrait;
	private EmojiTextView mIntroView;
	private TextView mTitleView;
	private TextView mTimeStampView;
	private TextView mGalleryBtn;
	private TextView mNameText;
	private AsyncImageView mTopImage;

	/**
	 * 相册中的图片列表
	 */
	private List<String> mGroupImageList;

	public TopicDetailHeadItem(Context context) {
		super(context);
		init();
	}

	public TopicDetailHeadItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TopicDetailHeadItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		inflateViews();
		setListeners();
	}

	private void inflateViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.topic_detail_head_item, this);

		mPortrait = (TopicPortraitView) findViewById(R.id.tdhi_portrait);
		mIntroView = (EmojiTextView) findViewById(R.id.tdhi_intro_text);
		mTitleView = (TextView) findViewById(R.id.tdhi_title);
		mTimeStampView = (TextView) findViewById(R.id.tdhi_timestamp);
		mGalleryBtn = (TextView) findViewById(R.id.tdhi_gallery_btn);
		mNameText = (TextView) findViewById(R.id.tdhi_name);
		mTopImage = (AsyncImageView) findViewById(R.id.tdhi_top_image);

		// Keeps the top image at a 454:189 width-to-height ratio of the screen width; e.g. 1080px
		// wide gives 1080 / 454 * 189 = 449.6, truncated to 449px.
		int height = (int) (ScreenUtils.getDisplayMetrics2(getContext()).widthPixels / 454f * 189);

		((LayoutParams) mTopImage.getLayoutParams()).height = height;
	}

	private void setListeners() {
		mGalleryBtn.setOnClickListener(this);
		mTopImage.setOnClickListener(this);
	}

	public void update(JDb.JGroupInfo group) {
		mGroup = group;

		mTitleView.setText(mGroup.name);

		// The intro is wrapped in a MessageBody so that its suffix gives the text and its extra
		// gives the image keys.
		MessageBody body = new MessageBody(mGroup.intro);

		String intro = body.getSuffix();
		if (!TextUtils.isEmpty(intro)) {
			mIntroView.setEmojiText(intro);
		} else {
			mIntroView.setText(R.string.no_intro);
		}
		mTimeStampView.setText(TimeFormatter.format(getContext(), mGroup.createtime));

		String extra = body.getExtra();
		if (!TextUtils.isEmpty(extra.trim())) {
			// Keys are split on literal dots, so "a.b.c" gives three keys.
			mGroupImageList = Arrays.asList(extra.split("\\."));
		}

		if (mGroupImageList != null && !mGroupImageList.isEmpty()) {
			mGalleryBtn.setVisibility(View.VISIBLE);
			// The button shows the image count; INVISIBLE keeps its space in the layout when there
			// are no images.
			mGalleryBtn.setText(mGroupImageList.size() + "");
		} else {
			mGalleryBtn.setVisibility(View.INVISIBLE);
		}
		
		TopicApi.fetchUserInfo(mGroup.ownerid, new UserInfoCallback2(this));// 获得信息
	}
	
	public void updataUserInfo(UserInfo info){
		mNameText.setText(info.nick);
		mPortrait.updateWithUserInfo(info);
	}
	
	/**
	 * The first gallery image is turned into a URL by the upload handler; with no images the
	 * caller's defaultUrl is shown instead.
	 */
	public void updateTopImage( String defaultUrl){
		if (!EmptyUtil.isEmpty(mGroupImageList)) {
			mTopImage.setImageURI(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(mGroupImageList.get(0)));
		} else {
			mTopImage.setImageURI(defaultUrl);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tdhi_gallery_btn:
		case R.id.tdhi_top_image:
			// With no images, taps on either view do nothing.
			if (!EmptyUtil.isEmpty(mGroupImageList)) {
				ImageBrowser.showImageBrowser((Activity) getContext(), ImageInfo.fromUrls(mGroupImageList));
			}
			break;
		default:
			break;
		}
	}
}
