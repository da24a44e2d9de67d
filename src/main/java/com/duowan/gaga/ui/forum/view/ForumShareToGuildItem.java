/*
 * Builds the preview card used when a group's topic is shared to a guild. It has an emoji text
 * line and an optional image. The constructor inflates the layout and queues a
 * ForumShareToGuildItemUpdateTask. bindViews, which is reachable through initViewsOf, loads the
 * text and image and records them in mShareText and mShareImage. Until bindViews has run,
 * getShareText and getShareImage return null, and getShareImage also stays null when there is no
 * image.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.common.EmojiTextView;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.ArrayList;

import unnamed.ForumShareToGuildItemUpdateTask;
import unnamed.ForumShareToGuildImageClickListener;
import unnamed.EmptyUtil;
import unnamed.StringUtils;
import unnamed.MessageBody;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class ForumShareToGuildItem extends RelativeLayout
{
    private JDb.JGroupInfo mInfo;
    /**
     * Limit for the tag and name part only; the "share from" suffix is added after truncation and
     * is never cut.
     */
    private static final int TEXT_LIMIT = 45;

    private EmojiTextView mText;
    private String mShareText;
    private AsyncImageView mImage;
    private String mShareImage;

    public static void initViewsOf(ForumShareToGuildItem obj) { obj.bindViews(); };
    public static JDb.JGroupInfo getInfoOf(ForumShareToGuildItem obj) { return obj.mInfo; }

    public ForumShareToGuildItem(Context context, JDb.JGroupInfo info)
    {
        super(context);
        // The group is stored before setup queues the task that reads it through getInfoOf.
        mInfo = info;
        setup();
    }


    private void setup()
    {
        inflateLayout();
        Ln.runOnMainThread(new ForumShareToGuildItemUpdateTask(ForumShareToGuildItem.this));
    }

    private void inflateLayout()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.forum_share_to_guild_item, this, true);
    }

    public void bindViews()
    {
        mText = (EmojiTextView)findViewById(R.id.share_topic_to_guild_text);
        mImage = (AsyncImageView)findViewById(R.id.share_topic_to_guild_image);

        loadContent();
    }

    private void loadContent()
    {
        mText.setEmojiText(getText());

        String imageUri = getImageUri();
        // With a blank URI, the image is removed from layout and gets no click listener.
        if(!StringUtils.isBlank(imageUri))
        {
            mImage.setImageURI(imageUri);
            mImage.setOnClickListener(new ForumShareToGuildImageClickListener(ForumShareToGuildItem.this));
        }
        else
        {
            mImage.setVisibility(GONE);
        }

    }

    private String getText()
    {
        // The limit is used only as the builder's starting capacity; the text can grow past it.
        StringBuilder sb = new StringBuilder(TEXT_LIMIT);
        if(!EmptyUtil.isEmpty(mInfo.titleTags))
        {
            // Only the first title tag is used, followed by a space.
            sb.append(mInfo.titleTags.get(0).name).append(' ');
        }
        sb.append(mInfo.name);
        // For example, a 50-character tag and name keeps its first 45 characters plus "...",
        // giving 48 characters before the suffix.
        if(sb.length() > TEXT_LIMIT)
        {
            sb.replace(TEXT_LIMIT, sb.length(), "...");
        }
        // The nickname in the suffix is the logged-in user's, taken from the local database.
        JDb.JUserInfo userInfo = Ln.getLocalDb().queryUserInfo(Ln.getLoginUid());
        sb.append('(').append(getResources().getString(R.string.share_from)).append('@').append(userInfo.nickname).append(')');

        // The text is stored so that getShareText returns exactly what is displayed.
        mShareText = sb.toString();
        return sb.toString();
    }

    private String getImageUri()
    {
        // The image comes from the extra part of the group's intro; only the first element of its
        // first pair is used.
        MessageBody body = new MessageBody(mInfo.intro);
        if(!StringUtils.isBlank(body.getExtra()))
        {
            ArrayList<String[]> images = MessageBody.splitPairs(body.getExtra());
            if(images.size() > 0)
            {
                // The full URL is built by the upload handler and kept for getShareImage.
                mShareImage = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(images.get(0)[0]);
                return mShareImage;
            }
        }
        // Returning null leaves mShareImage unchanged.
        return null;
    }

    public String getShareText()
    {
        return mShareText;
    }

    public String getShareImage()
    {
        return mShareImage;
    }
}
