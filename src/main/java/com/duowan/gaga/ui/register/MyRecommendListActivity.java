/*
 * Shows the profile's allInvitors list in a ListView and its invalidInvitorCount in a text view.
 * observeData binds this activity to the UserProfile taken from usrHolder, and Kvo then calls
 * setDatas and setNumber on the main thread whenever those properties change. After binding,
 * observeData asks the user handler to query recommend users. onDestroy unbinds the value read
 * from that same holder.
 */
package com.duowan.gaga.ui.register;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gagax.R;

import java.util.List;

import unnamed.EmptyRecommendListListener;
import unnamed.ItemAdapter;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.MyRecommendUserAdapter;
import unnamed.OpenApplyGuildClickListener;
import unnamed.UserProfile;

public class MyRecommendListActivity extends GFragmentActivity {
	
	private TextView mRecommendCount;
	private ListView mList;
	private ItemAdapter<JDb.JUserInfo> mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		init();
	}

	private void init() {
		initViews();
		initListeners();
		
		// Runs after initViews, so the adapter and the count view exist before any change event
		// can reach the handlers.
		observeData();
	}
	
	private void initListeners() {
		findViewById(R.id.fetch_beautiful_number_code).setOnClickListener(new OpenApplyGuildClickListener(this));
	
	}

	private void initViews() {
		setContentView(R.layout.activity_my_recommend_list);
		
		mList = (ListView) findViewById(R.id.amrl_list);
		mRecommendCount = (TextView) findViewById(R.id.amrl_recommend_number);
		
		// Each row of the list is built as a MyRecommendUserListItem.
		mAdapter = new MyRecommendUserAdapter(this, this, MyRecommendUserListItem.class);
		mList.setAdapter(mAdapter);
	}

	private void observeData() {
		// Observation starts on the profile from usrHolder, but onDestroy unobserves the object from
		// giftHolder; both calls must use the same instance for the observer to be removed.
		UserProfile profile = ModuleHolders.usrHolder.getAs(UserProfile.class);
		Kvo.bind(profile, this);
		LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).queryRecommendUsers(new EmptyRecommendListListener(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		Kvo.unbind(ModuleHolders.usrHolder.getValue(), this);
	}

	@KvoAnnotation(name = "allInvitors", targetClass = UserProfile.class, mainThread = true)
	public void setDatas(Kvo.KvoEvent event) {
		if(mAdapter != null) {
			@SuppressWarnings("unchecked")
			List<JDb.JUserInfo> infos = (List<JDb.JUserInfo>) event.newValue;
			mAdapter.setDatas(infos);
		}
	}
	
	@KvoAnnotation(name = "invalidInvitorCount", targetClass = UserProfile.class, mainThread = true)
	public void setNumber(Kvo.KvoEvent event) {
		// newValue is the only format argument, so the placeholder in recommend_list_number
		// receives the count exactly as Kvo delivers it.
		String numberString = String.format(getString(R.string.recommend_list_number), event.newValue);
		mRecommendCount.setText(numberString);
	}
	
}
