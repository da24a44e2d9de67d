/*
 * Captures a DownloadInfo so that, when run through JDb.post from DownloadManager2, only its
 * taskId is passed to deleteDownloadInfo on Ln.getLocalDb().
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class DeleteDownloadInfoRunnable implements Runnable{
    DownloadManager2 mRef ;
    DownloadInfo mInfo;
    DeleteDownloadInfoRunnable(DownloadManager2 ref,DownloadInfo info){
        mRef = ref;
        mInfo = info;
    }
    @Override
    public void run() {
        Ln.getLocalDb().deleteDownloadInfo(mInfo.taskId);
    }
}
