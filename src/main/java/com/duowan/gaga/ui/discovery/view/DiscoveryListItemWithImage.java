/*
 * Shows one discovery row for a group that has a topic image, with the image height derived from
 * the screen width. update writes the name and creation time, posts an image-load task to the main
 * thread, and looks up the owner's user info. It then binds Kvo observers for the owner's logo URL
 * and nickname and for the group's notice, so the portrait, name, comment count and fresh level
 * follow later changes. Bindings are dropped before each rebind and, once a group is set, on
 * detach.
 */
package com.duowan.gaga.ui.discovery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gaga.ui.topic.view.TopicPortraitView;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.BaseModule;
import unnamed.DataCaches;
import unnamed.DiscoveryImageLoadTask;
import unnamed.DiscoveryWithImageLeftClickListener;
import unnamed.DiscoveryWithImageRightClickListener;
import unnamed.DiscoveryWithImageTopicClickListener;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ScreenUtils;
import unnamed.TimeFormatter;

public class DiscoveryListItemWithImage extends RelativeLayout {
	
	// keeps the 408:150 width-to-height ratio of the topic image at full screen width
	private static final int TOPIC_IMAGE_HEIGHT = (int)(ScreenUtils.getDisplayMetrics2(BaseModule.application).widthPixels / 408.0F * 150.0F);
	
	/**
	 * Null until the first update; unregisterKvo reads its gid, which is why detach checks it.
	 */
	private JDb.JGroupInfo mGroupInfo;
	/**
	 * Kept so that unbinding targets the same user-info object that was bound.
	 */
	private JDb.JUserInfo mKvoUserInfo;
	
	private TopicPortraitView mPortrait;
	private TextView mTimeStamp;
	private TextView mUserName;
	private EmojiTextView mTopicName;
	private AsyncImageView mTopicImage;
	private TextView mFresh;
	private TextView mGalleryBtn;
	private TextView mCommentCount;
	
	private LinearLayout mMainLayout;
	
	public static JDb.JGroupInfo getGroupInfo(DiscoveryListItemWithImage item){
		return item.mGroupInfo;
	}
	
	public static TopicPortraitView getPortrait(DiscoveryListItemWithImage item){
		return item.mPortrait;
	}
	
	public static LinearLayout getMainLayout(DiscoveryListItemWithImage item){
		return item.mMainLayout;
	}
	
	public static AsyncImageView getTopicImage(DiscoveryListItemWithImage item){
		return item.mTopicImage;
	}
	
	public static TextView getGalleryBtn(DiscoveryListItemWithImage item){
		return item.mGalleryBtn;
	}
	
	public DiscoveryListItemWithImage(Context context) {
		super(context);
		init();
	}
	
	public DiscoveryListItemWithImage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public DiscoveryListItemWithImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Views must be found first, because initListeners dereferences the fields that initViews
	 * sets.
	 */
	private void init(){
		initViews();
		initListeners();
	}
	
	private void initViews(){
		LayoutInflater.from(getContext()).inflate(R.layout.discovery_list_item_with_image, this);
		mPortrait = (TopicPortraitView) findViewById(R.id.dliwi_portrait);
		mTopicName = (EmojiTextView) findViewById(R.id.dliwi_topic_name);
		mTopicImage = (AsyncImageView) findViewById(R.id.dliwi_topic_image);
		mUserName = (TextView) findViewById(R.id.dliwi_username);
		mFresh = (TextView) findViewById(R.id.dliwi_fresh_btn);
		mGalleryBtn = (TextView) findViewById(R.id.dliwi_gallery_btn);
		mCommentCount = (TextView) findViewById(R.id.dliwi_comment_count);
		mTimeStamp = (TextView) findViewById(R.id.dliwi_timestamp);
		mMainLayout = (LinearLayout) findViewById(R.id.dliwi_main_layout);
		
		// LayoutParams here resolves to RelativeLayout.LayoutParams, so this cast needs the
		// image's parent in the layout to be a RelativeLayout.
		LayoutParams params = (LayoutParams) mTopicImage.getLayoutParams();
		// Every row gets the same height; e.g. a 1080-pixel-wide screen gives 1080 / 408 * 150 =
		// 397.06, which is truncated to 397.
		params.height = TOPIC_IMAGE_HEIGHT;
	}
	
	private void initListeners(){
		mMainLayout.setOnClickListener(new DiscoveryWithImageTopicClickListener(this));
		mUserName.setOnClickListener(new DiscoveryWithImageLeftClickListener(this));
		mTopicName.setOnClickListener(new DiscoveryWithImageRightClickListener(this));
	}
	
	@KvoAnnotation(name = "notice", targetClass = DataCaches.GroupState.class, mainThread = true)
	public void onGroupNotice(Kvo.KvoEvent e){
		// newValue is the group's current notice, or null; null is shown as a count of 0 at fresh
		// level 0.
		JDb.JGroupMessageNotice noti = (JDb.JGroupMessageNotice) e.newValue;
		
		if(noti != null){
			// e.g. a notice with version 55 shows "55" and sets fresh level 2.
			mCommentCount.setText("" + noti.version);
			// Index 0 is the left compound drawable, so the fresh view's layout must supply one.
			mFresh.getCompoundDrawables()[0].setLevel(getFreshLevel(noti.version));
		}else{
			mCommentCount.setText("0");
			mFresh.getCompoundDrawables()[0].setLevel(getFreshLevel(0));
		}
	}
	
	@KvoAnnotation(name = "logourl", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void onUserLogoUrl(Kvo.KvoEvent e) {
        JDb.JUserInfo info = (JDb.JUserInfo)e.source;
        mPortrait.updateWithKvoUserInfo(info);
    }

    @KvoAnnotation(name = "nickname", targetClass = JDb.JUserInfo.class, mainThread = true)
	public void onUserNick(Kvo.KvoEvent e){
    	JDb.JUserInfo userInfo = (JDb.JUserInfo) e.source;
        mUserName.setText(userInfo.nickname);
	}
	
	public void update(JDb.JGroupInfo group){
		long test = System.currentTimeMillis();
		// A reused row must drop the previous group's and owner's bindings, or it would keep
		// reacting to them.
		if(mGroupInfo !=null){
			unregisterKvo();
		}
		
		// Assigned only after unregisterKvo, which still needs the old group's gid.
		mGroupInfo = group;
		
		mTopicName.setEmojiText(group.name);
		mTimeStamp.setText(TimeFormatter.format(getContext(), group.createtime));
		// The image is not loaded here; a task that carries this row and the group is posted to
		// the main thread.
		loadTopicImage(group);
		// Stored before registerKvo binds it, so that a later unbind uses the same object.
		mKvoUserInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(group.ownerid, false);
		registerKvo();
		// Logs how many milliseconds update took, under the tag "time".
		Log.d("time", "DiscoveryListItemWithImage :" + (System.currentTimeMillis() - test));
	}
	
	// maps the comment count to the level of the "fresh" indicator drawable
	private int getFreshLevel(long version){
		// e.g. 0 gives level 0, 25 gives 1, and 50 or more gives 2.
		return version < 10 ? 0 : (version < 50 ? 1 : 2);
	}
	
	private void loadTopicImage(JDb.JGroupInfo group){
		Ln.postOnThread(Ln.RunnbaleThread.MainThread, new DiscoveryImageLoadTask(this, group));
	}
	
	private void unregisterKvo(){
		// Each unbind uses the same source, key and handler name as its bind in registerKvo, so
		// the pairs match.
		Kvo.unbind(DataCaches.GroupState.ofGid(mGroupInfo.gid), "notice", this, "onGroupNotice");
		Kvo.unbind(mKvoUserInfo, "logourl", this, "onUserLogoUrl");
		Kvo.unbind(mKvoUserInfo, "nickname", this, "onUserNick");
	}
	
	private void registerKvo(){
		Kvo.bind(mKvoUserInfo, "logourl", this, "onUserLogoUrl");
		Kvo.bind(mKvoUserInfo, "nickname", this, "onUserNick");
		Kvo.bind(DataCaches.GroupState.ofGid(mGroupInfo.gid), "notice",this, "onGroupNotice");
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unbinds on detach so the row does not get events while off screen; nothing is bound
		// until update() has run at least once.
		if(mGroupInfo != null){
			// Reattaching does not rebind; events resume only after the next update.
			unregisterKvo();
		}
	}

}
