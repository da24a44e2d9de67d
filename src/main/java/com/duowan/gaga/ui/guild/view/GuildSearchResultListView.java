/*
 * A pull-to-refresh list of group search results. Both constructors create a ResultAdapter and
 * install it, and setResultList hands a new group list to that adapter. Each row shows a default
 * logo, the group name with its gid, and an action button. The button's icon and click listener
 * depend on whether TopicApi already returns info for that group.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import protocol.GroupInfo;

import unnamed.ItemAdapter;
import unnamed.SearchResultJoinListener;
import unnamed.SearchResultNoopListener;
import unnamed.SearchResultPlaceholderListener;
import unnamed.TopicApi;

public class GuildSearchResultListView extends PullToRefreshListView {

    private ResultAdapter mAdapter;

    public GuildSearchResultListView(Context context) {
        super(context);
        initAdapter();
    }

    public GuildSearchResultListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public void setResultList(List<GroupInfo> groups) {
        mAdapter.setDatas(groups);
    }

    private void initAdapter() {
        mAdapter = new ResultAdapter(getContext());
        setAdapter(mAdapter);
    }

    /**
     * onItemCreated stores a ViewHolder as the row's tag, and bindView reads it back with getTag;
     * bindView therefore relies on onItemCreated having run for that view.
     */
    public class ResultAdapter extends ItemAdapter<GroupInfo> {

        public ResultAdapter(Context context) {
            super(context, new int[]{R.layout.guild_search_list_item});
        }

        @Override
        public void onItemCreated(int position, View convertView) {
            convertView.setTag(new ViewHolder(convertView));
        }

        @Override
        public void bindView(View itemView, int position) {
            final GroupInfo group = getItem(position);

            ViewHolder vh = (ViewHolder) itemView.getTag();
            vh.logo.setImageResource(R.drawable.icon_default_user_logo_round);
            // Name and gid are joined with "::", e.g. a group "Fans" with gid 1234 shows
            // "Fans::1234".
            vh.name.setText(group.name + "::" + group.gid);

            // Both branches set the icon and listener on every bind, so a recycled row never keeps
            // the state of a previously shown group.
            if (TopicApi.getGroupInfo(group.gid) == null) { //have not join in
                vh.op.setImageResource(R.drawable.icon_add);
                vh.op.setOnClickListener(new SearchResultJoinListener(this, group));
            } else {
                vh.op.setImageResource(R.drawable.mm_title_btn_delete_normal);
                vh.op.setOnClickListener(new SearchResultNoopListener(this));
            }

            itemView.setOnClickListener(new SearchResultPlaceholderListener(this));
        }

        class ViewHolder {

            public ImageView logo;
            public TextView name;
            public ImageButton op;

            public ViewHolder(View item) {
                logo = (ImageView) item.findViewById(R.id.logo);
                name = (TextView) item.findViewById(R.id.name);
                op = (ImageButton) item.findViewById(R.id.op);
            }
        }

    }
}
