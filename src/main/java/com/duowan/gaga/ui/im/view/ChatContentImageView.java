/*
 * Thumbnail for one chat image. It loads the message's local file when one is recorded, and
 * otherwise a server URL built from the content's first path segment. Taps go to
 * ChatImageViewClickListener, which can call collectImageMessagesOf to get every image in the same
 * conversation along with this image's position.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.view.ThumbnailView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ChatImageViewClickListener;
import unnamed.ChatMessage;
import unnamed.ImageInfo;
import unnamed.LogTags;
import unnamed.MessageBody;
import unnamed.ModuleCallbacks;

public class ChatContentImageView extends ThumbnailView
{
    private ChatMessage mCachedGroupMsg;

    public ChatContentImageView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        initOptions();
    }

    public ChatContentImageView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initOptions();
    }

    public ChatContentImageView( Context context ) {
        super( context );
        initOptions();
    }

    private void initOptions() {
        bindClickListener();
    }

    private void bindClickListener() {
        setOnClickListener( new ChatImageViewClickListener( this ) );
    }

    public static ArrayList collectImageMessagesOf( ChatContentImageView view, AtomicInteger selectIndex ) {
        return view.collectImageMessages( selectIndex );
    }

    /**
     * Walks the conversation's stored messages and then its pending send list, keeping only Image
     * and Gif messages in that order. selectIndex receives this message's position in the combined
     * list. For example, a session [text, A, B] with pending [C], viewed from C, gives [A, B, C]
     * and index 2. If no entry equals the cached message, selectIndex keeps its earlier value.
     */
    private ArrayList<ImageInfo> collectImageMessages( final AtomicInteger selectIndex ) {
        ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
        List<ChatMessage> msgList = null;
        // The message's groupId is the lookup key for both the group session and the user session.
        if ( mCachedGroupMsg.isGroupMessage() )
            msgList = Ln.getGroupSession( mCachedGroupMsg.groupId ).mList;
        else
            msgList = Ln.getUserSession( mCachedGroupMsg.groupId ).mList;
        for ( int i = 0; i < msgList.size(); i++ ) {
            ChatMessage chatMsg = msgList.get( i );
            if ( chatMsg.subType == MessageTypes.MessageSubType.MessageSubType_Gif
                    || chatMsg.subType == MessageTypes.MessageSubType.MessageSubType_Image) {
                if ( chatMsg.equals( mCachedGroupMsg ) )
                    selectIndex.set( images.size() );
                images.add( ImageInfo.fromMessage( chatMsg ) );
            }
        }
        // 待发送消息
        if ( mCachedGroupMsg.isGroupMessage() )
            msgList = Ln.getMessageListForGroup( mCachedGroupMsg.groupId ).mList;
        else
            msgList = Ln.getMessageListForUser( mCachedGroupMsg.groupId ).mList;
        // Only the pending list is checked for null; the session list is used as returned.
        if ( msgList != null ) {
            for ( int i = 0; i < msgList.size(); i++ ) {
                ChatMessage chatMsg = msgList.get( i );
                if ( chatMsg.subType == MessageTypes.MessageSubType.MessageSubType_Gif
                        || chatMsg.subType == MessageTypes.MessageSubType.MessageSubType_Image) {
                    if ( chatMsg.equals( mCachedGroupMsg ) )
                        selectIndex.set( images.size() );
                    images.add( ImageInfo.fromMessage( chatMsg ) );
                }
            }
        }
        return images;
    }

    public void update( ChatMessage msg ) {
        mCachedGroupMsg = msg;
        // 更新图片
        String[] pathSegs = MessageBody.getPathSegments( mCachedGroupMsg.parsedContent );
        // No usable first local key means the image is loaded from the server URL.
        if ( mCachedGroupMsg.localKeys == null || mCachedGroupMsg.localKeys.length == 0 || TextUtils.isEmpty( mCachedGroupMsg.localKeys[0] ) ) {
            setImageURI( LogTags.httpTag.getHandlerAs( ModuleCallbacks.UploadCallbacks.class ).buildImageUrl( pathSegs[0] ) );
        }
        else {
            // url没改变，不变
            String uriPath = mCachedGroupMsg.localKeys[0];

            // Skips setImageURI when the view already shows this local path, so binding the same
            // message again does not reload it.
            if ( !(getImageUriString() != null && getImageUriString().equals( uriPath )) ) {

                if ( TextUtils.isEmpty( uriPath ) ) {
                    setImageURI( LogTags.httpTag.getHandlerAs( ModuleCallbacks.UploadCallbacks.class ).buildImageUrl( pathSegs[0] ) );
                }
                else {
                    setImageURI( uriPath );
                }
            }
        }
    }

}
