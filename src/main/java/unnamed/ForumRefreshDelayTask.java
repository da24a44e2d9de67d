/*
 * Runnable that switches the forum screen's loading state off, reaching the activity through the
 * ForumRefreshListener it was created with.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumActivity;

class ForumRefreshDelayTask implements Runnable {
    final ForumRefreshListener listener;

    ForumRefreshDelayTask(ForumRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ForumActivity.callSetLoading(this.listener.activity, false);
    }
}
