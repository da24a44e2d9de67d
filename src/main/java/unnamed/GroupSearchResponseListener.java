/*
 * Handles the answer to a group search on the forum screen. A successful result with groups
 * scrolls the list to just after its header. Every successful result then posts a
 * GroupSearchScrollTask with delay 800, which clears loading and sets the load-next button.
 */
package unnamed;


import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.forum.ForumActivity;

public class GroupSearchResponseListener implements RequestManager.RequestCallback {
    final ForumActivity activity;

    public GroupSearchResponseListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {
        // A failed search carries no search payload; it clears loading at once, as a timeout does.
        if (!response.getBody().result.success) {
            onTimeOut(response);
            return;
        }
        // An empty group list leaves the scroll position as it is, but the delayed task still runs
        // so the button can show its end text.
        if (!EmptyUtil.isEmpty(response.getBody().groupSearchRes.groups)) {
            ForumActivity.getListView(this.activity).getRefreshableView().setSelectionAfterHeaderView();
        }

        Ln.runOnMainThreadDelayed(new GroupSearchScrollTask(this, response), 800L);

    }

    @Override
    public void onTimeOut(Response response) {
        ForumActivity.callSetLoading(this.activity, false);
    }
}
