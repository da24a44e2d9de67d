/*
 * Scrolls the chat list in two passes. The first run marks the data set as changed and reposts
 * itself to the main thread; the later run selects position count + 2. Nothing happens without a
 * list view.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.im.view.ChatPullDownListView;

public class PullDownScrollRunnable implements Runnable {
    final ChatPullDownListView view;

    public PullDownScrollRunnable(ChatPullDownListView view) {
        this.view = view;
    }

    @Override
    public void run()
    {
        if(ChatPullDownListView.getListView(view) != null)
            if(!ChatPullDownListView.isDataSetChange(view))
            {
                ChatPullDownListView.setDataSetChange(view, true);
                Ln.postOnThread(Ln.RunnbaleThread.MainThread, this);
            } else
            {
                ChatPullDownListView.getListView(view).setSelection(ChatPullDownListView.getMsgAdapter(view).getCount() + 2);
            }
    }
}
