/*
 * Shows one game row (JDb.JGameInfo) with its name, player count, icon and an action button that
 * either starts the game or downloads it. The KVO methods refresh these fields from the bound info
 * on the main thread. onCreateContentView finds the widgets, then sets the row and button click
 * listeners and saves the button's layout text. update(data, needDownload) binds the data and then
 * sets the button's text and listener to download or to start.
 */
package com.duowan.gaga.ui.game.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.topic.view.MainTopicListItemView;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.ListenerRegistry;
import unnamed.MainGameActionClickListener;
import unnamed.MainGameClickListener;
import unnamed.MainGameDownloadClickListener;

/**
 * @Description: 首页游戏Item View
 */
public class MainGameListItem extends MainTopicListItemView {
	private TextView mName;
	private TextView mUserCountText;
	private AsyncImageView mIconImage;
	private Button mStartGameBtn;
	/**
	 * The button text from the layout, saved once in initView and used to restore the start state.
	 */
	private CharSequence mStartGameText;
	private ListenerRegistry mBinder = new ListenerRegistry(this);
	private JDb.JGameInfo mJGameInfo;

	/**
	 * Returns the game bound by the last updateInternal, or null before the first bind.
	 */
	public static JDb.JGameInfo getJGameInfo(MainGameListItem mainGameListItem) {
		return mainGameListItem.mJGameInfo;
	}

	public MainGameListItem(Context context) {
		super(context);
	}

	@KvoAnnotation(name = "usercount", targetClass = JDb.JGameInfo.class, mainThread = true)
	public void setUserCount(Kvo.KvoEvent event){
		JDb.JGameInfo jGameInfo = (JDb.JGameInfo) event.source;
		// The count is shown as stored, followed by the people_playing string.
		mUserCountText.setText(String.valueOf(jGameInfo.usercount) + getContext().getResources().getString(R.string.people_playing));
	}

	@KvoAnnotation(name = "name", targetClass = JDb.JGameInfo.class, mainThread = true)
	public void setName(Kvo.KvoEvent event){
		// A null name or icon URL becomes an empty string, so a reused row does not show stale
		// values.
		String name = event.newValue != null ? (String) event.newValue : "";
		mName.setText(name);
	}
	@KvoAnnotation(name = "icon", targetClass = JDb.JGameInfo.class, mainThread = true)
	public void setIcon(Kvo.KvoEvent event){
		String iconUrl = event.newValue != null ? (String) event.newValue : "";
		mIconImage.setImageURI(iconUrl);
	}

	@Override
	public void onCreateContentView() {
		mName = (TextView) findViewById(R.id.appName);
		mUserCountText = (TextView) findViewById(R.id.userCount);
		mIconImage = (AsyncImageView) findViewById(R.id.appIcon);
		mStartGameBtn = (Button) findViewById(R.id.startGame);
		
		// Must run after the lookups, because it reads mStartGameBtn and its text.
		initView();
	}

	private void initView(){
		setOnClickListener(new MainGameClickListener(this));
		mStartGameBtn.setOnClickListener(new MainGameActionClickListener(this));
		// Saved before any update can change the button text to the download label.
		mStartGameText = mStartGameBtn.getText();
	}
	public void update(Object data, boolean needDownload){
		// The data is bound first; the button mode below is then applied on top of that bind.
		update(data);
		// When needDownload is false the button is set back to its start-game text and listener,
		// so a recycled row that was switched to download can start the game again.
		if(needDownload){
			mStartGameBtn.setText(getResources().getString(R.string.download));
			mStartGameBtn.setOnClickListener(new MainGameDownloadClickListener(this));
		} else {
			mStartGameBtn.setText(mStartGameText);
			mStartGameBtn.setOnClickListener(new MainGameActionClickListener(this));
		}
	}

	@Override
	public void updateInternal() {
		// mData is cast to the game type and rebound through mBinder, which moves the KVO
		// callbacks to the new object.
		mJGameInfo = (JDb.JGameInfo)mData;
		mBinder.setListener(JDb.JGameInfo.class.getName(), mJGameInfo);
	}

	@Override
	public int getContentViewId() {
		return R.layout.game_list_item;
	}
}
