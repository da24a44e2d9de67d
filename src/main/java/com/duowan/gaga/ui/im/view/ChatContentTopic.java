/*
 * Renders a topic message as a card with a name, an intro line and up to three thumbnails. update
 * picks the background and divider padding by sender, then parses a JSON extra from the message
 * for the name and intro. The intro is wrapped in a MessageBody, whose suffix becomes the visible
 * intro and whose extra holds dot-separated image keys. bindImages fills the thumbnails from local
 * file paths on the message when these exist, and otherwise from server image URLs built from
 * those keys. Click and long-click listeners read the cached message through the static accessor.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatContentTopicClickListener;
import unnamed.ChatContentTopicLongClickListener;
import unnamed.ChatMessage;
import unnamed.Logger;
import unnamed.MessageBody;
import unnamed.MessageMenuManager;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class ChatContentTopic extends RelativeLayout {

    private ThumbnailView mImageOne = null;
    private ThumbnailView mImageTwo = null;
    private ThumbnailView mImageThree = null;
    private TextView mNameText = null;
    private TextView mIntroText = null;
    private ImageView mDivideLine = null;
    private RelativeLayout mMainLayout = null;

    /**
     * The last message passed to update, exposed to listeners through getGroupMsg and passed to
     * the message menu.
     */
    private ChatMessage mCachedGroupMsg;

    public static ChatMessage getGroupMsg(ChatContentTopic view) {
        return view.mCachedGroupMsg;
    }

    public ChatContentTopic(Context context) {
        super(context);
        init();
    }

    public ChatContentTopic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ChatContentTopic(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        findViews();
        bindListeners();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_content_topic, this);
        mNameText = (TextView) findViewById(R.id.ccto_name);
        mIntroText = (TextView) findViewById(R.id.ccto_intro);
        mImageOne = (ThumbnailView) findViewById(R.id.ccto_image_1);
        mImageTwo = (ThumbnailView) findViewById(R.id.ccto_image_2);
        mImageThree = (ThumbnailView) findViewById(R.id.ccto_image_3);
        mDivideLine = (ImageView) findViewById(R.id.ccto_divide_line);
        mMainLayout = (RelativeLayout) findViewById(R.id.ccto_main_layout);
    }

    private void bindListeners() {
        setOnClickListener(new ChatContentTopicClickListener(this));    	
    	setOnLongClickListener(new ChatContentTopicLongClickListener(this));
    }

    private boolean showMessageMenu() {
        MessageMenuManager.getInstance(getContext()).showMenu(mCachedGroupMsg, ChatContentTopic.this);
        // Always true, so onMessageLongClick reports the long press as handled.
        return true;
    }
    // Called by the long-click listener.
    public static boolean onMessageLongClick(ChatContentTopic view) {
    	return view.showMessageMenu();
    }

    public void update(ChatMessage groupMsg) {
        mCachedGroupMsg = groupMsg;

        // Padding values are pixels and mirror each other: 10 left and 5 right in this branch, 5
        // left and 10 right in the else branch.
        if (mCachedGroupMsg.userId != Ln.getLoginUid()) {
            mDivideLine.setPadding(10, 0, 5, 0);
            mMainLayout.setBackgroundResource(R.drawable.chattopic_from_bg_normal);
        } else {
            mDivideLine.setPadding(5, 0, 10, 0);
            mMainLayout.setBackgroundResource(R.drawable.chattopic_to_bg_normal);
        }

        try {
            // The extra must be JSON with string fields "name" and "intro". Bad JSON or a missing
            // field throws JSONException, which is only logged, and any view not yet reached keeps
            // what an earlier update put in it.
            JSONObject obj = new JSONObject(mCachedGroupMsg.parsedContent.getExtra());
            // The shown name is the topic_name2 string followed directly by the name, with no
            // separator added.
            mNameText.setText(getContext().getString(R.string.topic_name2) + obj.getString("name"));
            // The intro field is parsed again as a MessageBody: its suffix is the visible text,
            // and its extra carries the image keys that bindImages uses.
            MessageBody content = new MessageBody(obj.getString("intro"));
            mIntroText.setText(content.getSuffix());
            bindImages(content);
        } catch (JSONException e) {
            Logger.e(this, "get topic json failed");
        }
    }

    // Prefers local image files; otherwise loads the uploaded images listed in the content.
    private void bindImages(MessageBody content) {

        // Server keys are used when localKeys is null, empty, or has an empty first entry. A
        // non-empty first local path wins even if its file is gone, and toUri then yields
        // Uri.EMPTY.
        if (mCachedGroupMsg.localKeys == null || mCachedGroupMsg.localKeys.length == 0 || TextUtils.isEmpty(mCachedGroupMsg.localKeys[0])) {
            // The split is on literal dots, and slots are filled from the third down. Example:
            // "k1.k2" gives two keys, so image three is hidden, image two shows k2's URL and image
            // one shows k1's. An empty extra gives one empty key, which hides all three.
            String[] imageKey = content.getExtra().split("\\.");
                if(imageKey.length >= 3) {
                    mImageThree.setVisibility(View.VISIBLE);
                    String str = imageKey[2];
                    mImageThree.setImageURI(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(str));
                } else {
                    mImageThree.setVisibility(View.GONE);
                }
                if(imageKey.length >= 2) {
                    mImageTwo.setVisibility(View.VISIBLE);
                    String str = imageKey[1];
                    mImageTwo.setImageURI(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(str));
                } else {
                    mImageTwo.setVisibility(View.GONE);
                }
                // Only the first slot checks for an empty key; the second and third slots show
                // whenever the array is long enough.
                if(imageKey.length >= 1 && !TextUtils.isEmpty(imageKey[0])) {
                    mImageOne.setVisibility(View.VISIBLE);
                    String str = imageKey[0];
                    mImageOne.setImageURI(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(str));
                } else {
                    mImageOne.setVisibility(View.GONE);
                }
        } else {
            // The same slot rules as above, applied to local paths turned into file URIs.
            if(mCachedGroupMsg.localKeys.length >= 3) {
                mImageThree.setVisibility(View.VISIBLE);
                mImageThree.setImageURI(toUri(mCachedGroupMsg.localKeys[2]));
            } else {
                mImageThree.setVisibility(View.GONE);
            }
            if(mCachedGroupMsg.localKeys.length >= 2) {
                mImageTwo.setVisibility(View.VISIBLE);
                mImageTwo.setImageURI(toUri(mCachedGroupMsg.localKeys[1]));
            } else {
                mImageTwo.setVisibility(View.GONE);
            }
            if(mCachedGroupMsg.localKeys.length >= 1 && !TextUtils.isEmpty(mCachedGroupMsg.localKeys[0])) {
                mImageOne.setVisibility(View.VISIBLE);
                mImageOne.setImageURI(toUri(mCachedGroupMsg.localKeys[0]));
            } else {
                mImageOne.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns Uri.EMPTY for a null or empty path or for a file that does not exist at bind time,
     * and a file URI otherwise. The existence check reads the file system on every bind.
     */
    private Uri toUri(String path) {
        Uri uri;
        if (TextUtils.isEmpty(path)) {
            uri = Uri.EMPTY;
        } else {
            File file = new File(path);
            uri = !file.exists() ? Uri.EMPTY : Uri.fromFile(file);
        }
        return uri;
    }

}
