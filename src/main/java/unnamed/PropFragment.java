/*
 * Pager tab that lists the user's virtual items in a pull-to-refresh list with a header row.
 * Loading is deferred. A tab created as the pager's first page loads 300 ms after its list is
 * built, and any other tab waits until its first focus. PropLoadTask then binds the fragment to
 * the shared prop holder, whose "props" changes arrive in setDatas and feed the adapter. The list
 * view and adapter live as long as the fragment, not its view, so a recreated view re-adds the
 * same list. onDestroy unbinds and releases everything.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.setting.userinfo.view.UserPropHeaderView;
import com.duowan.gaga.ui.setting.userinfo.view.UserPropListItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class PropFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {

    /**
     * Created once per fragment and kept across view recreation; PropRequestCallback reads it and
     * checks it for null after destruction.
     */
    MainTopicListView topicList;
    private LoadMoreAdapter<JDb.JVirtualItem> propAdapter;
    private LinearLayout layout;
    private long userId;
    /**
     * True when this tab is the pager's first page; it then loads as soon as the list is built
     * instead of waiting for focus.
     */
    private boolean firstInit;
    /**
     * Set when loading waits for focus; cleared on the first focus so the deferred load runs at
     * most once.
     */
    private boolean pendingLoad;
    /**
     * Read by PropLoadTask so that a delayed load does not bind after onDestroy.
     */
    boolean destroyed;

    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        this.setOnMainPagerListener(this);
        // The fragment must be created with an arguments bundle; without one, getArguments()
        // returns null and this line throws.
        this.userId = this.getArguments().getLong("user_id");
        this.firstInit = this.getArguments().getBoolean("is_fragment_first_init");
        this.destroyed = false;
        this.pendingLoad = !this.firstInit;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance)
    {
        this.layout = (LinearLayout)inflater.inflate(R.layout.fragment_user_prop,container,false);
        return this.layout;
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view,savedInstanceState);
        this.initList();
    }

    private void initList()
    {
        // On a second onViewCreated, the existing list and adapter are reused rather than rebuilt;
        // this flag records that so the old list can be reset below.
        boolean alreadyCreated = this.topicList != null;
        if(this.topicList == null)
        {
            this.topicList = new MainTopicListView(this.getActivity());
            this.topicList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            this.topicList.getRefreshableView().addHeaderView(new UserPropHeaderView(this.getActivity()));
            this.topicList.setOnRefreshListener(new PropRefreshListener(this));
            this.propAdapter = new PropListAdapter(this,this.getActivity(),new Class[]{UserPropListItem.class});
            this.topicList.setAdapter(this.propAdapter);
            // Only the first-page tab starts loading here; other tabs load from onGetFocus.
            if(this.firstInit)
            {
                this.loadDelayed();
            }
        }
        // Runs on every view creation. The -1 values are MATCH_PARENT for width and height.
        // onDestroyView removed the list from the old layout, which lets it take a new parent
        // here.
        this.layout.addView(this.topicList,-1,-1);
        if(alreadyCreated)
        {
            // A reused list may still show a refresh from before its view was destroyed; end it
            // and redraw the rows from the data the adapter kept.
            this.topicList.onRefreshComplete();
            this.propAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-down refresh of the prop list; the callback ends the spinner when the reply or timeout
     * arrives.
     */
    final void refreshData()
    {
        LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).refreshUserVirtualItems(new PropRequestCallback(this));
    }

    public void onGetFocus()
    {
        // For a tab that was not the first page, the first focus triggers the load; later focus
        // changes do nothing.
        if(this.pendingLoad)
        {
            this.pendingLoad = false;
            this.loadDelayed();
        }
    }


    @Override
    public void onLoseFocus() {

    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Detaches the kept list from this layout so that initList can add it to the next one.
        this.layout.removeView(this.topicList);
        this.layout = null;
    }

    public void onDestroy()
    {
        super.onDestroy();
        this.destroyed = true;
        // Stop pager focus callbacks and unbind from the prop holder (bindDataSource performs the
        // unbind) before dropping the list and adapter.
        this.setOnMainPagerListener(null);
        this.bindDataSource();
        if(this.topicList != null)
        {
            this.topicList.setAdapter(null);
            this.topicList = null;
        }
        if(this.propAdapter != null)
        {
            this.propAdapter.release();
            this.propAdapter = null;
        }
    }

    private void loadDelayed()
    {
        // Posts PropLoadTask to the main thread after 300 ms; the task checks destroyed because
        // the fragment may be gone by then.
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread,new PropLoadTask(this),300L);
    }

    private void bindDataSource()
    {
        Kvo.unbind(ModuleHolders.propHolder.getValue(),this);
    }

    /**
     * Binding delivers the current prop list as soon as the binding is made.
     */
    @KvoAnnotation(name = "props", mainThread = true)
    public void setDatas(final Kvo.KvoEvent evt)
    {
        // A "props" event that arrives after onDestroy has released the adapter is ignored.
        if(this.propAdapter != null)
        {
            this.propAdapter.setDatas((List)evt.newValue);
        }
    }
}
