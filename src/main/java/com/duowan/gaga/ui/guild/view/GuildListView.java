/*
 * Pull-to-refresh list of guilds that owns its own adapter. Every constructor calls initView,
 * which creates a GuildListAdapter, installs it and limits refreshing to code-triggered refreshes.
 * setGuildList hands the data to the adapter, and filter passes a search keyword to it. The
 * adapter's getSearchText and getExtraKey give each guild's name and id to the PinyinSearchAdapter
 * base. Rows keep a ViewHolder in their tag, so lookups are done once per created view.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import unnamed.GuildListItemEmptyListener;
import unnamed.GuildListItemNoopListener;
import unnamed.PinyinSearchAdapter;

public class GuildListView extends PullToRefreshListView {
    /**
     * Created in initView from every constructor, so setGuildList and filter work right after
     * construction.
     */
    private GuildListAdapter mAdapter;

    public GuildListView(Context context) {
        super(context);
        initView();
    }

    public GuildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GuildListView(Context context, Mode mode) {
        super(context, mode);
        initView();
    }

    public GuildListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        initView();
    }

    public void setGuildList(ArrayList<JGroupInfo> guildList) {
        mAdapter.setDatas(guildList);
    }

    public void filter(String keyword) {
        mAdapter.setKeyword(keyword);
    }

    private void initView() {
        mAdapter = new GuildListAdapter(getContext());

        setAdapter(mAdapter);
        // MANUAL_REFRESH_ONLY turns off pull-to-refresh gestures; a refresh can only be started
        // from code.
        setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        initDefaults();
    }

    private void initDefaults() {
    }

    public ListView getContentView() {
        // Exposes the inner ListView wrapped by the pull-to-refresh view, for callers that need
        // ListView methods.
        return getRefreshableView();
    }

    public class GuildListAdapter extends PinyinSearchAdapter
    {

        public GuildListAdapter(Context context)
        {
            super(context, R.layout.guild_list_item);
        }

        @Override
        public void onItemCreated(int position, View itemView)
        {
            // The holder is built once per created view and stored as its tag, and bindView casts
            // the tag back instead of searching again.
            itemView.setTag(new ViewHolder(itemView));
        }

        @Override
        public void bindView(View itemView, int position)
        {
            final JGroupInfo group = (JGroupInfo) getItem(position);
            final ViewHolder viewHolder = (ViewHolder) itemView.getTag();
            // Each bind resets the logo to the default image and installs new click listeners,
            // because the view may last have shown another guild.
            viewHolder.logo.setImageResource(R.drawable.icon_default_guild_logo_rectangle);
            // Shows the guild name and id joined by "::"; for example, name "Alpha" with gid 42
            // shows "Alpha::42".
            viewHolder.name.setText(group.name + "::" + group.gid);
            viewHolder.deleteButton.setOnClickListener(new GuildListItemEmptyListener(this));
            itemView.setOnClickListener(new GuildListItemNoopListener(this));
        }

        @Override
        public String getSearchText(Object itemData)
        {
            // Search matching uses the guild name only; the id is supplied separately as the extra
            // key.
            return getGroupName((JGroupInfo)itemData);
        }

        @Override
        public long getExtraKey(Object itemData)
        {
            return getGroupId((JGroupInfo)itemData);
        }

        public String getGroupName(JGroupInfo group)
        {
            return group.name;
        }

        public long getGroupId(JGroupInfo group)
        {
            return group.gid;
        }

        class ViewHolder
        {
            public ImageView logo;
            public TextView name;
            public ImageButton deleteButton;

            public ViewHolder(View view)
            {
                logo = (ImageView) view.findViewById(R.id.logo);
                name = (TextView) view.findViewById(R.id.name);
                deleteButton = (ImageButton) view.findViewById(R.id.delete);
            }
        }
    }


}
