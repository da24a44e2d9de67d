/*
 * Callback for the pull-down refresh request. It ends the list's refresh indicator on a response
 * and on a timeout alike, whatever the result.
 */
package unnamed;

import com.duowan.gaga.ui.guild.view.GuildFileListActivity;

class GuildFileListRefreshCallback implements RequestManager.RequestCallback {
    final GuildFileListRefreshListener parent;

    GuildFileListRefreshCallback(GuildFileListRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void onRespond(Response response) {
        this.parent.activity.mListView.onRefreshComplete();
    }

    @Override
    public void onTimeOut(Response response) {
        this.parent.activity.mListView.onRefreshComplete();
    }
}
