/*
 * Shows one guild member as a list row: portrait, name, role badge, sex icon, distance, last login
 * time and a signature line. update looks up the member's user info and topic cache and binds Kvo
 * observers on them. Each observer handler refreshes one view as soon as it is bound and again on
 * every later change. When the row is reused, the old bindings are removed before new ones are
 * made. On detach all bindings are removed and the references cleared. The signature line prefers
 * the member's first owned topic, shown as "guild:topic", over the plain signature.
 */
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
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gaga.module.datacenter.JDb.JGroupMember;
import com.duowan.gaga.module.datacenter.JDb.JUserInfo;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.SexType;

import unnamed.LocationUtils;
import unnamed.GroupDataKvo;
import unnamed.Kvo;
import unnamed.EmptyUtil;
import unnamed.MemberItemClickListener;
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.UserProfile;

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
	/**
	 * The logged-in user's own info; only its location is read, as the starting point for the
	 * distance.
	 */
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
		mMyInfo = ModuleHolders.usrHolder.getAs(UserProfile.class).userInfo;
	}

	private void initClickListener() {
		setOnClickListener(new MemberItemClickListener(this));
	}
	
	public void update(JGroupMember member) {
		// Unbinding must happen while the old member and info objects are still in the fields,
		// because unbindObservers reads them. After a detach mMember is null, so this is skipped.
		if (mMember != null) {
			unbindObservers();
		}

		mMember = member;

		// The false argument is passed straight through to getJUserInfo unchanged.
		mKvoUserInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(mMember.uid, false);
		mUserTopicData = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getMemberCache(mMember.uid);
		// Owned topics are requested only when the member's cache is not marked hidden. Otherwise
		// ownedTopics keeps whatever the cache already holds.
		if (!mUserTopicData.hidden) {
		    LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadOwnedTopics(mMember.uid);
		}

		// Binding comes last because binding calls every handler at once, and those read
		// mKvoUserInfo and mUserTopicData.
		bindObservers();
	}
	
	public void update(JGroupMember member, boolean isVisible) {
		update(member);
		// The check-in marker is set after update, so the caller decides it separately for each
		// row.
		mCheckInView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	private void bindObservers() {
		// Every pair bound here must have a matching unbind in unbindObservers, or a recycled row
		// would keep receiving another member's changes.
		Kvo.bind(mMember, "roler", this, "onRoleChange");
		Kvo.bind(mKvoUserInfo, "logourl", this, "onUserLogoChange");
	    Kvo.bind(mKvoUserInfo, "nickname", this, "onUserNickChange");
		Kvo.bind(mKvoUserInfo, "sex", this, "onUserSexChange");
		Kvo.bind(mKvoUserInfo, "location", this, "setUserDistance");
		Kvo.bind(mKvoUserInfo, "logintime", this, "setUserLoginTime");
		Kvo.bind(mKvoUserInfo, "signature", this, "setUserSignature");
		Kvo.bind(mUserTopicData, "ownedTopics", this, "setUserTopic");
	}

	private void unbindObservers() {
		Kvo.unbind(mMember, "roler", this, "onRoleChange");
		Kvo.unbind(mKvoUserInfo, "logourl", this, "onUserLogoChange");
		Kvo.unbind(mKvoUserInfo, "nickname", this, "onUserNickChange");
		Kvo.unbind(mKvoUserInfo, "sex", this, "onUserSexChange");
		Kvo.unbind(mKvoUserInfo, "location", this, "setUserDistance");
		Kvo.unbind(mKvoUserInfo, "logintime", this, "setUserLoginTime");
		Kvo.unbind(mKvoUserInfo, "signature", this, "setUserSignature");
		Kvo.unbind(mUserTopicData, "ownedTopics", this, "setUserTopic");
	}
	
	public static JGroupMember getMember(GuildDetailMemberListItem item) {
		return item.mMember;
	}

	@KvoAnnotation(name = "logourl", mainThread = true)
	public void onUserLogoChange(Kvo.KvoEvent change) {
		// A null logo becomes the empty string. The placeholder pair is chosen from the sex value
		// in the local database record and set before the new URI is applied.
		String logo = change.newValue==null ? "":(String)change.newValue;
		JUserInfo user = Ln.getLocalDb().queryUserInfo(mKvoUserInfo.uid);
		if (user.sex == 2) {
			mPortrait.setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
		} else {
			mPortrait.setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
		}
		mPortrait.setImageURI(logo);
	}

    @KvoAnnotation(name = "nickname", mainThread = true)
    public void onUserNickChange(Kvo.KvoEvent change) {
        String nick = change.newValue==null ? "":(String)change.newValue;
        mName.setText(nick);
    }
    
    @KvoAnnotation(name = "signature", mainThread = true)
    public void setUserSignature(Kvo.KvoEvent change) {
		refreshSignature();
    }
    
	@KvoAnnotation(name = "sex", mainThread = true)
	public void onUserSexChange(Kvo.KvoEvent change) {
		// The raw value is mapped to SexType. Unknow shares the female icon, and any other value
		// leaves the current icon as it is.
		int sexInt = change.getValue(Integer.class, null);
		SexType sex = SexType.valueOf(sexInt);
		switch (sex) {
		case SexType_Male:
			mSex.setImageResource(R.drawable.icon_male);	
			break;
		case SexType_Unknow:
		case SexType_Female:
			mSex.setImageResource(R.drawable.icon_female);
			break;
		default:
			break;
		}
	}
	
    @KvoAnnotation(name = "location", mainThread = true)
	public void setUserDistance(Kvo.KvoEvent change) {
        String location = (String) change.newValue;
        String myLocation = mMyInfo.location;
        // Both locations must be non-empty and contain '#', or the distance and its separator are
        // hidden. INVISIBLE keeps their space in the row.
        if (!TextUtils.isEmpty(location) && !TextUtils.isEmpty(myLocation) && location.indexOf("#") >= 0 && myLocation.indexOf("#") >= 0) {

            mDistance.setVisibility(View.VISIBLE);
            mVerticalLineImage.setVisibility(View.VISIBLE);
            // The text before the first '#' is read as latitude and the text after it as
            // longitude. For example, "30.5#114.3" gives latitude "30.5" and longitude "114.3".
            String desLongitude = location.substring(location.indexOf("#") + 1);
            String desLatitude = location.substring(0, location.indexOf("#"));
            String sourceLongitude = myLocation.substring(myLocation.indexOf("#") + 1);
            String sourceLatitude = myLocation.substring(0, myLocation.indexOf("#"));
    		mDistance.setText(LocationUtils.formatDistanceStrings(desLongitude, desLatitude, sourceLongitude, sourceLatitude));
            
    	} else {
            mDistance.setVisibility(View.INVISIBLE);
            mVerticalLineImage.setVisibility(View.INVISIBLE);
    	}
	}

    @KvoAnnotation(name = "logintime", mainThread = true)
    public void setUserLoginTime(Kvo.KvoEvent change) {
    	Long logintime = (Long) change.newValue;
        // A missing login time, or one whose int value is 0 or 1, shows "--" instead of a
        // formatted time.
        String time = logintime==null || logintime.intValue() == 0 || logintime.intValue() == 1 ? "--":TimeFormatter.format(getContext(), logintime);
        mLoginTime.setText(time);
    }
	
	@KvoAnnotation(name = "roler", mainThread = true)
	public void onRoleChange(Kvo.KvoEvent change) {
        if (change.newValue != null) {
		    JGroupMember member = (JGroupMember) change.source;
		    // The text is cleared first so that only the guest case shows a label. Every known
		    // role sets just a badge drawable, and a plain member gets none.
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
            // A null role clears the badge but leaves the current text as it is.
            mRole.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
	}

	@KvoAnnotation(name = "ownedTopics", mainThread = true)
	public void setUserTopic(Kvo.KvoEvent change) {
		refreshSignature();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the bindings here stops detached rows from being updated. Clearing the fields
		// makes the next update skip unbinding.
		unbindObservers();

		mMember = null;
		mKvoUserInfo = null;
		mUserTopicData = null;
	}

	private void refreshSignature() {
		// The signature and the topic handler both call this method, so the line always reflects
		// both values together.
		String signature = mKvoUserInfo.signature;
		if (!EmptyUtil.isEmpty(mUserTopicData.ownedTopics)) {
			JGroupInfo topic = mUserTopicData.ownedTopics.get(0);
			JGroupInfo gulid = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getGroupInfo(topic.parentgid);
			// The topic replaces the signature only when its parent group has a non-blank name,
			// giving for example "GuildName:TopicName".
			if (!StringUtils.isBlank(gulid.name)) {
				signature = gulid.name + ":" + topic.name;
			}
		}
		// An empty result hides the line but keeps its space.
		if (TextUtils.isEmpty(signature)) {
			mSignature.setVisibility(View.INVISIBLE);
		} else {
			mSignature.setVisibility(View.VISIBLE);
			mSignature.setText(signature);
		}
	}
}
