/*
 * Shows one game row (JDb.JGameInfo): name, player count, icon, group count, gift badge, package
 * size and a download button. Each @KvoAnnotation method updates one widget on the main thread
 * when its field changes, and most of them read the info from the event source. updateInternal
 * stores the new info and rebinds it. It then attaches a new click listener and passes the same
 * info to the download button.
 */
package com.duowan.gaga.ui.game.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.topic.view.MainTopicListItemView;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gaga.ui.view.DownloadProgressButton;
import com.duowan.gagax.R;

import unnamed.HotGameClickListener;
import unnamed.Kvo;
import unnamed.ListenerRegistry;

/**
 * @Description: 热门游戏列表Item View
 */
public class HotGameListItem extends MainTopicListItemView {
	private TextView mName;
	private TextView mUserCount;
	private AsyncImageView mIconImage;
	private DownloadProgressButton mDownloadBtn;
	private TextView mGroupCount;
	private TextView mGiftLeftNum;
	private TextView mPackageSize;

	private ListenerRegistry mBinder = new ListenerRegistry(this);
	private JDb.JGameInfo mJGameInfo;

	/**
	 * Returns the game bound by the last updateInternal, or null before the first bind.
	 */
	public static JDb.JGameInfo getJGameInfo(HotGameListItem hotGameListItem) {
		return hotGameListItem.mJGameInfo;
	}

	public HotGameListItem(Context context) {
		super(context);
	}

	@KvoAnnotation(name = "usercount", targetClass = JDb.JGameInfo.class, mainThread = true)
	public void setUserCount(Kvo.KvoEvent event){
		final JDb.JGameInfo jGameInfo = (JDb.JGameInfo) event.source;
		// The count is printed as it is, with no clamping; for example, 120 becomes "120" followed
		// by the people_playing string.
		mUserCount.setText(String.valueOf(jGameInfo.usercount) + getContext().getResources().getString(R.string.people_playing));
	}

	@KvoAnnotation(name = "name", targetClass = JDb.JGameInfo.class, mainThread = true)
	public void setName(Kvo.KvoEvent event){
		String name = event.newValue != null ? (String) event.newValue : "";
		// A null name becomes empty text, so a reused row does not keep the old name.
		mName.setText(name);
	}
	@KvoAnnotation(name = "icon", targetClass = JDb.JGameInfo.class, mainThread = true)
	public void setIcon(Kvo.KvoEvent event){
		String iconUrl = event.newValue != null ? (String) event.newValue : "";
		mIconImage.setImageURI(iconUrl);
	}

	@KvoAnnotation(name = "groupcount", targetClass = JDb.JGameInfo.class, mainThread = true)
	public void setGroupCount(Kvo.KvoEvent event){
		final JDb.JGameInfo info = (JDb.JGameInfo) event.source;
		final int count = info.groupcount;
		// A count of 0 uses INVISIBLE rather than GONE, which keeps the label's space so the row
		// layout does not shift.
		if(0 == count){
			mGroupCount.setVisibility(View.INVISIBLE);
		} else {
			mGroupCount.setVisibility(View.VISIBLE);
			mGroupCount.setText(String.valueOf(count) + getContext().getResources().getString(R.string.group_count));
		}
	}

	@KvoAnnotation(name = "giftleftnum", targetClass = JDb.JGameInfo.class, mainThread = true)
	public void setGiftLeftNum(Kvo.KvoEvent event){
		final JDb.JGameInfo jGameInfo = (JDb.JGameInfo) event.source;
		// A gift count of 0 or less removes the badge from the layout.
		if(jGameInfo.giftleftnum > 0){
			mGiftLeftNum.setVisibility(VISIBLE);
		} else {
			mGiftLeftNum.setVisibility(GONE);
		}
	}

	@KvoAnnotation(name = "packagesize", targetClass = JDb.JGameInfo.class, mainThread = true)
	public void setPackageSize(Kvo.KvoEvent event){
		final JDb.JGameInfo jGameInfo = (JDb.JGameInfo) event.source;
		// The size is printed as stored, with an "MB" suffix and no unit conversion; 35 becomes
		// "35MB".
		mPackageSize.setText(String.valueOf(jGameInfo.packagesize) + "MB");
	}

	@Override
	public void onCreateContentView() {
		// Only the view lookups happen here; the click listener is attached in updateInternal
		// instead.
		mName = (TextView) findViewById(R.id.appName);
		mUserCount = (TextView) findViewById(R.id.userCount);
		mIconImage = (AsyncImageView) findViewById(R.id.appIcon);
		mDownloadBtn= (DownloadProgressButton) findViewById(R.id.download);
		mGroupCount = (TextView) findViewById(R.id.groupCount);
		mGiftLeftNum = (TextView) findViewById(R.id.giftLeftNum);
		mPackageSize = (TextView) findViewById(R.id.packageSize);
	}

	private void initView(){
		setOnClickListener(new HotGameClickListener(this));
	}

	@Override
	public void updateInternal() {
		// Assign before binding: the callbacks fired at bind read from the event source, and the
		// click listener and download button read mJGameInfo.
		mJGameInfo = (JDb.JGameInfo)mData;
		mBinder.setListener(JDb.JGameInfo.class.getName(), mJGameInfo);

		// A new HotGameClickListener replaces the previous one on every bind.
		initView();
		// The download button receives the same info object that the row is bound to.
		mDownloadBtn.updateGameInfo(mJGameInfo);
	}
	
	@Override
	public int getContentViewId() {
		return R.layout.hot_game_list_item;
	}
}
