/*
 * Displays one forum topic reply without pictures of its own: the author's avatar and name, floor,
 * time, reply text, and an optional quoted message with its floor, text and up to three
 * thumbnails. The constructor inflates the layout, caches the views and hooks the avatar click.
 * Then update fills the views from a ChatMessage and binds the message, its author and any quote
 * author to a listener registry. The annotated handlers refresh the present count, title tag and
 * quoted nickname on the main thread until detaching clears the bindings.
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

import unnamed.ChatMessage;
import unnamed.ForumTopicMsgAdapter;
import unnamed.Kvo;
import unnamed.ListenerRegistry;
import unnamed.LogTags;
import unnamed.MessageBody;
import unnamed.ModuleCallbacks;
import unnamed.TextItemClickForwarder;
import unnamed.TextItemClickListener;
import unnamed.TextItemHideInputRunnable;
import unnamed.TextItemImageClickListener;
import unnamed.TextItemMemberClickListener;
import unnamed.TextItemUpdateRunnable;
import unnamed.TimeFormatter;

public class ForumTopicMsgListTextItem extends RelativeLayout implements ForumTopicMsgAdapter.ItemView {
    private ThumbnailView mUserlogo;
    private TextView mUserName;
    private TextView mFloor;
    private TextView mUserTag;
    private TextView mTime;
    private EmojiTextView mReply;
    private TextView mPresentNum;
    private TextView mReplyBtn;
    private ImageView mSendPropbtn;
    private RelativeLayout mQuoteLayout;
    private EmojiTextView mQuote;
    private TextView mQuoteUserName;
    private TextView mQuoteFloor;
    private RelativeLayout mQuoteImaegLayout;
    private LinearLayout mQupteImagesContainer;
    /**
     * Three fixed slots filled in initViews; setImages never indexes past 2.
     */
    private ForumTopicMsgImageView[] mQuoteImages = new ForumTopicMsgImageView[3];
    private TextView mQuoteImageNum;

    /**
     * Set by each update call and read by setUserTitleTag to filter events by author uid.
     */
    public ChatMessage mMsg;
    /**
     * Quoted message resolved in update, or null when the group lookup returns nothing.
     */
    public ChatMessage mRefMsg;

    /**
     * Registry of bound data objects; update fills it and onDetachedFromWindow calls
     * clearListeners.
     */
    private ListenerRegistry mBinder = new ListenerRegistry(this);
    /**
     * Held through a WeakReference, so this row does not keep the adapter's listener reachable.
     */
    public WeakReference<ForumTopicMsgAdapter.ItemClickListener> mListener;

    public ForumTopicMsgListTextItem(Context context) {
        super(context);
        init();
    }

    private void init() {
        initViews();
        Ln.runOnMainThread(new TextItemUpdateRunnable(this));
    }

    /**
     * Needs the views from initViews. The quote image listener is a field initializer, which runs
     * before the constructor body, so it is already set when this is called.
     */
    public void setClickListeners() {
        mSendPropbtn.setOnClickListener(new TextItemClickListener(this));
        mReplyBtn.setOnClickListener(new TextItemClickForwarder(this));

        for(ForumTopicMsgImageView imageView : mQuoteImages) {
            imageView.setOnClickListener(mQuoteImageClickListener);
        }
    }
    private OnClickListener mQuoteImageClickListener = new TextItemImageClickListener(this);

    /**
     * Unlike the other buttons, the avatar gets its click listener here, during construction,
     * rather than in setClickListeners.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.forum_topic_list_text_item, this);
        mUserlogo = (ThumbnailView) findViewById(R.id.forum_topic_list_item_logo);
        mUserName = (TextView) findViewById(R.id.forum_topic_list_item_name);
        mFloor = (TextView)findViewById(R.id.forum_topic_list_item_floor);
        mTime = (TextView)findViewById(R.id.forum_topic_list_item_time);
        mReply = (EmojiTextView)findViewById(R.id.forum_topic_list_item_reply_content);
        mPresentNum = (TextView)findViewById(R.id.forum_topic_list_item_send_gift_btn);
        mReplyBtn = (TextView)findViewById(R.id.forum_topic_list_item_reply_btn);

        mQuoteLayout = (RelativeLayout)findViewById(R.id.forum_topic_list_item_quote_ly);
        mQuote = (EmojiTextView)mQuoteLayout.findViewById(R.id.forum_topic_list_item_quote);
        mQuoteUserName = (TextView)mQuoteLayout.findViewById(R.id.forum_topic_list_item_quote_username);
        mQuoteFloor = (TextView)mQuoteLayout.findViewById(R.id.forum_topic_list_item_quote_floor);
        mSendPropbtn = (ImageView)findViewById(R.id.forum_topic_list_item_send_prop_btn);
        mUserTag =  (TextView)findViewById(R.id.forum_topic_list_item_title_tag);

        mQuoteImaegLayout = (RelativeLayout) findViewById(R.id.forum_topic_list_item_reply_quoteimages_ly);
        mQupteImagesContainer = (LinearLayout)findViewById(R.id.forum_topic_list_item_quote_container);
        mQuoteImages[0] = (ForumTopicMsgImageView)mQupteImagesContainer.findViewById(R.id.forum_topic_list_item_reply_quote_image1);
        mQuoteImages[1] = (ForumTopicMsgImageView)mQupteImagesContainer.findViewById(R.id.forum_topic_list_item_reply_quote_image2);
        mQuoteImages[2] = (ForumTopicMsgImageView)mQupteImagesContainer.findViewById(R.id.forum_topic_list_item_reply_quote_image3);
        mQuoteImageNum = (TextView)mQuoteImaegLayout.findViewById(R.id.forum_topic_list_item_reply_quote_image_num);

        mUserlogo.setOnClickListener(new TextItemMemberClickListener(this));
    }

    /**
     * Because rows can be reused, the reply line and quote block visibility is set on every path
     * instead of only when shown.
     */
    @Override
    public void update(Object aData) {
        mMsg = (ChatMessage)aData;
        mUserName.setText(mMsg.getUserInfo().nickname);
        mUserlogo.setImageURI(mMsg.getUserInfo().logourl);
        mFloor.setText(String.format(getContext().getString(R.string.forum_topic_list_item_floor), mMsg.version));
        mTime.setText(TimeFormatter.format(getContext(), mMsg.timestamp));
        // getSuffix must not be null, since it is trimmed directly; whitespace-only text such as "
        // " hides the reply line.
        if(TextUtils.isEmpty(mMsg.parsedContent.getSuffix().trim())){
            mReply.setVisibility(View.GONE);
        }else{
            mReply.setVisibility(View.VISIBLE);
            mReply.setEmojiText(mMsg.parsedContent.getSuffix());
        }

        // Bound under its class name to match the ChatMessage target of setPresentNum.
        mBinder.setListener(ChatMessage.class.getName(), mMsg);
        JDb.JUserInfo author = Ln.getLocalDb().queryUserInfo(mMsg.userId);
        // Bound under "MsgUserInfo"; only events whose source uid equals mMsg.userId change the
        // title tag.
        mBinder.setListener("MsgUserInfo", author);

        // -1 marks a reply with no quote; other values are looked up in the message's group.
        if(mMsg.refMsg != -1){
            ModuleCallbacks.GroupCallbacks groupCallbacks = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class);
            mRefMsg = groupCallbacks.getMessageByRef(mMsg.groupId, mMsg.refMsg);
            // An unresolved reference hides the quote block entirely.
            if(mRefMsg == null){
                mQuoteLayout.setVisibility(View.GONE);
            }else{
                mQuoteLayout.setVisibility(View.VISIBLE);
                mQuoteFloor.setText(String.format(getContext().getString(R.string.forum_topic_list_item_quote_floor), mRefMsg.version));
                // A deleted quote keeps its floor and author binding but shows placeholder text
                // and no thumbnails or count.
                if (mRefMsg.cacheApp.deleted){
                    mQuote.setEmojiText(getContext().getString(R.string.quote_message_is_delete));
                    mQuoteImaegLayout.setVisibility(View.GONE);
                    mQuoteImageNum.setVisibility(View.GONE);
                }else{
                    mQuote.setEmojiText(mRefMsg.parsedContent.getSuffix());
                    setImages(mRefMsg, mQuoteImaegLayout, mQuoteImageNum, mQuoteImages);

                }
                JDb.JUserInfo quoteAuthor = Ln.getLocalDb().queryUserInfo(mRefMsg.userId);
                // The quote author feeds setQuoteUserName; setUserTitleTag drops its events unless
                // this user is also the reply's author.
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

    /**
     * Only used for the quoted message in this row. Each pair from the extra content gives an
     * image path and a GIF flag.
     */
    public void setImages (ChatMessage aMsg, RelativeLayout aImagesLayout, TextView aImageNum, ForumTopicMsgImageView [] aImageViews) {
        ArrayList<String[]> iconUrls = MessageBody.splitPairs(aMsg.parsedContent.getExtra());
        // Empty extra content hides the block and its label, and the loop then hides all three
        // views.
        if(iconUrls.size() == 0){
            aImagesLayout.setVisibility(View.GONE);
            aImageNum.setVisibility(View.GONE);
        }else{
            aImagesLayout.setVisibility(View.VISIBLE);
            aImageNum.setVisibility(View.VISIBLE);
            // The label carries the total pair count, even when more than three pairs exist.
            aImageNum.setText(String.format(getContext().getString(R.string.topic_image_num, iconUrls.size())));
        }
        // Indices 3 to 5 change no view; with one pair, view 0 is shown and views 1 and 2 are
        // hidden.
        for(int i = 0, count = 6; i < count; i ++){
            if(i < iconUrls.size()){
                String url = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(iconUrls.get(i)[0]);
                if(i < 3){
                    aImageViews[i].setVisibility(VISIBLE);
                    aImageViews[i].setImage(url);
                    // The badge is set when the second element equals SendPlan.ENABLED.
                    aImageViews[i].setGifMark(iconUrls.get(i)[1].equals(MessageTypes.SendPlan.ENABLED));
                }
            }else{
                if(i < 3){
                    aImageViews[i].setVisibility(GONE);
                }
            }
        }
        // For exactly one picture, the badge comes from whether the subtype is MessageSubType_Gif,
        // overriding the pair's flag.
        if(iconUrls.size() == 1){
            aImageViews[0].setGifMark(aMsg.subType == MessageTypes.MessageSubType.MessageSubType_Gif);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consume the touch; the follow-up work runs on the main thread after a short delay
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new TextItemHideInputRunnable(this), 200);
        return true;
    }

    @KvoAnnotation(name = "nickname", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setQuoteUserName(Kvo.KvoEvent aEv) {
        // A null nickname is shown as an empty string.
        String nickName = aEv.newValue != null ? (String)aEv.newValue : "";
        mQuoteUserName.setText(nickName);
    }

    @KvoAnnotation(name = "titleTags", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserTitleTag(Kvo .KvoEvent aEv) {
        // Tags of any other bound user, such as the quote author, are ignored.
        if (((JDb.JUserInfo)aEv.source).uid != mMsg.userId) {
            return;
        }
        JDb.JTags titleTags = aEv.getValue(JDb.JTags.class,null);
        // Shows only the first tag name; a null object, null array or zero-length array hides the
        // tag.
        if (titleTags != null && titleTags.tags != null && titleTags.tags.length > 0) {
            mUserTag.setVisibility(View.VISIBLE);
            mUserTag.setText(titleTags.tags[0].name);
        } else {
            mUserTag.setVisibility(View.GONE);
        }
    }

    @KvoAnnotation(name = "virtualItemCount", targetClass = ChatMessage.class, mainThread = true)
    public void setPresentNum(Kvo.KvoEvent aEv) {
        // Falls back to 0 when the event carries no value.
        mPresentNum.setText(String.valueOf(aEv.getValue(Integer.class, 0)));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing before super ends event delivery as the row leaves the window.
        mBinder.clearListeners();
        super.onDetachedFromWindow();
    }
}
