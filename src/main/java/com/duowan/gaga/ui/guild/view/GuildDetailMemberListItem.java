package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.GagaModuleHelper;
import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gaga.module.datacenter.JDb.JGroupMember;
import com.duowan.gaga.module.datacenter.JDb.JUserInfo;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.SexType;

import unnamed.AppServices;
import unnamed.DistanceFormatter;
import unnamed.DataContracts;
import unnamed.GroupDataKvo;
import unnamed.KvoModel;
import unnamed.ListUtils;
import unnamed.MemberItemClickListener;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.UserInfoModel;

/**
 * A member row that stays bound through KVO to the current member, their user info and their topic
 * data; update may be called again when the view is reused.
 */
public class GuildDetailMemberListItem extends RelativeLayout {
	private View mCheckInView;
	private ThumbnailView mPortrait;
	private TextView mName;
	private TextView mRole;
	private ImageView mSex;
	private TextView mDistance;
	private TextView mLoginTime;
	private TextView mSignature;
	private TextView mVerticalLineImage;
	private JUserInfo mMyInfo;
	private  JGroupMember mMember;
	private JUserInfo mKvoUserInfo;
	private GroupDataKvo.UserGroupsKvo mUserTopicData;

	public GuildDetailMemberListItem(Context context) {
		super(context);
		initViews();
	}

	public GuildDetailMemberListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public GuildDetailMemberListItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.guild_detail_member_list_item, this);
		mName = (TextView) findViewById(R.id.gdmli_name);
		mRole = (TextView) findViewById(R.id.gdmli_role);
		mPortrait = (ThumbnailView) findViewById(R.id.gdmli_portrait);
		mCheckInView = findViewById(R.id.gdmli_checkIn);
		mSex = (ImageView) findViewById(R.id.gdmli_sex);
		mLoginTime = (TextView) findViewById(R.id.gdmli_time);
		mDistance = (TextView) findViewById(R.id.gdmli_location);
		mSignature = (TextView) findViewById(R.id.gdmli_signature);
		mVerticalLineImage = (TextView) findViewById(R.id.gdmli_vertical_line);
		initClickListener();
		mMyInfo = AppServices.FlatModelLocator.getModel(UserInfoModel.class).userInfo;
	}

	private void initClickListener() {
		setOnClickListener(new MemberItemClickListener(this));
	}
	
	public void update(JGroupMember member) {
		// Observers on the previous member are removed first, or the reused row would also react
		// to that member's changes.
		if (mMember != null) {
			unbindObservers();
		}

		mMember = member;

		mKvoUserInfo = ServiceLocator.userServices.getService(DataContracts.UserInfoApi.class).getUserInfo(mMember.uid, false);
		mUserTopicData = ServiceLocator.topicServices.getService(DataContracts.TopicApi.class).getUserTopicData(mMember.uid);
		// Topics are fetched only when the topic data is not hidden; any change reaches the row
		// through the ownedTopics observer.
		if (!mUserTopicData.hidden) {
		    ServiceLocator.topicServices.getService(DataContracts.TopicApi.class).fetchUserTopics(mMember.uid);
		}

		// Binding comes last because triggerWhenBind calls every handler at once, and those read
		// mKvoUserInfo and mUserTopicData.
		bindObservers();
	}
	
	public void update(JGroupMember member, boolean isVisible) {
		update(member);
		mCheckInView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	private void bindObservers() {
		KvoModel.observe(mMember, "roler", this, "onRoleChange");
		KvoModel.observe(mKvoUserInfo, "logourl", this, "onUserLogoChange");
	    KvoModel.observe(mKvoUserInfo, "nickname", this, "onUserNickChange");
		KvoModel.observe(mKvoUserInfo, "sex", this, "onUserSexChange");
		KvoModel.observe(mKvoUserInfo, "location", this, "setUserDistance");
		KvoModel.observe(mKvoUserInfo, "logintime", this, "setUserLoginTime");
		KvoModel.observe(mKvoUserInfo, "signature", this, "setUserSignature");
		KvoModel.observe(mUserTopicData, "ownedTopics", this, "setUserTopic");
	}

	private void unbindObservers() {
		KvoModel.unobserve(mMember, "roler", this, "onRoleChange");
		KvoModel.unobserve(mKvoUserInfo, "logourl", this, "onUserLogoChange");
		KvoModel.unobserve(mKvoUserInfo, "nickname", this, "onUserNickChange");
		KvoModel.unobserve(mKvoUserInfo, "sex", this, "onUserSexChange");
		KvoModel.unobserve(mKvoUserInfo, "location", this, "setUserDistance");
		KvoModel.unobserve(mKvoUserInfo, "logintime", this, "setUserLoginTime");
		KvoModel.unobserve(mKvoUserInfo, "signature", this, "setUserSignature");
		KvoModel.unobserve(mUserTopicData, "ownedTopics", this, "setUserTopic");
	}
	
	public static JGroupMember getMember(GuildDetailMemberListItem item) {
		return item.mMember;
	}

	@KvoAnnotation(name = "logourl", triggerWhenBind = true)
	public void onUserLogoChange(KvoModel.KvoChange change) {
		String logo = change.value==null ? "":(String)change.value;
		JUserInfo user = GagaModuleHelper.getUserInfoCenter().queryUserInfo(mKvoUserInfo.uid);
		// The placeholder depends on the sex value read from the user info center, not on the KVO
		// change.
		if (user.sex == 2) {
			mPortrait.setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
		} else {
			mPortrait.setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
		}
		mPortrait.setImageURI(logo);
	}

    @KvoAnnotation(name = "nickname", triggerWhenBind = true)
    public void onUserNickChange(KvoModel.KvoChange change) {
        String nick = change.value==null ? "":(String)change.value;
        mName.setText(nick);
    }
    
    @KvoAnnotation(name = "signature", triggerWhenBind = true)
    public void setUserSignature(KvoModel.KvoChange change) {
		refreshSignature();
    }
    
	@KvoAnnotation(name = "sex", triggerWhenBind = true)
	public void onUserSexChange(KvoModel.KvoChange change) {
		int sexInt = change.getValueAs(Integer.class);
		SexType sex = SexType.valueOf(sexInt);
		switch (sex) {
		case SexType_Male:
			mSex.setImageResource(R.drawable.icon_male);	
			break;
		// Unknown sex shows the female icon; any other value leaves the previous image in place.
		case SexType_Unknow:
		case SexType_Female:
			mSex.setImageResource(R.drawable.icon_female);
			break;
		default:
			break;
		}
	}
	
    @KvoAnnotation(name = "location", triggerWhenBind = true)
	public void setUserDistance(KvoModel.KvoChange change) {
        String location = (String) change.value;
        String myLocation = mMyInfo.location;
        if (!TextUtils.isEmpty(location) && !TextUtils.isEmpty(myLocation)) {

            mDistance.setVisibility(View.VISIBLE);
            mVerticalLineImage.setVisibility(View.VISIBLE);
            // The location string is "latitude#longitude", for example "30.1#120.2" gives latitude
            // "30.1" and longitude "120.2".
            String desLongitude = location.substring(location.indexOf("#") + 1);
            String desLatitude = location.substring(0, location.indexOf("#"));
            String sourceLongitude = myLocation.substring(myLocation.indexOf("#") + 1);
            String sourceLatitude = myLocation.substring(0, myLocation.indexOf("#"));
    		mDistance.setText(DistanceFormatter.format(desLongitude, desLatitude, sourceLongitude, sourceLatitude));
            
    	} else {
            mDistance.setVisibility(View.INVISIBLE);
            mVerticalLineImage.setVisibility(View.INVISIBLE);
    	}
	}

    @KvoAnnotation(name = "logintime", triggerWhenBind = true)
    public void setUserLoginTime(KvoModel.KvoChange change) {
    	Long logintime = (Long) change.value;
        // A login time of 0 or 1, or none at all, is shown as "--".
        String time = logintime==null || logintime.intValue() == 0 || logintime.intValue() == 1 ? "--":TimeFormatter.format(getContext(), logintime);
        mLoginTime.setText(time);
    }
	
	@KvoAnnotation(name = "roler", triggerWhenBind = true)
	public void onRoleChange(KvoModel.KvoChange change) {
        if (change.value != null) {
		    JGroupMember member = (JGroupMember) change.source;
		    mRole.setText(null);
		    switch (member.memberRoler()) {
		    case GroupMemberRoler_Owner:
			    mRole.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_guild_owner, 0, 0, 0);
			    break;
		    case GroupMemberRoler_Manager:
			    mRole.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_guild_manager, 0, 0, 0);
			    break;
		    case GroupMemberRoler_OldHeadMember: //元老
                mRole.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_oh, 0, 0, 0);
                break;
		    case GroupMemberRoler_EilteMember: //精英
		        mRole.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_el, 0, 0, 0);
                break;
            case GroupMemberRoler_SeniorMember: //高级成员
                mRole.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_sm, 0, 0, 0);
                break;
		    case GroupMemberRoler_Member:
			    mRole.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			    break;
		    default:
			    mRole.setText(R.string.guild_guest);
			    mRole.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_guild_member, 0, 0, 0);
			    mRole.setTextColor(getResources().getColor(R.color.text_guild_detail_member));
			    break;
		    }
        } else {
            mRole.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
	}

	@KvoAnnotation(name = "ownedTopics", triggerWhenBind = true)
	public void setUserTopic(KvoModel.KvoChange change) {
		refreshSignature();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Observers must be removed before the fields are set to null, since unobserve needs the
		// same sources.
		unbindObservers();

		mMember = null;
		mKvoUserInfo = null;
		mUserTopicData = null;
	}

	private void refreshSignature() {
		String signature = mKvoUserInfo.signature;
		// The first owned topic, named as "guild:topic", takes the place of the signature when its
		// parent guild has a non-blank name.
		if (!ListUtils.isEmpty(mUserTopicData.ownedTopics)) {
			JGroupInfo topic = mUserTopicData.ownedTopics.get(0);
			JGroupInfo gulid = ServiceLocator.topicServices.getService(DataContracts.TopicApi.class).getGroupInfo(topic.parentgid);
			if (!StringUtils.isBlank(gulid.name)) {
				signature = gulid.name + ":" + topic.name;
			}
		}
		if (TextUtils.isEmpty(signature)) {
			mSignature.setVisibility(View.INVISIBLE);
		} else {
			mSignature.setVisibility(View.VISIBLE);
			mSignature.setText(signature);
		}
	}
}
