/*
 * One poll tick: refreshes each entry in states 1, 2 or 3 through the engine, reposts itself after
 * 200 ms while any remains in those states, and otherwise clears isPolling.
 */
package unnamed;

class ProgressPollRunnable implements Runnable{
    final DownloadManager2 mRef ;
    ProgressPollRunnable(DownloadManager2 ref){
        mRef = ref;
    }
    @Override
    public void run() {
        boolean continuePoll = false;
        for (DownloadInfo info : mRef.model.DownloadInfoList) {
            if ((info.state == 2) || (info.state == 1)
                    || (info.state == 3)) {
                mRef.engine.updateDownload(info,false);
                // Re-checked after the refresh so an entry that just left those states does not
                // keep the loop alive.
                if ((info.state == 2) || (info.state == 1)
                        || (info.state == 3))
                    continuePoll = true;
            }
        }
        if (continuePoll) {
            mRef.handler.postDelayed(mRef.pollTask, 200);
        } else {
            mRef.isPolling = false;
        }
    }
}
