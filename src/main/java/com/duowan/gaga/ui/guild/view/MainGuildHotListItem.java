/*
 * Shows one guild in a hot-guild list: id, name, logo, member count, an owner badge for the
 * logged-in user, and a make-top mark. update stores the JGroupInfo and hands it to a
 * ListenerRegistry under the JGroupInfo class name. The KVO-annotated handlers, run on the main
 * thread, copy name, logourl, members and sortorder from mGroupInfo into the views. Listeners are
 * cleared when the view leaves the window, and a tap anywhere on the row goes to a listener built
 * with this view.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.EventCenter;
import unnamed.HotGuildItemClickListener;
import unnamed.ListenerRegistry;

public class MainGuildHotListItem extends RelativeLayout {
    private TextView mName;
    private TextView mId;
    private TextView mUserCount;
    private ThumbnailView mLogo;
    private TextView mMakeTop;

    /**
     * Defaults to true. The flag is read only in onSortOrder, so a change applies the next time
     * that handler runs.
     */
    private boolean mShowMakeTop = true;

    private JGroupInfo mGroupInfo;
    private ListenerRegistry mBinder = new ListenerRegistry(this);

    public MainGuildHotListItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_guild_hot_list_item, this);

        mName = (TextView) findViewById(R.id.mghli_name);
        mId = (TextView) findViewById(R.id.mghli_id);
        mUserCount = (TextView) findViewById(R.id.mghli_usercount);
        mLogo = (ThumbnailView) findViewById(R.id.mghli_logo);
        mMakeTop = (TextView) findViewById(R.id.mghli_make_top);

        bindListener();
    }

    private void bindListener() {
        setOnClickListener(new HotGuildItemClickListener(this));
    }

    public void update(JGroupInfo groupInfo) {
        // Every handler reads mGroupInfo, so the field is assigned before the group is handed to
        // the registry.
        mGroupInfo = groupInfo;
        // Binding fires the KVO handlers below, which fill name, logo, member count and top mark.
        mBinder.setListener(JGroupInfo.class.getName(), mGroupInfo);

        mId.setText(mGroupInfo.gid + "");

        // The badge shows only when the group's ownerid equals the logged-in uid; otherwise any
        // earlier badge is cleared.
        if (mGroupInfo.ownerid == Ln.getLoginUid()) {
            mName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_mmli_roler_owner, 0, 0, 0);
        }
        else {
            mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @KvoAnnotation(name = "logourl", targetClass = JGroupInfo.class, mainThread = true)
    public void onGroupLogo(EventCenter.EventArgs args) {
        mLogo.setImageURI(mGroupInfo.logourl);
    }

    @KvoAnnotation(name = "name", targetClass = JGroupInfo.class, mainThread = true)
    public void onGroupName(EventCenter.EventArgs args) {
        mName.setText(mGroupInfo.name);
    }

    @KvoAnnotation(name = "members", targetClass = JGroupInfo.class, mainThread = true)
    public void onGameUserCount(EventCenter.EventArgs args) {
        mUserCount.setText(mGroupInfo.members + "");
    }

    @KvoAnnotation(name = "sortorder", targetClass = JGroupInfo.class, mainThread = true)
    public void onSortOrder(EventCenter.EventArgs args) {
        // A sortorder of 1 or more shows the mark, so 0 hides it and 2 shows it; a false
        // mShowMakeTop then hides it in every case.
        if (mGroupInfo.sortorder >= 1) {
            mMakeTop.setVisibility(View.VISIBLE);
        }
        else {
            mMakeTop.setVisibility(View.GONE);
        }

        if (!mShowMakeTop) {
            mMakeTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the registered listeners on detach; update registers the group again when the row
        // is next filled.
        mBinder.clearListeners();
    }

    public void showMakeTop(boolean show) {
        mShowMakeTop = show;
    }

    /**
     * Returns the group from the latest update, or null before the first one.
     */
    public static JGroupInfo getGroupInfo(MainGuildHotListItem item) {
        return item.mGroupInfo;
    }

}
