/*
 * Shows a pull-to-refresh list of donate records for one guild message. onCreate reads "guild_id"
 * and "msg_revision_id" from saved state or the intent, fetches the matching record entry, builds
 * the list, then binds the entry through Kvo so setData receives its allRecords and fills the
 * adapter, and asks the handler to refresh them. The two ids are written back in
 * onSaveInstanceState, and the binding is removed in onDestroy.
 */
package com.duowan.gaga.ui.forum;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.forum.view.ForumPropListItem;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gaga.ui.topic.view.MainTopicListEmptyView;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import protocol.VirtualItemDonateRecord;

import unnamed.ItemAdapter;
import unnamed.KvoPagedList;
import unnamed.VirtualItemStore;
import unnamed.Kvo;
import unnamed.PropListPullListener;
import unnamed.ForumPropListAdapter;
import unnamed.ForumPropListClickListener;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class ForumPropListActivity extends GFragmentActivity
{
    private TitleBar mTitleBar;
    private View mRootView;

    private ItemAdapter<VirtualItemDonateRecord> mAdapter;
    public MainTopicListView mList;

    /**
     * Entry keyed by guild and message ids; it is both the Kvo source and where the saved ids come
     * from.
     */
    public VirtualItemStore.DonateRecordEntry mRecordInfo;

    public static VirtualItemStore.DonateRecordEntry accessRecordInfo( ForumPropListActivity activity )
    {
        return activity.mRecordInfo;
    }

    public static MainTopicListView accessList( ForumPropListActivity activity )
    {
        return activity.mList;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_forum_prop_list_activity );
        // First child of the content frame; the list is added into it, so the layout root has to
        // be a ViewGroup.
        mRootView = ( ( ViewGroup )this.findViewById( android.R.id.content ) ).getChildAt( 0 );

        loadRecord( savedInstanceState ) ;
        observeRecord();
    }

    private void loadRecord( Bundle savedInstanceState )
    {
        // Saved state wins over the intent; both carry the same two keys, and a missing message id
        // reads as 0.
        Bundle args = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        long guildId = args.getLong( "guild_id" );
        long msgId = args.getLong( "msg_revision_id", 0 );

        // Fetched before initViews and before observeRecord binds to it.
        mRecordInfo = LogTags.propTag.getHandlerAs( ModuleCallbacks.NoticeCallbacks.class ).getRecordEntry( guildId, msgId );
        initViews();
    }

    private void observeRecord()
    {
        // The binding is set up before the refresh request so the refreshed records reach setData.
        Kvo.bind( mRecordInfo, this );

        LogTags.propTag.getHandlerAs( ModuleCallbacks.NoticeCallbacks.class ).refreshDonateRecords( mRecordInfo.gid, mRecordInfo.msgId, null );
    }

    @Override
    protected void onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState( outState );
        outState.putLong( "guild_id", mRecordInfo.gid );
        outState.putLong( "msg_revision_id", mRecordInfo.msgId );
    }

    @Override
    protected void onDestroy()
    {
        // Unbound before super.onDestroy, with the same entry used for binding.
        Kvo.unbind( mRecordInfo, this );
        super.onDestroy();
    }

    private void initViews()
    {
        mTitleBar = ( TitleBar )findViewById( R.id.detail_titleBar );
        mTitleBar.setTitle( R.string.prop_list );
        setupList();
        setupRefresh();
    }

    private void setupList()
    {
        // The list and its adapter are created only on the first call.
        if( mList == null )
        {
            mList = new MainTopicListView( this );
            MainTopicListEmptyView emptyView = new MainTopicListEmptyView( this );
            emptyView.setOnClickListener( new ForumPropListClickListener( this ) );
            mAdapter = new ForumPropListAdapter( this, this, ForumPropListItem.class );
            mList.setAdapter( mAdapter );
        }
        else
            mList.onRefreshComplete();

        ( ( ViewGroup )mRootView ).addView( mList, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT ) );
    }

    private void setupRefresh()
    {
        // BOTH enables pulls at either end, and both go to PropListPullListener.
        mList.setMode(PullToRefreshBase.Mode.BOTH );
        mList.setOnRefreshListener( new PropListPullListener( this ) );
    }

    /**
     * This runs once at bind time with the current records; a null value leaves
     * the adapter as it is.
     */
    @KvoAnnotation( name = "allRecords", targetClass = VirtualItemStore.DonateRecordEntry.class, mainThread = true )
    public void setData( Kvo.KvoEvent kvoChange )
    {
        if( kvoChange.newValue != null )
        {
            // The new value is cast to a KvoPagedList and replaces the adapter's data.
            mAdapter.setDatas( ( KvoPagedList )kvoChange.newValue );
        }
    }
}
