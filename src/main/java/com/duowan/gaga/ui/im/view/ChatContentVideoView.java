/*
 * Shows a video message as a thumbnail. update builds a video URL from the first path segment of
 * the message's parsed content through the upload handler, and the click listener reads the cached
 * message back through getGroupMsg.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.gaga.ui.view.ThumbnailView;

import unnamed.ChatContentVideoClickListener;
import unnamed.ChatMessage;
import unnamed.MessageBody;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class ChatContentVideoView extends ThumbnailView {

    private ChatMessage mCachedGroupMsg;

    public static ChatMessage getGroupMsg(ChatContentVideoView view) {
        return view.mCachedGroupMsg;
    }

    public ChatContentVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initOptions();
    }

    public ChatContentVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOptions();
    }

    public ChatContentVideoView(Context context) {
        super(context);
        initOptions();
    }

    private void initOptions() {
        // A fixed suffix string set once per instance, before any update supplies an image URL.
        setThumbNail("?vframe/png/offset/0/w/480/h/360");
        bindListeners();
    }

    private void bindListeners() {
        setOnClickListener(new ChatContentVideoClickListener(this));
    }

    public void update(ChatMessage groupMsg) {
        mCachedGroupMsg = groupMsg;
        // Needs at least one path segment, and only the first segment is used.
        String[] keys = MessageBody.getPathSegments(mCachedGroupMsg.parsedContent);
        this.setImageURI(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildVideoUrl(keys[0]));
    }
}
