/*
 * Shows the message history of one public account, keyed by the user id passed in as "user_id". On
 * creation it reads that id, inflates the list and binds Kvo observers. The user session's mList
 * and the pending send list's mList both feed the pull-down list, while the contact's remark and
 * the user's nickname drive the title. Pull-to-refresh goes through PublicAccountRefreshListener,
 * which reports back through notifySyncFinished. The id must stay the same until onDestroy,
 * because unbinding looks the observed objects up again by it.
 */
package com.duowan.gaga.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.im.view.ChatPullDownListView;
import com.duowan.gagax.R;

import java.util.List;

import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.MessageList;
import unnamed.MessageWindow;
import unnamed.ModuleCallbacks;
import unnamed.PublicAccountRefreshListener;
import unnamed.ToastUtil;

/**
 * Description: 官方号聊天
 */
public class PublicAccountChatActivity extends GFragmentActivity
{
    private long mUid;
    private JDb.JContactInfo mContact;
    private JDb.JUserInfo mUserInfo;
    private ChatPullDownListView mListView;

//**************************************************************************************************************************
// 生命周期等
//**************************************************************************************************************************

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // A saved state wins over the launch intent, and both carry the id under "user_id", so the
        // activity must be started with that extra.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        initFromBundle( bundle );
    }

    private void initFromBundle( Bundle bundle ) {
        mUid = bundle.getLong( "user_id" );
        // Views are created before binding, since the Kvo callbacks write into mListView.
        initViews();
        bindUserData();
    }

    private void initViews() {
        setContentView( R.layout.activity_public_account_chat );
        mListView = (ChatPullDownListView) findViewById( R.id.apac_list );
        bindListeners();
    }

    private void bindListeners() {
        mListView.setOnRefreshListener( new PublicAccountRefreshListener( this ) );
    }

    private void bindUserData() {
        // Stored history from the user session fills the list's fixed messages. The next binding
        // supplies the messages still being sent.
        Kvo.bind( Ln.getUserSession( mUid ), "mList", this, "setMessageContainer" );
        Kvo.bind( Ln.getMessageListForUser( mUid ), "mList", this, "setMessageSendingCache" );
        mContact = Ln.getLocalDb().queryContactInfo( mUid );
        Kvo.bind( mContact, "remark", this, "setUserRemark" );
        // Contact and user info are kept in fields so both title callbacks can read them and
        // onDestroy can unbind the same instances.
        mUserInfo = LogTags.usrTag.getHandlerAs( ModuleCallbacks.UserCallbacks.class ).getJUserInfo( mUid, false );
        Kvo.bind( mUserInfo, "nickname", this, "setUserNick" );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing audio once the screen leaves the foreground.
        LogTags.audioPlayTag.getHandlerAs( ModuleCallbacks.MessageCallbacks.class ).stopAll();
    }

    /**
     * Static entry point that lets the refresh listener reach the private handler.
     */
    public static void notifySyncFinished( PublicAccountChatActivity activity, boolean success ) {
        activity.onSyncFinished( success );
    }

    /**
     * The pull-down spinner is always ended, but a toast appears only when the sync failed.
     */
    private void onSyncFinished( boolean success ) {
        mListView.onRefreshComplete();
        if ( !success )
            ToastUtil.showToast( success ? getResources().getString( R.string.msg_sync_histroy_success )
                    : getResources().getString( R.string.msg_sync_histroy_failed ) );
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        outState.putLong( "user_id", mUid );
    }

    @Override
    protected void onRestoreInstanceState( Bundle savedInstanceState ) {
        super.onRestoreInstanceState( savedInstanceState );
        if ( savedInstanceState != null )
            mUid = savedInstanceState.getLong( "user_id" );
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );

        if ( intent != null ) {
            long uid = intent.getLongExtra( "user_id", -1 );
            // An intent for another account closes this screen without animation and opens a fresh
            // one, so the bindings made for the old id are torn down in onDestroy. The same id, or
            // a missing one (-1), leaves the screen as it is.
            if ( uid != -1 && mUid != uid ) {
                finish();
                overridePendingTransition( 0, 0 );
                Ln.openPublicAccountChat( this, uid );
            }
        }
    }

    @KvoAnnotation( name = "mList", targetClass = MessageWindow.class, mainThread = true )
    public void setMessageContainer( Kvo.KvoEvent e ) {
        if ( mListView != null )
            mListView.setInherentMsgList( (List) e.newValue );
    }

    @KvoAnnotation( name = "mList", targetClass = MessageList.class, mainThread = true )
    public void setMessageSendingCache( Kvo.KvoEvent e ) {
        if ( mListView != null )
            mListView.setMessageSendingCache( (List) e.newValue );
    }

    @KvoAnnotation( name = "remark", mainThread = true )
    public void setUserRemark( Kvo.KvoEvent e ) {
        // Remark takes priority over nickname whichever field changed. For example, an empty
        // remark with the nickname "Tom" gives the title "Tom".
        if ( mContact != null && !TextUtils.isEmpty( mContact.remark ) )
            getTitleBar().setTitle( mContact.remark );
        else if ( mUserInfo != null )
            getTitleBar().setTitle( mUserInfo.nickname );
    }

    @KvoAnnotation( name = "nickname", mainThread = true )
    public void setUserNick( Kvo.KvoEvent e ) {
        // Uses the same rule as setUserRemark, so a nickname change never replaces a non-empty
        // remark.
        if ( mContact != null && !TextUtils.isEmpty( mContact.remark ) )
            getTitleBar().setTitle( mContact.remark );
        else if ( mUserInfo != null )
            getTitleBar().setTitle( mUserInfo.nickname );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ln.popChatUid();
        // Unbinding has to run before the fields are cleared, because Kvo.unbind needs the same
        // contact and user objects that were bound.
        unbindUserData();
        mContact = null;
        mUserInfo = null;
        if ( mListView != null ) {
            mListView.release();
            mListView = null;
        }
    }

    private void unbindUserData() {
        Kvo.unbind( Ln.getUserSession( mUid ), "mList", this, "setMessageContainer" );
        Kvo.unbind( Ln.getMessageListForUser( mUid ), "mList", this, "setMessageSendingCache" );
        Kvo.unbind( mContact, "remark", this, "setUserRemark" );
        Kvo.unbind( mUserInfo, "nickname", this, "setUserNick" );
    }
}
