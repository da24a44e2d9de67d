/*
 * Shows one guild as a checkable row and keeps its icon, name, id and member count in step with a
 * JDb.JGroupInfo. update stores the group and callback, sets the checkbox, then binds the group
 * through a ListenerRegistry so the four annotated setters refresh the views. The binding is
 * cleared before each rebind and when the view leaves the window.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.ForumShareToGuildCheckListener;
import unnamed.ListenerRegistry;
import unnamed.Kvo;

public class ForumShareToGuildListItem extends RelativeLayout {
    private CheckBox mCheckBox;
    private TextView mMemberCount;
    private TextView mGuildId;
    private TextView mName;
    private ThumbnailView mIcon;
    /**
     * Public, like mInfo, so code outside this class can reach the current callback and group
     * after update.
     */
    public OnGuildCheckedListener mListener;
    public JDb.JGroupInfo mInfo;
    private ListenerRegistry mBinder;

    public ForumShareToGuildListItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true makes the layout's views children of this item, which
        // the findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.forum_share_to_guild_list_item, this, true);

        mIcon = (ThumbnailView) findViewById(R.id.share_to_guild_icon);
        mName = (TextView) findViewById(R.id.share_to_guild_name);
        mGuildId = (TextView) findViewById(R.id.share_to_guild_gid);
        mMemberCount = (TextView) findViewById(R.id.share_to_guild_member);
        mCheckBox = (CheckBox) findViewById(R.id.share_to_guild_checkbox);
        mCheckBox.setOnCheckedChangeListener(new ForumShareToGuildCheckListener(this));
    }

    /**
     * The checkbox is set only after mInfo and mListener are replaced, so a check-change callback
     * fired by setChecked already sees the new group and listener.
     */
    public void update(OnGuildCheckedListener listener, JDb.JGroupInfo info, boolean isChecked) {
        mInfo = info;
        mListener = listener;
        mCheckBox.setChecked(isChecked);
        bindData();
    }

    private void bindData() {
        // The registry is created once per view and reused; clearing it first drops the binding to
        // the group this row showed before, so a reused row stops following that group.
        if (mBinder == null) {
            mBinder = new ListenerRegistry(this);
        }

        mBinder.clearListeners();
        mBinder.setListener("guildInfo", mInfo);
    }

    @KvoAnnotation(name = "logourl", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGuildIcon(Kvo.KvoEvent change) {
        String url = change.getValue(String.class, "");
        mIcon.setImageURI(url);
    }

    @KvoAnnotation(name = "name", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGuildName(Kvo.KvoEvent change) {
        String name = change.getValue(String.class, "");
        mName.setText(name);
    }

    @KvoAnnotation(name = "gid", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGuildId(Kvo.KvoEvent change) {
        // Falls back to 0, so a missing id is shown as the text "0"; the member count below does
        // the same.
        Long id = change.getValue(Long.class, Long.valueOf(0));
        mGuildId.setText(String.valueOf(id));
    }

    @KvoAnnotation(name = "members", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGuildMemberCount(Kvo.KvoEvent change) {
        Integer num = change.getValue(Integer.class, Integer.valueOf(0));
        mMemberCount.setText(String.valueOf(num));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mBinder stays null until update has run at least once, hence the check.
        if (mBinder != null) {
            mBinder.clearListeners();
        }
    }

    public interface OnGuildCheckedListener {
        public void onCheckedChange(long guildId, boolean isChecked);
    }
}
