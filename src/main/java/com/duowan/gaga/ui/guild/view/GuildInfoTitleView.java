/*
 * Title bar for a guild info screen. It inflates its own layout, sends setting, back and logo
 * clicks to outside listener classes, and shows the group's id, logo, name and member count.
 * update binds the view to a JGroupInfo through Kvo; the annotated methods handle changes to the
 * logourl, name and members fields and are marked to run on the main thread. The id is written
 * once, directly, in update. Detaching from the window unbinds and drops the group, so update must
 * be called again before the view is reused.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.Kvo.KvoEvent;
import unnamed.GuildInfoBackListener;
import unnamed.GuildInfoCloseListener;
import unnamed.GuildInfoSettingClickListener;

public class GuildInfoTitleView extends RelativeLayout {
	private ThumbnailView mLogo;
	private TextView mId;
	private TextView mName;
	private TextView mUserCount;
	private ImageView mBackBtn;
	private ImageView mSettingBtn;
	/**
	 * Group currently bound through Kvo; null before the first update and after detach.
	 */
	private JDb.JGroupInfo mGroup;
	
	// Static accessor for helper classes outside this package
	public static JDb.JGroupInfo getGroup(GuildInfoTitleView view) {
		return view.mGroup;
	}
	
	public GuildInfoTitleView(Context context) {
		super(context);
	
		initViews();
	}

	public GuildInfoTitleView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		
		initViews();
	}

	public GuildInfoTitleView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews (){
		
		// The layout is inflated with this view as parent, so its views become children here and
		// the findViewById calls below can reach them.
		LayoutInflater.from(getContext()).inflate(R.layout.guild_info_title_view, this);
		
		mLogo = (ThumbnailView)findViewById(R.id.gitv_logo);
		mId = (TextView)findViewById(R.id.gitv_id);
		mName = (TextView)findViewById(R.id.gitv_name);
		mUserCount = (TextView)findViewById(R.id.gitv_usercount);
		mSettingBtn = (ImageView) findViewById(R.id.gitv_setting_btn);
		mBackBtn = (ImageView)findViewById(R.id.gitv_back);
		
		initListeners();
	}
	
	private void initListeners(){
		mSettingBtn.setImageResource(R.drawable.selector_setting_btn);
		mSettingBtn.setOnClickListener(new GuildInfoSettingClickListener(this));
		mBackBtn.setOnClickListener(new GuildInfoCloseListener(this));
		mLogo.setOnClickListener(new GuildInfoBackListener(this));
	}
	
	public void update(JDb.JGroupInfo group){
		// The old group is unbound first, so the view never listens to two groups at once. Passing
		// the same group again unbinds it and binds it again.
		if (this.mGroup != null) {
			Kvo.unbind(this.mGroup, this);
		}
		this.mGroup = group;
		// Concatenating with an empty string turns the numeric gid into text.
		mId.setText(""+this.mGroup.gid);
		Kvo.bind(this.mGroup, this);
	}
	
	@KvoAnnotation(name = "logourl", mainThread = true)
	public void setGroupLogo(KvoEvent e) {
		String url = (String)e.newValue;
		mLogo.setImageURI(url);
	}
	
	@KvoAnnotation(name = "name", mainThread = true)
	public void setGroupName(KvoEvent e) {
		String name = (String)e.newValue;
		mName.setText(name);
	}
	
	@KvoAnnotation(name = "members", mainThread = true)
	public void setMemberCount(KvoEvent e) {
		// Reads the count from mGroup rather than from the event, so it shows whatever the bound
		// group holds when the handler runs.
		mUserCount.setText(""+mGroup.members);
	}
	
	public void setSettingBtnVisible(int visible){
		// Takes a View visibility constant such as View.VISIBLE or View.GONE.
		mSettingBtn.setVisibility(visible);
	}
	
	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		
		if(mGroup != null){
			Kvo.unbind(mGroup, this);
			mGroup = null;
		}
	}

}
