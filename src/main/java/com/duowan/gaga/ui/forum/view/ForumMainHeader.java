/*
 * Header view for a group page that shows the group's name, topic count, icon and game download
 * button, and switches between a normal layout and a compact no-game layout. The constructor
 * inflates the layout and queues a ForumMainHeaderRefreshTask on the main thread. The static
 * accessors give helper classes a way to run initViews and bindData and to read the group.
 * bindData registers mInfo with a ListenerRegistry under "groupInfo", and the KvoAnnotation
 * methods then repaint single views on the main thread. onGameInfoUpdated saves the original
 * layout values in mSavedLayout before it compacts the header and puts them back when a game
 * arrives, and unbindData clears the registry's listeners.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.DownloadProgressButton;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import java.util.ArrayList;

import unnamed.ForumMainHeaderClickListener;
import unnamed.ForumMainHeaderRefreshTask;
import unnamed.Kvo;
import unnamed.ListenerRegistry;

public class ForumMainHeader extends RelativeLayout
{
    /**
     * Group that the header shows; onGameInfoUpdated also falls back to its logourl when the group
     * has no game.
     */
    private JDb.JGroupInfo mInfo;
    /**
     * Created on the first bindData call and reused after that, so repeated binds go through one
     * registry.
     */
    private ListenerRegistry mBinder;
    private TextView mTopicNum;
    /**
     * Manager rules and margin, white view height and gift/guild visibility saved before the
     * no-game layout is applied, or null while the normal layout is shown.
     */
    private int[] mSavedLayout;

    /**
     * One listener instance shared by the gift, guild and manager buttons; it is built at field
     * initialisation, so it already exists when initViews attaches it.
     */
    private View.OnClickListener mClickListener = new ForumMainHeaderClickListener(ForumMainHeader.this);

    // Accessors used by the helper classes
    public static void initViewsOf(ForumMainHeader obj) { obj.initViews(); }
    public static void bindDataOf(ForumMainHeader obj) { obj.bindData(); }
    public static JDb.JGroupInfo getInfoOf(ForumMainHeader obj) { return obj.mInfo; }

    public ForumMainHeader(Context context, JDb.JGroupInfo gInfo)
    {
        super(context);
        // The group is stored before inflateLayout queues the refresh task, so the task can read
        // it through getInfoOf.
        mInfo = gInfo;
        inflateLayout();
    }

    /**
     * Adds the given view full width directly under the white view, so the layout must contain
     * forum_main_white_view.
     */
    public void addLoadButton(View button)
    {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, R.id.forum_main_white_view);
        addView(button, lp);
    }

    private void inflateLayout()
    {
        // attachToRoot is true, so the inflated views become children of this header and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.forum_main_header_view, this, true);
        // View setup is not done inline in the constructor; it runs later from this task on the
        // main thread.
        Ln.runOnMainThread(new ForumMainHeaderRefreshTask(ForumMainHeader.this));
    }

    private void initViews()
    {
        mTopicNum = (TextView)findViewById(R.id.forum_main_topic_num);
        findViewById(R.id.forum_main_gift_btn).setOnClickListener(mClickListener);
        findViewById(R.id.forum_main_guild_button).setOnClickListener(mClickListener);
        findViewById(R.id.forum_main_manager_button).setOnClickListener(mClickListener);
    }

    private void bindData()
    {
        if (mBinder == null)
        {
            mBinder = new ListenerRegistry(ForumMainHeader.this);
        }
        // The registry is keyed by "groupInfo"; calling this again replaces that entry's target
        // with the current mInfo.
        mBinder.setListener("groupInfo", mInfo);
    }

    public void unbindData()
    {
        // Calling unbindData before bindData has run does nothing.
        if (mBinder != null)
        {
            mBinder.clearListeners();
        }
    }

    @KvoAnnotation(name = "name", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setName(Kvo.KvoEvent kvoChange)
    {
        String text = (String) kvoChange.newValue;
        final TextView nameText = (TextView)findViewById(R.id.forum_main_name);
        nameText.setText(text);
    }

    @KvoAnnotation(name = "childcount", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setChildCount(Kvo.KvoEvent kvoChange)
    {
        // A missing value defaults to 0, so the count shows "0". mTopicNum is set in initViews, so
        // this callback needs initViews to have run first.
        Integer count = kvoChange.getValue(Integer.class, 0);
        mTopicNum.setText(String.valueOf(count));
    }

    @KvoAnnotation(name = "games", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void onGameInfoUpdated(Kvo.KvoEvent kvoChange)
    {
        final DownloadProgressButton btnDownload = (DownloadProgressButton)findViewById(R.id.forum_main_download_btn);
        // Only the first game in the list is used; a null or empty list counts as no game.
        ArrayList<JDb.JGameInfo> list = (ArrayList<JDb.JGameInfo>)kvoChange.newValue;

        JDb.JGameInfo gameInfo = null;
        if (list != null && list.size() > 0)
        {
            gameInfo = list.get(0);
        }

        if (gameInfo != null)
        {
            ThumbnailView icon = (ThumbnailView)findViewById(R.id.forum_main_icon);
            icon.setImageURI(gameInfo.icon);
            btnDownload.updateGameInfo(gameInfo);
            btnDownload.setVisibility(View.VISIBLE);
        }
        else
        {
            ThumbnailView icon = (ThumbnailView)findViewById(R.id.forum_main_icon);
            // With no game, the group's own logo replaces the game icon and the download button is
            // removed from layout.
            icon.setImageURI(mInfo.logourl);
            btnDownload.setVisibility(View.GONE);
        }

        // This branch hides and moves views. The else branch restores them when a later update
        // brings a game.
        if (gameInfo == null)
        {
            // The originals are captured only once, before the first compaction. Without this
            // guard, a second no-game update would save the already shrunk height and moved
            // manager button, and restoring would no longer bring back the real layout.
            if (mSavedLayout == null)
            {
                RelativeLayout.LayoutParams savedManagerParams = (RelativeLayout.LayoutParams)findViewById(R.id.forum_main_manager_button).getLayoutParams();
                int[] rules = savedManagerParams.getRules();
                // Index order: 0 ALIGN_PARENT_RIGHT rule, 1 BELOW anchor id, 2 manager right
                // margin, 3 white view height, 4 gift visibility, 5 guild visibility.
                mSavedLayout = new int[] { rules[RelativeLayout.ALIGN_PARENT_RIGHT], rules[RelativeLayout.BELOW],
                        savedManagerParams.rightMargin, findViewById(R.id.forum_main_white_view).getLayoutParams().height,
                        findViewById(R.id.forum_main_gift_btn).getVisibility(), findViewById(R.id.forum_main_guild_button).getVisibility() };
            }

            final View btnGift = findViewById(R.id.forum_main_gift_btn);
            btnGift.setVisibility(View.GONE);

            final View btnNotice = findViewById(R.id.forum_main_guild_button);
            btnNotice.setVisibility(View.GONE);

            Button btnManager = (Button)findViewById(R.id.forum_main_manager_button);
            RelativeLayout.LayoutParams managerViewLayoutParams = (RelativeLayout.LayoutParams)btnManager.getLayoutParams();
            // The manager button is pinned to the parent's right edge under the grey view, and its
            // right margin is copied from its left margin so both sides match.
            managerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            managerViewLayoutParams.addRule(RelativeLayout.BELOW, R.id.forum_main_grey_view);
            managerViewLayoutParams.rightMargin = managerViewLayoutParams.leftMargin;
            btnManager.setLayoutParams(managerViewLayoutParams);

            View whiteView = findViewById(R.id.forum_main_white_view);
            RelativeLayout.LayoutParams whiteLayoutParams = (RelativeLayout.LayoutParams)whiteView.getLayoutParams();
            // The compound assignment truncates to int; for example a height of 100 becomes 70 and
            // 45 becomes 31.
            whiteLayoutParams.height *= 0.7;
            whiteView.setLayoutParams(whiteLayoutParams);
        }
        else if (mSavedLayout != null)
        {
            findViewById(R.id.forum_main_gift_btn).setVisibility(mSavedLayout[4]);
            findViewById(R.id.forum_main_guild_button).setVisibility(mSavedLayout[5]);

            View btnManager = findViewById(R.id.forum_main_manager_button);
            RelativeLayout.LayoutParams managerViewLayoutParams = (RelativeLayout.LayoutParams)btnManager.getLayoutParams();
            // A saved rule value of 0 means the rule was not set, so passing it back here clears
            // the rule.
            managerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mSavedLayout[0]);
            managerViewLayoutParams.addRule(RelativeLayout.BELOW, mSavedLayout[1]);
            managerViewLayoutParams.rightMargin = mSavedLayout[2];
            btnManager.setLayoutParams(managerViewLayoutParams);

            View whiteView = findViewById(R.id.forum_main_white_view);
            RelativeLayout.LayoutParams whiteLayoutParams = (RelativeLayout.LayoutParams)whiteView.getLayoutParams();
            whiteLayoutParams.height = mSavedLayout[3];
            whiteView.setLayoutParams(whiteLayoutParams);
            // Clearing the saved values lets the next no-game update capture the layout again.
            mSavedLayout = null;
        }
    }
}
