/*
 * One-to-one chat screen for the user whose id arrives as "user_id". Kvo observers feed stored and
 * pending messages into the list and keep the title on the remark, or on the nickname when there
 * is no remark, while a ChatToolBar handles composing. Results from the gallery, camera and QR
 * code screens come back through onGFragmentActivityResult. It turns a picked or captured image
 * into a new message through sendImage, or appends scanned text to the input. The camera file path
 * is set through setPhotoPath before capture and is kept in the saved state across recreation.
 */
package com.duowan.gaga.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.im.view.ChatPullDownListView;
import com.duowan.gaga.ui.im.view.ChatToolBar;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gagax.R;

import java.io.File;
import java.util.List;

import unnamed.ChatMessage;
import unnamed.ChatMoreSettingClickListener;
import unnamed.ChatToolBarListener;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.MessageList;
import unnamed.MessageWindow;
import unnamed.ModuleCallbacks;
import unnamed.ToastUtil;
import unnamed.UserChatRefreshListener;

public class UserChatActivity extends GFragmentActivity
{

    private long mUid;
    private String mPhotoPath;
    private String mVideoPath;
    private JDb.JContactInfo mContact;
    private JDb.JUserInfo mUserInfo;
    private ChatPullDownListView mListView;
    private ChatToolBar mChatToolBar;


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
        initViews();
        bindUserData();
    }

    private void initViews() {
        setContentView( R.layout.activity_user_chat );
        mListView = (ChatPullDownListView) findViewById( R.id.auc_list );
        mChatToolBar = (ChatToolBar) findViewById( R.id.auc_chat_too_bar );
        // The toolbar is tied to this conversation's id before any listener is attached.
        mChatToolBar.setChatId( mUid, 2 );
        bindListeners();
    }

    private void bindListeners() {
        mListView.setOnRefreshListener( new UserChatRefreshListener( this ) );
        mChatToolBar.setOnTakePhotoListener( new ChatToolBarListener( this ) );
        // The listener classes reach this activity's private state only through the static
        // accessors at the end of the class.
        getTitleBar().setRightBtnClickListener( new ChatMoreSettingClickListener( this ) );
    }

    private void bindUserData() {
        Kvo.bind( Ln.getUserSession( mUid ), "mList", this, "setMessageContainer" );
        // History from the user session fills the list's fixed messages, and this binding adds the
        // messages still being sent.
        Kvo.bind( Ln.getMessageListForUser( mUid ), "mList", this, "setMessageSendingCache" );
        mContact = Ln.getLocalDb().queryContactInfo( mUid );
        Kvo.bind( mContact, "remark", this, "setUserRemark" );
        // Contact and user info are held in fields so both title callbacks can read them and
        // onDestroy can unbind the same instances.
        mUserInfo = LogTags.usrTag.getHandlerAs( ModuleCallbacks.UserCallbacks.class ).getJUserInfo( mUid, false );
        Kvo.bind( mUserInfo, "nickname", this, "setUserNick" );
    }

    public static void notifySyncFinished( UserChatActivity activity, boolean success ) {
        activity.onSyncFinished( success );
    }

    private void onSyncFinished( boolean success ) {
        // The spinner is always stopped, but a toast is shown only on failure.
        mListView.onRefreshComplete();
        if ( !success )
            ToastUtil.showToast( success ? getResources().getString( R.string.msg_sync_histroy_success )
                    : getResources().getString( R.string.msg_sync_histroy_failed ) );
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        outState.putLong( "user_id", mUid );
        // The activity may be recreated while the camera is open, so the target photo path is
        // saved so the result can still find the file.
        outState.putString( "photo_path", mPhotoPath );
    }

    @Override
    protected void onRestoreInstanceState( Bundle savedInstanceState ) {
        super.onRestoreInstanceState( savedInstanceState );
        if ( savedInstanceState != null ) {
            mUid = savedInstanceState.getLong( "user_id" );
            mPhotoPath = savedInstanceState.getString( "photo_path" );
        }
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );

        if ( intent != null ) {
            long uid = intent.getLongExtra( "user_id", -1 );
            // An intent for a different user finishes this screen without animation and opens a
            // new chat, so the bindings for the old id are released in onDestroy. The same id, or
            // -1 when no id is given, is ignored.
            if ( uid != -1 && mUid != uid ) {
                finish();
                overridePendingTransition( 0, 0 );
                Ln.openUserChat( this, uid );
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops audio playback whenever the chat leaves the foreground.
        LogTags.audioPlayTag.getHandlerAs( ModuleCallbacks.MessageCallbacks.class ).stopAll();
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
        if ( mContact != null && !TextUtils.isEmpty( mContact.remark ) )
            getTitleBar().setTitle( mContact.remark );
        else if ( mUserInfo != null )
            getTitleBar().setTitle( mUserInfo.nickname );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ln.popChatUid();
        // Must run before the fields below are nulled, because unbinding needs the same contact
        // and user objects that were bound.
        unbindUserData();
        mContact = null;
        mUserInfo = null;
        if ( mListView != null ) {
            mListView.release();
            mListView = null;
        }
        if ( mChatToolBar != null ) {
            mChatToolBar.release();
            mChatToolBar = null;
        }
    }

    private void unbindUserData() {
        Kvo.unbind( Ln.getUserSession( mUid ), "mList", this, "setMessageContainer" );
        Kvo.unbind( Ln.getMessageListForUser( mUid ), "mList", this, "setMessageSendingCache" );
        Kvo.unbind( mContact, "remark", this, "setUserRemark" );
        Kvo.unbind( mUserInfo, "nickname", this, "setUserNick" );
    }

    @Override
    public void onGFragmentActivityResult( int requestCode, int resultCode, Intent data ) {
        // Android's RESULT_CANCELED is 0, so cancelled picks, captures and scans are ignored.
        if ( resultCode != 0 ) {
            ActivityRequestCode reqCode = ActivityRequestCode.fromCode( requestCode );
            switch ( reqCode ) {
                case PS_REQUEST_GALLERY:
                    if ( data != null ) {
                        // The gallery returns its selection under "selected_images", and its
                        // string form is sent as one image path.
                        Object filenames = data.getExtras().get( "selected_images" );
                        sendImage( filenames.toString() );
                    }
                    break;
                case PS_REQUEST_TAKEPHOTO:
                    // Sends the photo only if a file exists at the path recorded before the camera
                    // was opened.
                    if ( mPhotoPath != null && new File( mPhotoPath ).exists() ) {
                        sendImage( mPhotoPath );
                    }
                    break;
                case QRCODE_REQUEST_CODE:
                    // Scanned text is appended to whatever is already typed instead of being sent.
                    String result = data.getStringExtra( "result" );
                    mChatToolBar.appendText( result );
                    break;
            }
        }
    }

    private void sendImage( String path ) {
        // Any text already typed in the toolbar goes out with the image as its caption.
        String text = mChatToolBar.getMessage();
        MessageTypes.MessageSubType messageSubType = MessageTypes.MessageSubType.MessageSubType_Image;
        // The check is case-sensitive, so "a.gif" becomes a Gif message while "a.GIF" stays an
        // Image.
        if ( path.endsWith( ".gif" ) )
            messageSubType = MessageTypes.MessageSubType.MessageSubType_Gif;
        // The built message is handed to the user message handler through onNewMessage.
        LogTags.userMsgTag.getHandlerAs( ModuleCallbacks.MessageQueryCallbacks.class ).onNewMessage( ChatMessage.createMessage(
                                                                              messageSubType,
                                                                              new String[] { path }, text,
                                                                              mUid,
                                                                              2, -1L ) );
    }

    public static long getUid( UserChatActivity activity ) {
        return activity.mUid;
    }

    /**
     * Returns the path unchanged so a caller can store it and use it in one expression.
     */
    public static String setPhotoPath( UserChatActivity activity, String path  ) {
        activity.mPhotoPath = path;
        return path;
    }

    public static String setVideoPath( UserChatActivity activity, String path  ) {
        activity.mVideoPath = path;
        return path;
    }
}
