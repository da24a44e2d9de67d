/*
 * Shows a guild's member list with a check-in mark for each member. The list view is built by a
 * task posted after the view exists, and it is kept when the view is created again. Loading waits
 * until the page first gets focus. Then MemberListLoadTask, 300 ms later, registers for events and
 * gives the guild's GroupMemberList to memberDataHelper. setDatas and onCheckIn react to that
 * list's members and its check-in map. The first non-empty member list also starts one user-info
 * fetch 2 s later.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.view.GuildDetailMemberListItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.Map;

public class GuildDetailMemberFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {

    private MainTopicListView memberListView;
    private RelativeLayout rootLayout;
    Long guildId;
    private ItemAdapter<JDb.JGroupMember> memberAdapter;
    /**
     * Both are set true in onCreate. needsFocusLoad lets only the first onGetFocus schedule a
     * load. needsInitialLoad lets only the first non-empty member list fetch user info.
     */
    private boolean needsFocusLoad;
    private boolean needsInitialLoad;
    /**
     * Set in onDestroy and read by MemberListLoadTask, because its delayed run can come after the
     * fragment is gone.
     */
    boolean destroyed;
    ListenerRegistry memberDataHelper = new ListenerRegistry(this);
    /**
     * Holds the uids of checked-in members; MemberListAdapter only checks whether a key is
     * present. onCheckIn replaces the whole map, and onCheckInMyself adds to it.
     */
    Map<Long, Object> checkedInMap = new HashMap<Long, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnMainPagerListener(this);
        destroyed = false;
        needsFocusLoad = true;
        needsInitialLoad = true;
        guildId = getArguments().getLong("guild_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_guild_detail_member, container, false);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built by a posted main-thread task, not inline.
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new MemberListInitTask(this));
    }


    /**
     * The first call builds the list, with pull-to-refresh disabled, and its adapter. Later calls,
     * after the view is created again, reuse both, end any refresh state and redraw the data
     * already in the adapter. Either way the list fills the current root.
     */
    final void initMemberList() {
        boolean refresh  = false;
        if(memberListView == null) {
            memberListView = new MainTopicListView(getHostContext());
            memberListView.setMode(PullToRefreshBase.Mode.DISABLED);
            memberAdapter = new MemberListAdapter(this, getHostContext(), GuildDetailMemberListItem.class);
            memberListView.setAdapter(memberAdapter);
        } else {
            refresh = true;
        }
        rootLayout.addView(memberListView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if(refresh) {
            memberListView.onRefreshComplete();
            memberAdapter.notifyDataSetChanged();
        }
    }

    private void scheduleMemberLoad() {
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new MemberListLoadTask(this), 300);
    }

    /**
     * Reads the member list from the event's source object rather than from newValue. It passes
     * the list to the adapter when the adapter exists.
     */
    @KvoAnnotation(name = "mMemberList", targetClass=GroupMemberList.class, mainThread=true)
    public void setDatas(Kvo.KvoEvent  change) {
        GroupMemberList model = (GroupMemberList) change.source;
        if(memberAdapter != null) {
            memberAdapter.setDatas(model.mMemberList);
        }

        // Only the first non-empty list fetches user info; later lists do not, even if the members
        // change.
        if(!model.mMemberList.isEmpty() && needsInitialLoad) {
            needsInitialLoad = false;
            fetchMemberInfo(model);
        }
    }

    private void fetchMemberInfo(GroupMemberList model) {
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new MemberInfoFetchTask(this, model), 2000);
    }

    /**
     * Replaces the check-in map with the new value and redraws, so each row reads the new map on
     * bind.
     */
    @KvoAnnotation(name="checkInMemberMap", targetClass=GroupMemberList.class, mainThread=true)
    public void onCheckIn(Kvo.KvoEvent change) {
        checkedInMap = (HashMap<Long, Object>) change.newValue;
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * For a check-in event whose Long argument equals this guild's id, it marks the login uid as
     * checked in locally and redraws. Events for other guilds are ignored.
     */
    @FwEventAnnotation(event = "E_User_CheckIn")
    public void onCheckInMyself(EventCenter.EventArgs args) {
        if(args.getArg(Long.class).equals(guildId)) {
            checkedInMap.put(Ln.getLoginUid(), true);
            memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes only the list from the old root, keeping the list and adapter for the next
     * initMemberList.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootLayout.removeView(memberListView);
        rootLayout = null;
    }

    /**
     * Sets destroyed right after super, so a pending MemberListLoadTask skips its work. It then
     * drops the event registration, the data listeners, the list and the adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        setOnMainPagerListener(null);
        EventCenter.unregister(this);
        memberDataHelper.clearListeners();
        if(memberListView != null) {
            memberListView.setAdapter(null);
            memberListView = null;
        }
        if(memberAdapter != null) {
            memberAdapter.release();
            memberAdapter = null;
        }
    }

    /**
     * Defers the member load to the first focus, then waits 300 ms through scheduleMemberLoad.
     * Later focus events do nothing.
     */
    @Override
    public void onGetFocus() {
        if(needsFocusLoad) {
            needsFocusLoad = false;
            scheduleMemberLoad();
        }
    }

    @Override
    public void onLoseFocus() {

    }
}
