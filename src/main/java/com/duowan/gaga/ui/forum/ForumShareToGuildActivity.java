/*
 * Lets the user share a forum topic into guilds they belong to. onCreate posts
 * ShareToGuildRunnable to the main thread; initViews, exposed through accessInitViews, loads the
 * topic, builds the list with a topic preview header and binds onUserGuildChanged to the
 * guild-list holder's GroupList. Each guild-list change resets mCheckedMap to one unchecked flag
 * per guild gid and refills the adapter, and helper classes reach the map through
 * accessCheckedMap. shareToChecked, exposed through accessShareToChecked, sends one share message
 * per checked guild and finishes, or shows a hint when none is checked; the binding is removed in
 * onDestroy.
 */
package com.duowan.gaga.ui.forum;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.forum.view.ForumShareToGuildItem;
import com.duowan.gaga.ui.forum.view.ForumShareToGuildListItem;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gaga.ui.topic.view.MainTopicListEmptyView;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ShareToGuildRunnable;
import unnamed.ShareToGuildClickListener;
import unnamed.ShareToGuildJoinListener;
import unnamed.ShareToGuildAdapter;
import unnamed.ShareToGuildCheckListener;
import unnamed.GuildListModel;
import unnamed.ChatMessage;
import unnamed.Kvo;
import unnamed.ItemAdapter;
import unnamed.ToastUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;

public class ForumShareToGuildActivity extends GFragmentActivity
{
    /**
     * Prefix of the jump link placed in each shared message.
     */
    private static final String SHARE_URI = "app.example/ft/";
    private MainTopicListView mListView;
    private LinearLayout mContainer;
    private ItemAdapter<JDb.JGroupInfo> mAdapter;

    private long mTopicId;
    private JDb.JGroupInfo mTopicInfo;

    /**
     * Guild gid to checked flag; null until the first guild-list event, and while null
     * shareToChecked does nothing.
     */
    private HashMap<Long, Boolean> mCheckedMap;
    /**
     * Topic preview whose text and image become the content of every share message.
     */
    private ForumShareToGuildItem mHeader;

    public static void accessInitViews( ForumShareToGuildActivity activity )
    {
        activity.initViews();
    }

    public static void accessShareToChecked( ForumShareToGuildActivity activity )
    {
        activity.shareToChecked();
    }

    public static ForumShareToGuildListItem.OnGuildCheckedListener accessItemCheckedListener( ForumShareToGuildActivity activity )
    {
        return activity.mItemCheckedListener;
    }

    public static HashMap<Long, Boolean> accessCheckedMap( ForumShareToGuildActivity activity )
    {
        return activity.mCheckedMap;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_forum_share_to_guild );
        initAsync();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Mirrors registerGuildListener with the same holder value, property name and target.
        unregisterGuildListener();
    }

    private void initAsync()
    {
        Ln.runOnMainThread( new ShareToGuildRunnable( this ) );
    }

    /**
     * Init ui in main thread.
     */
    private void initViews()
    {
        // The topic is loaded before setupListView because the header is built from mTopicInfo.
        mTopicId = getIntent().getLongExtra( "forum_gid", 0l );
        mTopicInfo = LogTags.forumTag.getHandlerAs( ModuleCallbacks.GroupCallbacks.class ).loadGroupInfo( mTopicId, false );

        mContainer = ( LinearLayout )findViewById( R.id.share_to_guild_container );
        TitleBar titleBar = ( TitleBar )findViewById( R.id.share_to_guild_title_bar );
        titleBar.setRightBtnClickListener( new ShareToGuildClickListener( this ) );

        setupListView();
        // onUserGuildChanged calls mAdapter, so the binding comes after setupListView has created
        // it.
        registerGuildListener();
    }

    private void setupListView()
    {
        mListView = new MainTopicListView( this );
        // Pulling is turned off; the list changes only through guild-list events.
        mListView.setMode( PullToRefreshBase.Mode.DISABLED );
        MainTopicListEmptyView emptyView = new MainTopicListEmptyView( this );
        emptyView.setOnClickListener( new ShareToGuildJoinListener( this ) );
        emptyView.setEmptyText( R.string.my_guild_empty_hint );
        mListView.setEmptyView( emptyView );
        mAdapter = new ShareToGuildAdapter( this, this, ForumShareToGuildListItem.class );
        mListView.setAdapter( mAdapter );

        mHeader = new ForumShareToGuildItem( this, mTopicInfo );
        mListView.getRefreshableView().addHeaderView( mHeader );

        mContainer.addView( mListView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
    }

    private ForumShareToGuildListItem.OnGuildCheckedListener mItemCheckedListener = new ShareToGuildCheckListener( this );

    private void registerGuildListener()
    {
        // The strings name the watched property and this class's handler method, and must match
        // the annotation and method name below.
        Kvo.bind( ModuleHolders.guildListHolder.getValue(), "GroupList", ForumShareToGuildActivity.this, "onUserGuildChanged" );
    }

    private void unregisterGuildListener()
    {
        Kvo.unbind( ModuleHolders.guildListHolder.getValue(), "GroupList", ForumShareToGuildActivity.this, "onUserGuildChanged" );
    }

    @KvoAnnotation( name = "GroupList", targetClass = GuildListModel.class, mainThread = true )
    public void onUserGuildChanged( Kvo.KvoEvent kvoChange )
    {
        // Every change clears all selections; guilds with gids 10 and 20 give {10: false, 20:
        // false}.
        List<JDb.JGroupInfo> myGuild = ( List<JDb.JGroupInfo> )kvoChange.newValue;
        if( mCheckedMap == null )
            mCheckedMap = new HashMap<Long, Boolean>();

        mCheckedMap.clear();
        for( JDb.JGroupInfo guild : myGuild )
        {
            mCheckedMap.put( guild.gid, false );
        }
        mAdapter.setDatas( myGuild );
    }

    private void shareToChecked()
    {
        // Set when at least one guild is checked; a single toast covers all sends.
        boolean shareSuccess = false;
        if( mCheckedMap != null )
        {
            // HashMap iteration order decides the order of sends, which is unspecified.
            for( Map.Entry<Long, Boolean> entry : mCheckedMap.entrySet() )
            {
                if( entry.getValue() )
                {
                    shareToGuild( entry.getKey() );
                    shareSuccess = true;
                }
            }

            if( shareSuccess )
            {
                ToastUtil.showToastRes( R.string.share_success );
                finish();
            }
            else
            {
                ToastUtil.showToastRes( R.string.select_guild_tips );
            }
        }
    }

    private void shareToGuild( long guildId )
    {
        // Each guild gets its own ShareObject built from the header and the topic gid.
        MsgDetails.ShareObject shareObj = new MsgDetails.ShareObject();
        shareObj.content = mHeader.getShareText();
        shareObj.imageUri = mHeader.getShareImage();
        // The jump link is SHARE_URI followed by the topic gid, for example
        // "app.example/ft/123".
        shareObj.jumpUri = SHARE_URI + mTopicInfo.gid;

        ChatMessage message = ChatMessage.createShareMessage( guildId, shareObj );
        // The message is handed to the guild message notifier.
        LogTags.guildMsgTag.getHandlerAs( ModuleCallbacks.MessageNotifierCallbacks.class ).onNewMessage( message );
    }
}
