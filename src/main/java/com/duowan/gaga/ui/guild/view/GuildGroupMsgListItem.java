/*
 * Renders one guild group chat message as a list row. getContentViewId supplies the row layout to
 * the ChatItemView base, and onCreateContentView then looks up the child views and attaches a
 * global-layout listener to the message text. update(message, showTimeStamp, position) calls the
 * inherited two-argument update and then sets the row's top padding by position. updateInternal
 * fills the portrait, text, display name, optional timestamp and role badge from mCachedGroupMsg
 * and mIsShowTimeStamp, which the base class holds. The static accessors let code outside the
 * class read the text view and time line, and read or write mContentHeight.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.im.view.ChatContentText;
import com.duowan.gaga.ui.im.view.ChatItemView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.DensityUtils;
import unnamed.GuildGroupMsgLayoutListener;
import unnamed.TimeFormatter;

public class GuildGroupMsgListItem extends ChatItemView
{
    private ThumbnailView mPortraitView;
    private ChatContentText mContentTextView;
    private TextView mTimeStampView;
    private TextView mNameTextView;
    private TextView mRoleTextView;
    private View mTimeLineView;
    /**
     * Starts at 0; this class only sets or reads it through the static accessors below.
     */
    private int mContentHeight = 0;

    // Static accessors for helper classes outside this package
    public static int setContentHeight( GuildGroupMsgListItem access, int mContentHeight )
    {
        // Returns the stored value so a caller can assign and use it in one expression.
        access.mContentHeight = mContentHeight;
        return mContentHeight;
    }

    public static ChatContentText getContentTextView( GuildGroupMsgListItem access )
    {
        return access.mContentTextView;
    }

    public static View getTimeLineView( GuildGroupMsgListItem access )
    {
        return access.mTimeLineView;
    }

    public static int getContentHeight( GuildGroupMsgListItem access )
    {
        return access.mContentHeight;
    }

    public GuildGroupMsgListItem( Context context )
    {
        super( context );
    }

    @Override
	public void onCreateContentView()
    {
        // The casts assume the row layout holds these ids with these view types; a wrong type
        // throws ClassCastException here.
        mPortraitView = (ThumbnailView) findViewById( R.id.guild_group_msg_portrait_view );
        mContentTextView = (ChatContentText) findViewById( R.id.guild_group_msg_text_view );
        mTimeStampView = (TextView) findViewById( R.id.guild_group_msg_timestamp_view );
        mNameTextView = (TextView) findViewById( R.id.guild_group_msg_name_view );
        mRoleTextView = (TextView) findViewById( R.id.guild_group_msg_role_view );
        mTimeLineView = findViewById( R.id.guild_group_msg_time_line );
        // The listener is handed this item and is attached once, when the content view is created,
        // not on each update.
        mContentTextView.getViewTreeObserver().addOnGlobalLayoutListener( new GuildGroupMsgLayoutListener( this ) );
    }

    public void update( final ChatMessage chatMessage, boolean isShowTimeStamp, int position )
    {
        update( chatMessage, isShowTimeStamp );
        // Only the first row gets 28dp of top padding, converted to pixels for the screen density.
        // Every other row is reset to zero, so a view that earlier showed position 0 does not keep
        // the gap.
        if( position == 0 )
        {
            setPadding( 0, DensityUtils.dpToPx( getContext(), 28f ), 0, 0 );
        }
        else
        {
            setPadding( 0, 0, 0, 0 );
        }
    }

    @Override
    public void updateInternal()
    {
        mPortraitView.setImageURI( mCachedGroupMsg.userInfo.logourl );
        mContentTextView.update( mCachedGroupMsg );
        // The sender's member record is looked up in the local database by group and user id and
        // used directly. Its card name wins over the user's nickname when non-empty; an empty or
        // null card name falls back to the nickname.
        JDb.JGroupMember authGroupMember = Ln.getLocalDb().queryGroupMember( mCachedGroupMsg.groupId, mCachedGroupMsg.userId );
        String cardName = authGroupMember.cardname;
        String nickName = mCachedGroupMsg.userInfo.nickname;
        mNameTextView.setText( TextUtils.isEmpty( cardName ) ? nickName : cardName );
        // With the flag off the timestamp is GONE rather than INVISIBLE, so it takes no space in
        // the row.
        if( mIsShowTimeStamp )
        {
            mTimeStampView.setText( TimeFormatter.format( getContext(), mCachedGroupMsg.timestamp ) );
            mTimeStampView.setVisibility( View.VISIBLE );
        }
        else
        {
            mTimeStampView.setVisibility( View.GONE );
        }
        // Owners and managers get a badge left of the role text. Any other role clears all four
        // compound drawables, so a reused row drops an earlier badge.
        switch( authGroupMember.memberRoler() )
        {
        case GroupMemberRoler_Owner:
            mRoleTextView.setCompoundDrawablesWithIntrinsicBounds( R.drawable.icon_guild_owner, 0, 0, 0 );
            break;
        case GroupMemberRoler_Manager:
            mRoleTextView.setCompoundDrawablesWithIntrinsicBounds( R.drawable.icon_guild_manager, 0, 0, 0 );
            break;
        default:
            mRoleTextView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0 );
            break;
        }
    }

    @Override
    public int getContentViewId()
    {
        return R.layout.guild_groupnotice_item;
    }

}
