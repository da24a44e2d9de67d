/*
 * Displays one forum topic reply that may carry pictures: the author's avatar and name, floor
 * number, time, reply text, up to three thumbnails with a picture count, and an optional quoted
 * message with its own text, floor and thumbnails. The constructor inflates the layout and caches
 * the child views. Then update fills them from a ChatMessage and binds the message and related
 * user info to a listener registry. The annotated handler methods later refresh the present count,
 * the author's title tag and the quoted author's nickname on the main thread, and detaching from
 * the window clears the bindings.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ForumImageClickListener;
import unnamed.ForumTopicMsgAdapter;
import unnamed.ImageItemHideInputRunnable;
import unnamed.Kvo;
import unnamed.ListenerRegistry;
import unnamed.MessageBody;
import unnamed.ChatMessage;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.MsgImageBrowseListener;
import unnamed.MsgImageClickListener;
import unnamed.MsgImageGuildManageListener;
import unnamed.MsgImageRefreshTask;
import unnamed.MsgImageTapListener;
import unnamed.TimeFormatter;

public class ForumTopicMsgListImageItem extends RelativeLayout implements ForumTopicMsgAdapter.ItemView {
    private ThumbnailView mUserlogo;
    private TextView mUserName;
    private TextView mUserTag;
    private TextView mFloor;
    private TextView mTime;
    private EmojiTextView mReply;
    private TextView mPresentNum;
    private TextView mReplyBtn;
    private ImageView mSendPropbtn;
    private RelativeLayout mQuoteLayout;
    private EmojiTextView mQuote;
    private TextView mQuoteUserName;
    private TextView mQuoteFloor;

    private RelativeLayout mImagesLayout;
    private LinearLayout mImagesContainer;
    private LinearLayout mQupteImagesContainer;
    /**
     * Each array has exactly three slots, filled by initViews from three fixed layout ids;
     * setImages only touches indices below 3.
     */
    private ForumTopicMsgImageView[] mImages = new ForumTopicMsgImageView[3];
    private ForumTopicMsgImageView[] mQuoteImages = new ForumTopicMsgImageView[3];
    private TextView mImageNum;
    private TextView mQuoteImageNum;
    private RelativeLayout mQuoteImaegLayout;

    /**
     * Set by update; setUserTitleTag compares each event's source uid against this message's
     * userId, so update must run before any handler event.
     */
    public ChatMessage mMsg;
    /**
     * Message quoted by mMsg, set when update looks it up; it is null when the group lookup finds
     * nothing.
     */
    public ChatMessage mRefMsg;

    /**
     * Registry of the data objects bound to this row; update binds under three keys and
     * onDetachedFromWindow calls clearListeners on it.
     */
    private ListenerRegistry mBinder = new ListenerRegistry(this);
    /**
     * Held through a WeakReference, so this row does not keep the adapter's click listener
     * reachable.
     */
    public WeakReference<ForumTopicMsgAdapter.ItemClickListener> mListener;

    public ForumTopicMsgListImageItem(Context context) {
        super(context);
        init();
    }

    private void init() {
        initViews();
        Ln.runOnMainThread(new MsgImageRefreshTask(this));
    }

    /**
     * Dereferences the buttons, the avatar and all six thumbnail views, so it must run after
     * initViews. The two image listeners it uses are field initializers, which Java runs before
     * the constructor body, so they already exist here.
     */
    public void setClickListeners() {
        mSendPropbtn.setOnClickListener(new MsgImageClickListener(this));
        mReplyBtn.setOnClickListener(new MsgImageTapListener(this));
        mUserlogo.setOnClickListener(new MsgImageGuildManageListener(this));

        for(ForumTopicMsgImageView imageView : mImages) {
            imageView.setOnClickListener(mImageClickListener);
        }

        for(ForumTopicMsgImageView imageView : mQuoteImages) {
            imageView.setOnClickListener(mQuoteImageClickListener);
        }
    }

    private OnClickListener mImageClickListener = new MsgImageBrowseListener(this);
    private OnClickListener mQuoteImageClickListener = new ForumImageClickListener(this);

    /**
     * Inflates the layout directly into this view and caches each child reference that update,
     * setImages and the handlers rely on.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.forum_topic_list_image_item, this);
        mUserlogo = (ThumbnailView) findViewById(R.id.forum_topic_list_item_logo);
        mUserName = (TextView) findViewById(R.id.forum_topic_list_item_name);
        mFloor = (TextView)findViewById(R.id.forum_topic_list_item_floor);
        mTime = (TextView)findViewById(R.id.forum_topic_list_item_time);
        mReply = (EmojiTextView)findViewById(R.id.forum_topic_list_item_reply_content);
        mPresentNum = (TextView)findViewById(R.id.forum_topic_list_item_send_gift_btn);
        mReplyBtn = (TextView)findViewById(R.id.forum_topic_list_item_reply_btn);
        mSendPropbtn = (ImageView)findViewById(R.id.forum_topic_list_item_send_prop_btn);

        mImagesLayout = (RelativeLayout)findViewById(R.id.forum_topic_list_item_reply_images_ly);
        mImagesContainer = (LinearLayout)mImagesLayout.findViewById(R.id.forum_topic_list_item_container);
        mUserTag = (TextView)findViewById(R.id.forum_topic_list_item_title_tag);

        mImages[0] = (ForumTopicMsgImageView)mImagesContainer.findViewById(R.id.forum_topic_list_item_reply_image1);
        mImages[1] = (ForumTopicMsgImageView)mImagesContainer.findViewById(R.id.forum_topic_list_item_reply_image2);
        mImages[2] = (ForumTopicMsgImageView)mImagesContainer.findViewById(R.id.forum_topic_list_item_reply_image3);
        mImageNum = (TextView)findViewById(R.id.forum_topic_list_item_reply_image_num);

        mQuoteLayout = (RelativeLayout)findViewById(R.id.forum_topic_list_item_quote_ly);
        mQuote = (EmojiTextView)mQuoteLayout.findViewById(R.id.forum_topic_list_item_quote);
        mQuoteUserName = (TextView)mQuoteLayout.findViewById(R.id.forum_topic_list_item_quote_username);
        mQuoteFloor = (TextView)mQuoteLayout.findViewById(R.id.forum_topic_list_item_quote_floor);

        mQuoteImaegLayout = (RelativeLayout) findViewById(R.id.forum_topic_list_item_reply_quoteimages_ly);
        mQupteImagesContainer = (LinearLayout)findViewById(R.id.forum_topic_list_item_quote_container);
        mQuoteImages[0] = (ForumTopicMsgImageView)mQupteImagesContainer.findViewById(R.id.forum_topic_list_item_reply_quote_image1);
        mQuoteImages[1] = (ForumTopicMsgImageView)mQupteImagesContainer.findViewById(R.id.forum_topic_list_item_reply_quote_image2);
        mQuoteImages[2] = (ForumTopicMsgImageView)mQupteImagesContainer.findViewById(R.id.forum_topic_list_item_reply_quote_image3);
        mQuoteImageNum = (TextView)mQuoteImaegLayout.findViewById(R.id.forum_topic_list_item_reply_quote_image_num);

    }

    /**
     * Shared by the reply and the quote. The message's extra content is split into pairs: the
     * first element is an image path turned into a URL, and the second sets the GIF badge. The
     * result is drawn into the given layout, count label and three views.
     */
    public void setImages (ChatMessage aMsg, RelativeLayout aImagesLayout, TextView aImageNum, ForumTopicMsgImageView [] aImageViews) {
        ArrayList<String[]> iconUrls = MessageBody.splitPairs(aMsg.parsedContent.getExtra());
        // With no pairs, the block and its label are hidden, and the loop below also hides all
        // three views.
        if(iconUrls.size() == 0){
            aImagesLayout.setVisibility(View.GONE);
            aImageNum.setVisibility(View.GONE);
        }else{
            aImagesLayout.setVisibility(View.VISIBLE);
            aImageNum.setVisibility(View.VISIBLE);
            // The label shows the full pair count, not the number of thumbnails drawn, so five
            // pairs read as five while only three appear.
            aImageNum.setText(String.format(getContext().getString(R.string.topic_image_num, iconUrls.size())));
        }
        // Only indices below 3 change any view. With five pairs, views 0 to 2 are shown and
        // indices 3 and 4 touch no view. With two pairs, view 2 is set GONE.
        for(int i = 0, count = 6; i < count; i ++){
            if(i < iconUrls.size()){
                String url = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(iconUrls.get(i)[0]);
                if(i < 3){
                    aImageViews[i].setVisibility(VISIBLE);
                    aImageViews[i].setImage(url);
                    // The badge is on when the pair's second element equals SendPlan.ENABLED.
                    aImageViews[i].setGifMark(iconUrls.get(i)[1].equals(MessageTypes.SendPlan.ENABLED));
                }
            }else{
                if(i < 3){
                    aImageViews[i].setVisibility(GONE);
                }
            }
        }
        // A single picture takes its badge from the message subtype instead, so a one-image
        // message of subtype MessageSubType_Gif gets the badge whatever its pair says.
        if(iconUrls.size() == 1){
            aImageViews[0].setGifMark(aMsg.subType == MessageTypes.MessageSubType.MessageSubType_Gif);
        }
    }

    @Override
    public void update(Object aData) {
        // A row can be reused for another message, so the visibility of the reply text, images and
        // quote block is set on both branches of each check rather than only when shown.
        mMsg = (ChatMessage)aData;
        mUserName.setText(mMsg.getUserInfo().nickname);
        mUserlogo.setImageURI(mMsg.getUserInfo().logourl);
        // getSuffix is trimmed directly, so it must not be null here; a suffix of "  " trims to ""
        // and hides the reply line.
        if(TextUtils.isEmpty(mMsg.parsedContent.getSuffix().trim())){
            mReply.setVisibility(View.GONE);
        }else{
            mReply.setEmojiText(mMsg.parsedContent.getSuffix());
            mReply.setVisibility(View.VISIBLE);

        }
        mFloor.setText(String.format(getContext().getString(R.string.forum_topic_list_item_floor), mMsg.version));
        mTime.setText(TimeFormatter.format(getContext(), mMsg.timestamp));

        setImages(mMsg, mImagesLayout, mImageNum, mImages);

        // Bound under its class name, matching the ChatMessage target of setPresentNum.
        mBinder.setListener(ChatMessage.class.getName(), mMsg);
        JDb.JUserInfo author = Ln.getLocalDb().queryUserInfo(mMsg.userId);
        // The author is bound under the "MsgUserInfo" key; setUserTitleTag reacts only when the
        // event source's uid equals mMsg.userId.
        mBinder.setListener("MsgUserInfo", author);

        // A refMsg of -1 means no quote; any other value is resolved within the message's group.
        if(mMsg.refMsg != -1){
            ModuleCallbacks.GroupCallbacks groupCallbacks = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class);
            mRefMsg = groupCallbacks.getMessageByRef(mMsg.groupId, mMsg.refMsg);
            // A reference the group cannot resolve hides the whole quote block rather than showing
            // partial data.
            if(mRefMsg == null){
                mQuoteLayout.setVisibility(View.GONE);
            }else{
                mQuoteLayout.setVisibility(View.VISIBLE);
                mQuoteFloor.setText(String.format(getContext().getString(R.string.forum_topic_list_item_quote_floor), mRefMsg.version));

                // A deleted quote shows placeholder text and hides its images and count, but still
                // shows its floor and binds its author.
                if (mRefMsg.cacheApp.deleted){
                    mQuote.setEmojiText(getContext().getString(R.string.quote_message_is_delete));
                    mQuoteImaegLayout.setVisibility(View.GONE);
                    mQuoteImageNum.setVisibility(View.GONE);
                }else {
                    mQuote.setEmojiText(mRefMsg.parsedContent.getSuffix());
                    setImages(mRefMsg, mQuoteImaegLayout, mQuoteImageNum, mQuoteImages);
                }
                JDb.JUserInfo quoteAuthor = Ln.getLocalDb().queryUserInfo(mRefMsg.userId);
                // The quote author is bound under the JUserInfo class name. setUserTitleTag
                // ignores its events unless the quoted author is the message author.
                mBinder.setListener(JDb.JUserInfo.class.getName(), quoteAuthor);
            }
        }else{
            mQuoteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPropListener(ForumTopicMsgAdapter.ItemClickListener aListener) {
        mListener = new WeakReference<ForumTopicMsgAdapter.ItemClickListener>(aListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consume the touch; the follow-up work runs on the main thread after a short delay
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new ImageItemHideInputRunnable(this), 200);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs before super so the handlers stop receiving changes once the row leaves the window.
        mBinder.clearListeners();
        super.onDetachedFromWindow();
    }

    @KvoAnnotation(name = "nickname", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setQuoteUserName(Kvo.KvoEvent aEv) {
        String nickName = aEv.newValue != null ? (String)aEv.newValue : "";
        mQuoteUserName.setText(nickName);
    }

    @KvoAnnotation(name = "titleTags", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserTitleTag(Kvo .KvoEvent aEv) {
        // The author and the quote author are both JUserInfo objects, so this check keeps only the
        // message author's tags.
        if (((JDb.JUserInfo)aEv.source).uid != mMsg.userId) {
            return;
        }
        JDb.JTags titleTags = aEv.getValue(JDb.JTags.class,null);
        // Only the first tag is shown; a null tag object, a null array or an empty array hides the
        // tag view.
        if (titleTags != null && titleTags.tags != null && titleTags.tags.length > 0) {
            mUserTag.setVisibility(View.VISIBLE);
            mUserTag.setText(titleTags.tags[0].name);
        } else {
            mUserTag.setVisibility(View.GONE);
        }

    }
    @KvoAnnotation(name = "virtualItemCount", targetClass = ChatMessage.class, mainThread = true)
    public void setPresentNum(Kvo.KvoEvent aEv) {
        // A missing value defaults to 0, so the button reads "0".
        mPresentNum.setText(String.valueOf(aEv.getValue(Integer.class, 0)));
    }
}
