/*
 * Builds the long-press menu for one chat message. It decides which of copy, resend, save to local
 * and delete to show, fixes which separator lines stay visible, and wires each item to a listener
 * class. Those listeners call back in through the static wrappers at the bottom, which expose the
 * private actions and stream-closing helpers. Saving an image either downloads it by its hash or
 * copies the local file on the worker thread, and both write to a file name derived from the
 * message.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gagax.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channel;
import java.util.ArrayList;
import java.util.List;

import protocol.GroupMemberRoler;
import protocol.GroupMsgType;

import unnamed.ChatCopyClickListener;
import unnamed.ChatDeleteClickListener;
import unnamed.ChatMessage;
import unnamed.ChatResendClickListener;
import unnamed.ChatSaveToLocalClickListener;
import unnamed.FileManager;
import unnamed.ImageDownloadCallback;
import unnamed.ImageUtils;
import unnamed.LocalImageCopyTask;
import unnamed.LogTags;
import unnamed.MessageBody;
import unnamed.ModuleCallbacks;
import unnamed.ToastUtil;

public class ChatContentLongClickView extends LinearLayout
{

    private LinearLayout mCopyView;
    private LinearLayout mResendView;
    private LinearLayout mDeleteView;
    private LinearLayout mSaveToLocalView;
    private View mMidLineView;
    private ChatMessage mCachedGroupMsg;

    public ChatContentLongClickView( Context context, ChatMessage msg ) {
        super( context );
        // The message has to be set before init, because setupMenuItems reads it.
        mCachedGroupMsg = msg;
        init();
    }

    private void init() {
        initViews();
        setupMenuItems();
        bindClickListeners();
    }

    private void initViews() {
        LayoutInflater.from( getContext() ).inflate( R.layout.chat_content_longclick_view, this );
        mCopyView = (LinearLayout) findViewById( R.id.cclv_copy );
        mResendView = (LinearLayout) findViewById( R.id.cclv_resend );
        mSaveToLocalView = (LinearLayout) findViewById( R.id.cclv_save_to_local );
        mDeleteView = (LinearLayout) findViewById( R.id.cclv_delete );
        mMidLineView = findViewById( R.id.cclv_middle_line );
    }

    private void setupMenuItems() {
        // Collects, in menu order, the separator line ids of the items shown above delete, so the
        // extra lines can be hidden afterwards.
        List<Integer> showViews = new ArrayList<Integer>();

        MessageTypes.MessageSubType subType = mCachedGroupMsg.subType;
        switch ( subType ) {
            case MessageSubType_Gif:
            case MessageSubType_Image:
                mSaveToLocalView.setVisibility( VISIBLE );
                showViews.add( R.id.cclv_save_to_local_line );
                break;
            case MessageSubType_PubText:
            case MessageSubType_Text:
                mCopyView.setVisibility( VISIBLE );
                showViews.add( R.id.cclv_copy_line );
                break;
        }

        if ( mCachedGroupMsg.getSendState() == 2 ) {
            mResendView.setVisibility( VISIBLE );
            showViews.add( R.id.cclv_resend_line );
        }

        // Only group owners and managers may delete normal group messages
        boolean isAdmin = false;
        // Delete is considered only for normal group messages. The logged-in user's member record
        // decides, and a missing record counts as not admin.
        if ( mCachedGroupMsg.isGroupMessage() && mCachedGroupMsg.groupMsgType() == GroupMsgType.GroupMsgNormal ) {
            JDb.JGroupMember member = LogTags.guildMemberTag.getHandlerAs( ModuleCallbacks.GroupMemberCallbacks.class )
                    .getGroupMember( mCachedGroupMsg.groupId, Ln.getLoginUid() );
            if ( member != null ) {
                isAdmin = member.roler == GroupMemberRoler.GroupMemberRoler_Owner.getValue()
                        || member.roler == GroupMemberRoler.GroupMemberRoler_Manager.getValue();
            }
        }
        if ( isAdmin ) {
            mDeleteView.setVisibility( VISIBLE );
            // With delete plus exactly one other item, that item's line is hidden and the middle
            // line shown instead. For example, Copy and Delete end up separated by mMidLineView.
            if ( showViews.size() == 1 ) {
                findViewById( showViews.get( 0 ) ).setVisibility( GONE );
                mMidLineView.setVisibility( VISIBLE );
            }
        }
        else if ( !showViews.isEmpty() ) {
            // Without delete, the last item's line is always dropped. With exactly two items,
            // gonePos is 2 / 2 - 1 = 0, so the first line goes too and the middle line separates
            // them.
            findViewById( showViews.get( showViews.size() - 1 ) ).setVisibility( GONE );
            if ( showViews.size() == 2 ) {
                int gonePos = showViews.size() / 2 - 1;
                findViewById( showViews.get( gonePos ) ).setVisibility( GONE );
                mMidLineView.setVisibility( VISIBLE );
            }
        }
    }

    private void bindClickListeners() {
        mCopyView.setOnClickListener( new ChatCopyClickListener(this) );
        mResendView.setOnClickListener( new ChatResendClickListener(this ) );
        mSaveToLocalView.setOnClickListener( new ChatSaveToLocalClickListener(this ) );
        mDeleteView.setOnClickListener( new ChatDeleteClickListener( this ) );
    }

    private void saveToLocal() {
        // A hash means the image is fetched from the server by that hash. Otherwise the local file
        // is copied on the worker thread, and a message with neither a hash nor a local file only
        // gets a failure toast.
        final String pathSegment = getImageHash( mCachedGroupMsg );
        final String fileName = buildImageFileName();
        if ( !TextUtils.isEmpty( pathSegment ) ) {
            ToastUtil.showToastRes( R.string.save_to_local_ing );
            LogTags.httpTag.getHandlerAs( ModuleCallbacks.UploadCallbacks.class )
                    .downloadImage( pathSegment, fileName, new ImageDownloadCallback( this, fileName ) );
        }
        else {
            final File localImage = getImageLocalFile( mCachedGroupMsg );
            if ( localImage == null ) {
                ToastUtil.showToastRes( R.string.save_to_local_failed );
            }
            else {
                ToastUtil.showToastRes( R.string.save_to_local_ing );
                Ln.postOnThread( Ln.RunnbaleThread.WorkingThread, new LocalImageCopyTask(this, localImage,
                        fileName));
            }
        }
    }

    private void copyText( final String content ) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService( Context.CLIPBOARD_SERVICE );
        // Puts the content on the system clipboard as plain text through the android.text
        // clipboard API.
        clipboard.setText( content );
    }

    /**
     * The close helpers accept null and swallow IOException, so cleanup cannot throw.
     */
    private void closeInputStream( InputStream inputStream ) {
        try {
            if ( inputStream != null )
                inputStream.close();
        } catch ( IOException ignored ) {
        }
    }

    private void closeOutputStream( OutputStream os ) {
        try {
            if ( os != null )
                os.close();
        } catch ( IOException ignored ) {
        }
    }

    private void closeChannel( Channel channel ) {
        try {
            if ( channel != null )
                channel.close();
        } catch ( IOException ignored ) {
        }
    }

    private String buildImageFileName() {
        // Only the Image subtype gets ".png", and every other subtype, such as Gif, gets ".gif".
        // For example, groupId 10, userId 20 and seq 3 on an image give "10_20_3.png", which is
        // passed to FileManager.getImagePath.
        String suffix = ".png";
        if ( mCachedGroupMsg.subType != MessageTypes.MessageSubType.MessageSubType_Image )
            suffix = ".gif";
        return FileManager.getImagePath( mCachedGroupMsg.groupId + "_"
                + mCachedGroupMsg.userId + "_"
                + mCachedGroupMsg.seq + suffix );
    }

    public static File getImageLocalFile( ChatMessage groupMsg ) {
        // Returns a file only for the first local key and only when it exists on disk; otherwise
        // it returns null.
        File file = null;
        if (groupMsg.localKeys != null && groupMsg.localKeys.length != 0 && !TextUtils.isEmpty(groupMsg.localKeys[0])) {
            File f = new File(groupMsg.localKeys[0]);
            if (f.exists())
                file = f;
        }
        return file;
    }

    public static String getImageHash( ChatMessage groupMsg ) {
        String[] pathSegs = null;
        // Content whose extra contains "temp_message_details" yields null, so saveToLocal falls
        // back to the local file; any other content yields its first path segment.
        if ( groupMsg.parsedContent.getExtra().contains( "temp_message_details" ) ) {
        }
        else {
            pathSegs = MessageBody.getPathSegments( groupMsg.parsedContent );
            return pathSegs[0];
        }
        return null;
    }

    /**
     * These static wrappers let the listener and task classes call this view's private members.
     */
    public static void saveImageToLocal( ChatContentLongClickView v ) {
        v.saveToLocal();
    }

    public static void copyTextOf( ChatContentLongClickView v, String content ) {
        v.copyText( content );
    }

    public static void closeInputStreamOf( ChatContentLongClickView v, InputStream inputStream ) {
        v.closeInputStream( inputStream );
    }

    public static void closeOutputStreamOf( ChatContentLongClickView v, OutputStream os ) {
        v.closeOutputStream( os );
    }

    public static void closeChannelOf( ChatContentLongClickView v, Channel channel ) {
        v.closeChannel( channel );
    }

    public static ChatMessage getCachedGroupMsg( ChatContentLongClickView v ) {
        return v.mCachedGroupMsg;
    }
}
