/*
 * Centered dialog for acting on one member of one guild. It shows the member's logo, name, sex
 * icon and role, and offers private chat, friend add or remove, role setting and kick-out buttons.
 * onCreateContentView finds the views; onBindListeners, which relies on them, binds the dialog
 * through Kvo to the user's JUserInfo and, when found, the JGroupMember, then attaches click
 * listeners. The annotated handlers redraw the dialog as those records change. onRoleChange also
 * decides which buttons are enabled by comparing the logged-in user's role with the member's.
 * Outside listener classes reach the ids, the member and requestRoleChange through the static
 * accessors.
 */
package com.duowan.gaga.ui.guild.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb.JGroupMember;
import com.duowan.gaga.module.datacenter.JDb.JUserInfo;
import com.duowan.gaga.ui.dialog.GCenterDialog;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.GroupMember;
import protocol.GroupMemberRoler;
import protocol.GroupMemberState;
import protocol.SexType;
import protocol.UserInfo;

import unnamed.DataCaches;
import unnamed.GuildMemberAddListener;
import unnamed.GuildMemberContactListener;
import unnamed.GuildMemberDismissListener;
import unnamed.GuildMemberFriendListener;
import unnamed.GuildMemberGiletClickListener;
import unnamed.GuildMemberModifyCallback;
import unnamed.GuildMemberUserInfoListener;
import unnamed.Kvo;
import unnamed.Kvo.KvoEvent;
import unnamed.ModuleCallbacks;
import unnamed.LogTags;

public class GuildMemberManagement extends GCenterDialog {
    private long mGid; // 公会ID
    private long mUid; // 成员ID
    private Button mSecretTalkBtn; // 密谈
    private Button mAddFriendBtn; // 加好友
    /**
     * Opens role setting; its click listener is given the member's role as it stood when listeners
     * were attached.
     */
    private Button mSetAuthorityBtn;
    private Button mKickOutBtn; // 踢出公会
    private ThumbnailView mMemberLogoAsyncImage;
    private TextView mMemberNameText;
    private TextView mMemberRoleText;
    /**
     * When true, onRoleChange shows forum labels for the elite, old-head, manager and owner roles
     * and sets no badge for them. Only the four-argument constructor sets it.
     */
    private boolean mIsForumMember = false;
    /**
     * Taken from the group member cache in onBindListeners; it stays null if the member is not
     * cached, and outside listeners can replace it through setMember.
     */
    private JGroupMember mMember;

    // Static accessors for helper classes outside this package
    public static long getUid( GuildMemberManagement access )
    {
        return access.mUid;
    }

    public static JGroupMember setMember( GuildMemberManagement access, JGroupMember mMember )
    {
        access.mMember = mMember;
        // Returns the value just stored, so the caller can assign and use it in one expression.
        return mMember;
    }

    public static void changeRole( GuildMemberManagement access, UserInfo user, GroupMemberRoler memberRoler )
    {
        // Lets outside listeners reach the private requestRoleChange.
        access.requestRoleChange( user, memberRoler);
    }

    public static JGroupMember getMember( GuildMemberManagement access )
    {
        return access.mMember;
    }

    public static long getGid( GuildMemberManagement access )
    {
        return access.mGid;
    }

    public GuildMemberManagement( Context context, long gid, long uid )
    {
        super( context);
        this.mUid = uid;
        this.mGid = gid;

        // Wrap-content sizing lets the dialog take its layout's size instead of the window
        // default.
        getWindow().setLayout( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
        // The owner activity is set only for an Activity context; onUserSexChange loads its
        // drawables through getOwnerActivity.
        if( context instanceof Activity )
        {
            this.setOwnerActivity( (Activity) context );
        }
    }

    public GuildMemberManagement( Context context, long gid, long uid, boolean isForumMember )
    {
        // Delegates to the three-argument constructor, then sets the forum flag, which otherwise
        // stays false.
        this( context, gid, uid );
        this.mIsForumMember = isForumMember;
    }

    @Override
    public int getContentViewResource()
    {
        return R.layout.dialog_guild_member_management;
    }

    @Override
    protected void onCreateContentView( View rootView )
    {
        super.onCreateContentView( rootView );
        mSecretTalkBtn = (Button) rootView.findViewById( R.id.gmd_secret_talk );
        mAddFriendBtn = (Button) rootView.findViewById( R.id.gmd_add_friend );
        mSetAuthorityBtn = (Button) rootView.findViewById( R.id.gmd_set_authority );
        mKickOutBtn = (Button) rootView.findViewById( R.id.gmd_kick_out );
        mMemberNameText = (TextView) rootView.findViewById( R.id.gmd_member_name );
        mMemberRoleText = (TextView) rootView.findViewById( R.id.gmd_member_role );
        mMemberLogoAsyncImage = (ThumbnailView) rootView.findViewById( R.id.gmd_member_logo );
    }

    private void updateFriendButtons()
    {
        // Acts only when gid is 0. For the user's own id, both buttons are disabled. Otherwise
        // add-friend is enabled and switches between add and delete by friend state, and private
        // chat is enabled only for friends. For a non-zero gid, the buttons are left to the
        // branches of onRoleChange.
        if( mGid == 0 )
        {
            if( mUid == Ln.getLoginUid() )
            {
                mAddFriendBtn.setEnabled( false );
                mSecretTalkBtn.setEnabled( false );
            }
            else
            {
                mAddFriendBtn.setEnabled( true );
                if( DataCaches.FriendState.ofUid( mUid).isFriend )
                {
                    mAddFriendBtn.setText( R.string.del_friend );
                    mSecretTalkBtn.setEnabled( true );
                }
                else
                {
                    mAddFriendBtn.setText( R.string.add_friend );
                    mSecretTalkBtn.setEnabled( false );
                }
            }
        }
    }

    @Override
    protected void onBindListeners()
    {
        // The user binding drives the logo, nickname and sex handlers below.
        Kvo.bind( LogTags.usrTag.getHandlerAs( ModuleCallbacks.UserCallbacks.class).getJUserInfo( mUid, true), this );
        // The same lookup by guild and user id is repeated in initListeners, and for the logged-in
        // user in onRoleChange.
        mMember = LogTags.guildMemberTag.getHandlerAs( ModuleCallbacks.GroupMemberCallbacks.class).getGroupMember( mGid, mUid );
        // The member may be missing from the cache, so it is bound only when found.
        if (mMember != null) {
            Kvo.bind(mMember, this);
        }
        initListeners();
    }

    @KvoAnnotation(name = "logourl", targetClass = JUserInfo.class, mainThread = true)
    public void onUserLogoChange(KvoEvent e) {
        // The placeholder is chosen before the URL loads: a stored sex value of 2 selects the male
        // placeholder images, and any other value selects the female ones.
        if (Ln.getLocalDb().queryUserInfo(mUid).sex == 2) {
			mMemberLogoAsyncImage.setTempImages(R.drawable.icon_male_logo_rectangle,
					R.drawable.icon_male_logo_rectangle);
		} else {
			mMemberLogoAsyncImage.setTempImages(R.drawable.icon_female_logo_rectangle,
					R.drawable.icon_female_logo_rectangle);
		}
        // When the event has no value, null is passed to setImageURI as is.
        String logoUrl = e.getValue(String.class, null);
        mMemberLogoAsyncImage.setImageURI(logoUrl);
    }

    @KvoAnnotation(name = "nickname", targetClass = JUserInfo.class, mainThread = true)
    public void onUserNickChange(KvoEvent e) {
        String nickname = e.getValue(String.class, null);
        mMemberNameText.setText(nickname);
    }

    @KvoAnnotation(name = "sex", targetClass = JUserInfo.class, mainThread = true)
    public void onUserSexChange(KvoEvent e) {
    	// The male icon is loaded first and replaced in the female, unknown and null cases.
    	Drawable sexDrawable = getOwnerActivity().getResources().getDrawable(R.drawable.icon_male);
    	// The value is read as an Integer with a null default and mapped to SexType. Male gets the
    	// male icon; unknown, female and a null SexType all get the female icon.
    	SexType sexType = SexType.valueOf(e.getValue(Integer.class, null));
    	if (sexType != null) {
    		switch(sexType) {
        		case SexType_Male:
        			// setCompoundDrawables needs explicit bounds, so each icon gets its minimum
        			// size before it is placed right of the name.
        			sexDrawable.setBounds(0, 0, sexDrawable.getMinimumWidth(), sexDrawable.getMinimumHeight());
        			mMemberNameText.setCompoundDrawables(null, null,sexDrawable, null);
        			break;
        		case SexType_Unknow:
        		case SexType_Female:
        			sexDrawable = getOwnerActivity().getResources().getDrawable(R.drawable.icon_female);
        			sexDrawable.setBounds(0, 0, sexDrawable.getMinimumWidth(), sexDrawable.getMinimumHeight());
        			mMemberNameText.setCompoundDrawables(null, null,sexDrawable, null);
        			break;
        	}
    	} else {
    		sexDrawable = getOwnerActivity().getResources().getDrawable(R.drawable.icon_female);
			sexDrawable.setBounds(0, 0, sexDrawable.getMinimumWidth(), sexDrawable.getMinimumHeight());
			mMemberNameText.setCompoundDrawables(null, null,sexDrawable, null);
    	}
    }

    @KvoAnnotation(name = "roler", targetClass = JGroupMember.class, mainThread = true)
    public void onRoleChange(KvoEvent e) {
    	// The friend buttons are set first; for gid 0 this sets them, and later branches can
    	// override that state.
    	updateFriendButtons();
        Drawable roleDrawable;
        // Role 0 is also the default when the event carries no value. It shows the guest label
        // with no badge and skips the permission rules below.
        int role = e.getValue(Integer.class, 0);
        if (role == 0) {
            mMemberRoleText.setText(R.string.guild_guest);
            roleDrawable = null;
            mMemberRoleText.setCompoundDrawables(roleDrawable, null, null, null);
        } else {
        	// A non-zero role on a member whose state is not active shows as guest, with all four
        	// action buttons disabled. This branch reads mMember, so it depends on the member
        	// record having been found.
        	if (mMember.state == GroupMemberState.GroupMemberStateActive.getValue()) {
        		// In forum mode, the elite, old-head, manager and owner cases set only the label
        		// text and break early.
        		switch (mMember.memberRoler()) {
	        		case GroupMemberRoler_Member:
	        			mMemberRoleText.setText(R.string.guild_member);
	        			roleDrawable = null;
	        			mMemberRoleText.setCompoundDrawables(roleDrawable, null, null, null);
	        			break;
	        		case GroupMemberRoler_EilteMember:
	        			if (mIsForumMember) {
							mMemberRoleText.setText(R.string.forum_waiter);
							break;
						} else {
							mMemberRoleText.setText(R.string.member_Elite);
		        			roleDrawable = getContext().getResources().getDrawable(R.drawable.gilet_el);
		        			roleDrawable.setBounds(0, 0, roleDrawable.getMinimumWidth(), roleDrawable.getMinimumHeight());
		        			mMemberRoleText.setCompoundDrawables(roleDrawable, null, null, null);
		        			break;
						}
	        		// Senior members get the same label and badge whether or not the forum flag is
	        		// set.
	        		case GroupMemberRoler_SeniorMember:
	        			mMemberRoleText.setText(R.string.member_senior);
	        			roleDrawable = getContext().getResources().getDrawable(R.drawable.gilet_sm);
	        			roleDrawable.setBounds(0, 0, roleDrawable.getMinimumWidth(), roleDrawable.getMinimumHeight());
	        			mMemberRoleText.setCompoundDrawables(roleDrawable, null, null, null);
	        			break;
	        		case GroupMemberRoler_OldHeadMember:
	        			if (mIsForumMember) {
							mMemberRoleText.setText(R.string.forum_manager);
							break;
						} else {
							mMemberRoleText.setText(R.string.member_old_head);
		        			roleDrawable = getContext().getResources().getDrawable(R.drawable.gilet_oh);
		        			roleDrawable.setBounds(0, 0, roleDrawable.getMinimumWidth(), roleDrawable.getMinimumHeight());
		        			mMemberRoleText.setCompoundDrawables(roleDrawable, null, null, null);
		        			break;
						}
	        		case GroupMemberRoler_Manager:
	        			if (mIsForumMember) {
							mMemberRoleText.setText(R.string.forum_moderator);
							break;
						} else {
							mMemberRoleText.setText(R.string.guild_manager);
		        			roleDrawable = getContext().getResources().getDrawable(R.drawable.icon_guild_manager);
		        			roleDrawable.setBounds(0, 0, roleDrawable.getMinimumWidth(), roleDrawable.getMinimumHeight());
		        			mMemberRoleText.setCompoundDrawables(roleDrawable, null, null, null);
		        			break;
						}
	        		case GroupMemberRoler_Owner:
	        			if (mIsForumMember) {
							mMemberRoleText.setText(R.string.forum_owner);
							break;
						} else {
							mMemberRoleText.setText(R.string.guild_owner);
		        			roleDrawable = getContext().getResources().getDrawable(R.drawable.icon_guild_owner);
		        			roleDrawable.setBounds(0, 0, roleDrawable.getMinimumWidth(), roleDrawable.getMinimumHeight());
		        			mMemberRoleText.setCompoundDrawables(roleDrawable, null, null, null);
		        			break;
						}
	        		// Any other role, such as guest, falls back to the guest label with no badge.
	        		default:
	        			mMemberRoleText.setText(R.string.guild_guest);
	        			roleDrawable = null;
	        			mMemberRoleText.setCompoundDrawables(roleDrawable, null, null, null);
	        			break;
        		}
        		// When the dialog shows the logged-in user, every action button is disabled.
        		if (mUid == Ln.getLoginUid()) {
            		mSecretTalkBtn.setEnabled(false);
                    mAddFriendBtn.setEnabled(false);
                    mSetAuthorityBtn.setEnabled(false);
                    mKickOutBtn.setEnabled(false);
            	} else {
            		// The logged-in user's own membership in this guild decides permissions. If it
            		// is not cached, the authority and kick buttons keep their current state, but
            		// the friend buttons are still set below.
            		JGroupMember member = LogTags.guildMemberTag.getHandlerAs( ModuleCallbacks.GroupMemberCallbacks.class).getGroupMember( mGid, Ln.getLoginUid());
            		if (member != null) {
            			// Only owners and managers may use role setting.
            			if (member.roler == GroupMemberRoler.GroupMemberRoler_Owner.getValue() || member.roler == GroupMemberRoler.GroupMemberRoler_Manager.getValue()) {
                			mSetAuthorityBtn.setEnabled(true);
                    	} else {
                    		mSetAuthorityBtn.setEnabled(false);
                    	}	
                    	// An owner viewing a manager gets the unset-manager label on the authority
                    	// button.
                    	if (member.roler == GroupMemberRoler.GroupMemberRoler_Owner.getValue() && mMember.roler == GroupMemberRoler.GroupMemberRoler_Manager.getValue()) {
                    		mSetAuthorityBtn.setText(R.string.unset_manager);
                		}
                    	if (member.roler == GroupMemberRoler.GroupMemberRoler_Owner.getValue() || member.roler == GroupMemberRoler.GroupMemberRoler_Manager.getValue()) {
                    		// Kick-out needs a strictly greater numeric role value than the
                    		// target's, so two members with equal role values can never kick each
                    		// other.
                    		if (member.roler > mMember.roler) {
                    			mKickOutBtn.setEnabled(true);
                    		} else {
                    			mKickOutBtn.setEnabled(false);
                    		}	
                    	} else {
                    		mKickOutBtn.setEnabled(false);
                    	}
            		}
                    // For another user the friend button is always enabled and switches between
                    // delete and add by friend state, and private chat is enabled only for
                    // friends.
                    if( DataCaches.FriendState.ofUid( mUid ).isFriend)
                    {
                    	mAddFriendBtn.setEnabled( true );
                        mAddFriendBtn.setText( R.string.del_friend );
                        mSecretTalkBtn.setEnabled( true );
                    }
                    else
                    {
                    	mAddFriendBtn.setEnabled( true );
                        mAddFriendBtn.setText( R.string.add_friend );
                        mSecretTalkBtn.setEnabled( false );
                    }
            	}
        	} else {
        		mMemberRoleText.setText(R.string.guild_guest);
        		roleDrawable = null;
    			mMemberRoleText.setCompoundDrawables(roleDrawable, null, null, null);
    			mSecretTalkBtn.setEnabled(false);
                mAddFriendBtn.setEnabled(false);
                mSetAuthorityBtn.setEnabled(false);
                mKickOutBtn.setEnabled(false);
        	}
        }
    }
    
	private void requestRoleChange( final UserInfo userInfo, final GroupMemberRoler memberRoler) {
    	// Builds a GroupMember carrying the user and the new role and sends it with the guild id.
    	// GuildMemberModifyCallback receives this dialog to handle the reply.
    	GroupMember.Builder builder = GroupMember.newBuilder().user( userInfo );
        builder.roler( memberRoler );
        LogTags.guildManagerTag.getHandlerAs( ModuleCallbacks.GroupApplyCallbacks.class).modifyGroupMember( mGid, builder.build(), new GuildMemberModifyCallback( this ) );
    }
    
    private void initListeners() {
    	mMemberLogoAsyncImage.setOnClickListener(new GuildMemberUserInfoListener(this));
        mSecretTalkBtn.setOnClickListener(new GuildMemberContactListener(this));
        mAddFriendBtn.setOnClickListener(new GuildMemberFriendListener(this));
        GroupMemberRoler groupMemberRoler;
        // The role is read once here, falling back to guest when the member is not cached. Later
        // role events do not change the value given to the authority-button listener.
        JGroupMember groupMember = LogTags.guildMemberTag.getHandlerAs( ModuleCallbacks.GroupMemberCallbacks.class).getGroupMember( mGid, mUid);
        if (groupMember != null) {
        	groupMemberRoler = groupMember.memberRoler();
        } else {
        	groupMemberRoler = GroupMemberRoler.GroupMemberRoler_Guest;
        }
        mSetAuthorityBtn.setOnClickListener(new GuildMemberGiletClickListener(this, groupMemberRoler));
        mKickOutBtn.setOnClickListener(new GuildMemberAddListener(this));
        this.setOnDismissListener(new GuildMemberDismissListener(this));
    }
}
