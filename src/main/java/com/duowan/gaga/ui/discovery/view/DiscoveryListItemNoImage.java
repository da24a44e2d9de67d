/*
 * Shows one discovery row for a group that has no image, and keeps the row current through Kvo
 * bindings. update writes the group's name and creation time, looks up the owner's user info, and
 * then binds the owner's logo URL and nickname and the group's notice. Later changes to those
 * values redraw the portrait, name, comment count and fresh level. Old bindings are dropped before
 * each rebind and when the view detaches.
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
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gaga.ui.topic.view.TopicPortraitView;
import com.duowan.gagax.R;

import unnamed.DataCaches;
import unnamed.DiscoveryNoImageLeftClickListener;
import unnamed.DiscoveryNoImageRightClickListener;
import unnamed.DiscoveryNoImageTopicClickListener;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.TimeFormatter;

public class DiscoveryListItemNoImage extends RelativeLayout {
	
	/**
	 * Null until the first update; its gid also selects the group-state object that unregisterKvo
	 * unbinds.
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
	private TextView mFresh;
	private TextView mCommentCount;
	
	private LinearLayout mMainLayout;
	
	public static JDb.JGroupInfo getGroupInfo(DiscoveryListItemNoImage item){
		return item.mGroupInfo;
	}
	
	public static TopicPortraitView getPortrait(DiscoveryListItemNoImage item){
		return item.mPortrait;
	}
	
	public static LinearLayout getMainLayout(DiscoveryListItemNoImage item){
		return item.mMainLayout;
	}
	
	public DiscoveryListItemNoImage(Context context) {
		super(context);
		init();
	}
	
	public DiscoveryListItemNoImage(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	public DiscoveryListItemNoImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Views must be found first, because initListeners dereferences the fields that initViews
	 * sets.
	 */
	private void init() {
		initViews();
		initListeners();
	}
	
	private void initViews() {
		// Passing this as the root attaches the inflated children directly to this row.
		LayoutInflater.from(getContext()).inflate(R.layout.discovery_list_item_no_image, this);
		mPortrait = (TopicPortraitView) findViewById(R.id.dlioi_portrait);
		mTopicName = (EmojiTextView) findViewById(R.id.dlioi_topic_name);
		mUserName = (TextView) findViewById(R.id.dlioi_username);
		mFresh = (TextView) findViewById(R.id.dlioi_fresh_btn);
		mCommentCount = (TextView) findViewById(R.id.dlioi_comment_count);
		mTimeStamp = (TextView) findViewById(R.id.dlioi_timestamp);
		mMainLayout = (LinearLayout) findViewById(R.id.dlioi_main_layout);
	}
	
	private void initListeners() {
		mMainLayout.setOnClickListener(new DiscoveryNoImageTopicClickListener(this));
		mUserName.setOnClickListener(new DiscoveryNoImageLeftClickListener(this));
		mTopicName.setOnClickListener(new DiscoveryNoImageRightClickListener(this));
	}
	
	@KvoAnnotation(name = "notice", mainThread = true)
	public void onGroupNotice(Kvo.KvoEvent e){
		// newValue is the group's current notice, or null; null is shown as a count of 0 at fresh
		// level 0.
		JDb.JGroupMessageNotice noti = (JDb.JGroupMessageNotice) e.newValue;
		
		if(noti != null){
			// The notice's version is what is shown as the count; e.g. version 37 shows "37" and
			// sets level 1.
			mCommentCount.setText("" + noti.version);
			// Index 0 is the left compound drawable, so the fresh view's layout must supply one.
			mFresh.getCompoundDrawables()[0].setLevel(getFreshLevel(noti.version));
		}else{
			mCommentCount.setText("0");
			mFresh.getCompoundDrawables()[0].setLevel(getFreshLevel(0));
		}
	}
	
	@KvoAnnotation(name = "logourl", mainThread = true)
    public void onUserLogoUrl(Kvo.KvoEvent e) {
        JDb.JUserInfo info = (JDb.JUserInfo)e.source;
        mPortrait.updateWithKvoUserInfo(info);
    }

    @KvoAnnotation(name = "nickname", mainThread = true)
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
		// The owner's info comes from the user module handler and must be stored here before
		// registerKvo binds it.
		mKvoUserInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(group.ownerid, false);
		registerKvo();
		// Logs how many milliseconds update took, under the tag "time".
		Log.d("time", "DiscoveryListItemNoImage :" + (System.currentTimeMillis() - test));
	}
	
	// maps the comment count to the level of the "fresh" indicator drawable
	private int getFreshLevel(long version){
		// e.g. 9 gives 0, 10 and 49 give 1, and 50 or more gives 2.
		return version < 10 ? 0 : (version < 50 ? 1 : 2);
	}
	
	private void unregisterKvo(){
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
		// Nothing rebinds on reattach; the row receives events again only after the next update.
		unregisterKvo();
	}
}
