/*
 * List row for one virtual item donation record that shows the donor's logo and name, the record
 * time and the item image. update fills the views from a VirtualItemDonateRecord and keeps the
 * donor's uid for the row's click listener. The views are inflated in every constructor, and a
 * ForumPropListItemUpdateTask is then queued on the main thread.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.VirtualItemDonateRecord;

import unnamed.ForumPropListItemUpdateTask;
import unnamed.ForumPropListItemClickListener;
import unnamed.ForumTopicMsgAdapter;
import unnamed.TimeFormatter;

public class ForumPropListItem extends RelativeLayout implements ForumTopicMsgAdapter.ItemView
{
    /**
     * Static accessors let helper classes attach the row's click listener and read the donor uid.
     */
    public static void setClickListenerOf(ForumPropListItem obj) { obj.setClickListener(); }
    public static long getUid(ForumPropListItem obj) { return obj.mUid; }

    private  AsyncImageView mProp;
    private TextView mUserName;
    private TextView mTime;
    private ThumbnailView mUserLogo;
    /**
     * Donor uid from the latest update, or 0 before any record has been shown.
     */
    private long mUid;

    public ForumPropListItem(Context context) {
        super(context);
        initViews();
    }

    public ForumPropListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ForumPropListItem(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.forun_prop_list_item, this);
        mProp = (AsyncImageView)findViewById(R.id.forum_prop_list_item_prop);
        mUserName = (TextView)findViewById(R.id.forum_prop_list_item_name);
        mTime = (TextView)findViewById(R.id.forum_prop_list_item_time);
        mUserLogo = (ThumbnailView)findViewById(R.id.forum_prop_list_item_logo);

        // Queued on the main thread instead of running inside the constructor.
        Ln.runOnMainThread(new ForumPropListItemUpdateTask(ForumPropListItem.this));
    }

    private void setClickListener()
    {
        setOnClickListener(new ForumPropListItemClickListener(ForumPropListItem.this));
    }

    @Override
    public void update(Object record) {
        // The adapter must pass a VirtualItemDonateRecord, or the cast throws ClassCastException.
        VirtualItemDonateRecord rec = (VirtualItemDonateRecord) record;
        mUserLogo.setImageURI(rec.donateUser.logourl);
        mUserName.setText(rec.donateUser.nick);
        mTime.setText(TimeFormatter.format(getContext(), rec.CreateTime));
        mProp.setImageURI(rec.item.image);
        // The uid is stored together with the views it belongs to, so the click listener always
        // matches the shown record.
        mUid = rec.donateUser.uid;
    }

    /**
     * The adapter's listener is ignored here; clicks are handled by the listener that
     * setClickListener sets on the row.
     */
    @Override
    public void setPropListener(ForumTopicMsgAdapter.ItemClickListener listener){
    }
}
