/*
 * Shows one group row (JDb.JGroupInfo) with its name, logo, member count, pinned marker, id text
 * and a gift badge for one chosen game. Each @KvoAnnotation method runs on the main thread when
 * the named field of the bound info changes. updateInternal binds the row to a new info object
 * through mBinder. update(data, gameId) then records the game id and fires "gamegiftnums" again,
 * so the badge is worked out for that game rather than the previous one.
 */
package com.duowan.gaga.ui.game.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.topic.view.MainTopicListItemView;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.RecommendGuildClickListener;
import unnamed.EventCenter;
import unnamed.Kvo;
import unnamed.ListenerRegistry;

public class GameRecommendGuildListItem extends MainTopicListItemView{
	private TextView mName;
	private AsyncImageView mlogoImage;
	private TextView mMemberCount;
	private TextView mGiftLeftNum;
	private TextView mMakeTop;
	private TextView mGidText;

	/**
	 * Holds this view's KVO binding; setListener under the JGroupInfo class-name key moves the
	 * binding from the old info object to the new one.
	 */
	private ListenerRegistry mBinder = new ListenerRegistry(this);
	private long mGameId;
	private JDb.JGroupInfo mJGroupInfo;

	/**
	 * Returns the group bound by the last updateInternal, or null before the first bind.
	 */
	public static JDb.JGroupInfo getJGroupInfo(GameRecommendGuildListItem guildListItem) {
		return guildListItem.mJGroupInfo;
	}

	public GameRecommendGuildListItem(Context context) {
		super(context);
	}

	@KvoAnnotation(name = "members", targetClass = JDb.JGroupInfo.class, mainThread = true)
	public void setUserCount(Kvo.KvoEvent event){
		// Reads mJGroupInfo instead of the event and clamps to at least 1, so a count of 0 or less
		// is shown as "1" followed by the people_playing string.
		long numb = Math.max(mJGroupInfo.members, 1);
		mMemberCount.setText(numb + getResources().getString(R.string.people_playing));
	}

	@KvoAnnotation(name = "name", targetClass = JDb.JGroupInfo.class, mainThread = true)
	public void setName(Kvo.KvoEvent event){
		// A null name becomes empty text, so a recycled row never keeps the previous group's name.
		String name = event.newValue != null ? (String) event.newValue : "";
		mName.setText(name);
	}
	@KvoAnnotation(name = "logourl", targetClass = JDb.JGroupInfo.class, mainThread = true)
	public void setIcon(Kvo.KvoEvent event){
		// Disk caching and rounding (0.2) are set again on each logo change before the URI is
		// applied; a null URL is passed as an empty string.
		mlogoImage.setCacheInDisk(true);
		mlogoImage.setRoundImageParams(true, 0.2F);
		String headPic =  event.newValue != null ? (String) event.newValue : "";
		mlogoImage.setImageURI(headPic);
	}

	@KvoAnnotation(name = "recommend", targetClass = JDb.JGroupInfo.class, mainThread = true)
	public void onSortOrder(EventCenter.EventArgs event){
		// A recommend value of 1 or more shows the pinned marker, and 0 or less removes it from
		// the layout.
		if(mJGroupInfo.recommend >= 1){
			mMakeTop.setVisibility(View.VISIBLE);
		}else {
			mMakeTop.setVisibility(View.GONE);
		}
	}

	@KvoAnnotation(name = "gamegiftnums", targetClass = JDb.JGroupInfo.class, mainThread = true)
	public void setGiftLeftNum(Kvo.KvoEvent event) {
		// The gift map on the event source is keyed by game id; a game id of 0 leaves the badge as
		// it is. With a map of {5→3}, game 5 shows the badge, while game 7 finds null and hides
		// it.
		final JDb.JGroupInfo jGroupInfo = (JDb.JGroupInfo) event.source;
		if(0 != mGameId){
			Integer leftCount = jGroupInfo.gamegiftnums.get(mGameId);
			if(leftCount != null && leftCount > 0){
				mGiftLeftNum.setVisibility(VISIBLE);
			} else {
				mGiftLeftNum.setVisibility(GONE);
			}
		}
	}

	@Override
	public void onCreateContentView() {
		mName = (TextView) findViewById(R.id.gdg_appName);
		mMemberCount = (TextView) findViewById(R.id.gdg_userCount);
		mlogoImage = (AsyncImageView) findViewById(R.id.gdg_appIcon);
		mGiftLeftNum = (TextView) findViewById(R.id.gdg_giftLeftNum);
		mMakeTop = (TextView) findViewById(R.id.mghli_make_top);
		mGidText = (TextView) findViewById(R.id.gdg_id);

		// Runs after the view lookups, so the click listener is attached once for each created
		// content view.
		initView();
	}



	private void initView(){
		setOnClickListener(new RecommendGuildClickListener(this));
	}


	@Override
	public void updateInternal() {
		// mData is cast to the group type, and the gid is shown as decimal text before rebinding.
		mJGroupInfo = (JDb.JGroupInfo)mData;
		mGidText.setText("" + mJGroupInfo.gid);
		// Rebinding to the new info object triggers the callbacks above, which all
		// read mJGroupInfo, so it must be assigned first.
		mBinder.setListener(JDb.JGroupInfo.class.getName(), mJGroupInfo);
	}
	
	@Override
	public int getContentViewId() {
		return R.layout.recommend_guild_list_item;
	}

	/**
	 * super.update runs first, then mGameId is stored, then "gamegiftnums" is fired again by hand;
	 * mJGroupInfo must already be set at that point.
	 */
	public void update(Object data, long gameId)
	{
		super.update(data);
		mGameId = gameId;
		mJGroupInfo.notifyKvoEvent("gamegiftnums");
	}
}
