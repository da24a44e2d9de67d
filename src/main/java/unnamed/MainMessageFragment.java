/*
 * Main pager page that shows the message center's root notices. The list view and adapter are
 * built on the first onViewCreated and outlive view destruction. Later view creations only re-add
 * the same list to the new root layout and redraw it. Data comes through a listener registry bound
 * to the message center holder: changes to allRootNotices replace the adapter's data, and a
 * new-root event rebinds the registry. onDestroy tears down the registry, the list and the
 * adapter, in that order.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.message.view.MainMessageApplyFolderItem;
import com.duowan.gaga.ui.message.view.MainMessageGuildItem;
import com.duowan.gaga.ui.message.view.MainMessageListView;
import com.duowan.gaga.ui.message.view.MainMessageSystemFolderItem;
import com.duowan.gaga.ui.message.view.MainMessageUnknownItem;
import com.duowan.gaga.ui.message.view.MainMessageUserItem;
import com.duowan.gaga.ui.topic.view.MainTopicListEmptyView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class MainMessageFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {
    private RelativeLayout rootLayout;
    private MainMessageListView listView;
    /**
     * Kept across onDestroyView so rows are not rebuilt; it is released and set to null only in
     * onDestroy.
     */
    private SlideSlipAdapter<JDb.JMessageCenterNotice> adapter;
    /**
     * Created in onCreate and set to null by stopListening during onDestroy. onMsgCenterRootChange
     * uses it without a null check.
     */
    private ListenerRegistry presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ListenerRegistry(this);
        // Registers for pager focus callbacks; onDestroy sets the listener back to null.
        setOnMainPagerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_main_message, container, false);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

    @Override
    public void onGetFocus() {
        ((MainActivity)getHostActivity()).setTitleText(R.string.message);
        ((MainActivity)getHostActivity()).setContactBtnVisible(View.VISIBLE);
        JDb.JMessageCenterNotice notice=Ln.getLocalDb().queryMessageCenterNotice("MC://");
        LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).setCurrentNotice(notice);
    }

    @Override
    public void onLoseFocus() {

    }

    /**
     * The first call builds the list, its empty view and the adapter, and starts listening. Later
     * calls, after a view rebuild, reuse them, so the list must already have been detached from
     * its old parent, which onDestroyView does.
     */
    private void setupList() {
        boolean needClear = false;
        if (listView == null) {
            listView = new MainMessageListView(getHostActivity());
            // Pull-to-refresh is turned off, so the list changes only through the setDatas
            // callback.
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            MainTopicListEmptyView emptyView=new MainTopicListEmptyView(getActivity());
            emptyView.setOnClickListener(new MainMessageEmptyClickListener(this));
            emptyView.setEmptyText(R.string.main_message_empty_hint);
            listView.setEmptyView(emptyView);
            // The order of the row classes gives the type indices used by getItemViewType: 0
            // guild, 1 user, 2 system folder, 3 apply folder, 4 unknown.
            adapter=new MainMessageAdapter(this, getHostActivity(), MainMessageGuildItem.class, MainMessageUserItem.class, MainMessageSystemFolderItem.class, MainMessageApplyFolderItem.class, MainMessageUnknownItem.class);
            listView.setAdapter(adapter);
            startListening();
        } else {
            needClear = true;
        }
        rootLayout.addView(listView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        // When the list is reused, any pending refresh state is ended and the rows are redrawn
        // from the data the adapter already holds.
        if (needClear) {
            listView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the list lets the next setupList add it to a new root layout; without this,
        // addView fails because the view would still have a parent.
        rootLayout.removeView(listView);
        rootLayout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setOnMainPagerListener(null);
        // Listening stops before the list's adapter is cleared and the adapter is released.
        stopListening();
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    private void startListening() {
        LogHelper.logDebug(this);
        // Binds the registry, under the name "allMsgs", to the model the message center holder
        // currently holds.
        presenter.setListener("allMsgs", ModuleHolders.msgCenterHolder.getValue());
    }

    private void stopListening() {
        LogHelper.logError(this);
        if (presenter != null) {
            presenter.clearListeners();
            presenter = null;
        }
    }

    /**
     * Runs on the main thread when the message center gets a new root. It binds "allMsgs" to the
     * holder's current value, so later allRootNotices changes come from the new model.
     */
    @FwEventAnnotation(event = "E_MsgCenter_NewRoot", mainThread = true)
    public void onMsgCenterRootChange(EventCenter.EventArgs arg) {
        presenter.setListener("allMsgs", ModuleHolders.msgCenterHolder.getValue());
    }

    /**
     * Runs on the main thread and gives the new list to the adapter as it is. The cast relies on
     * allRootNotices holding notices; the null check covers calls made after onDestroy has
     * released the adapter.
     */
    @KvoAnnotation(name = "allRootNotices", targetClass = MessageCenterModel.class, mainThread = true)
    public void setDatas(Kvo.KvoEvent kvoEvent) {
        if (adapter != null) {
            adapter.setDatas((List<JDb.JMessageCenterNotice>) kvoEvent.newValue);
        }
    }
}
