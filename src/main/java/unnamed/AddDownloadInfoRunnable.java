/*
 * Captures a DownloadInfo so that, when run through JDb.post from DownloadManager2, it passes that
 * same object to addDownloadInfo on Ln.getLocalDb().
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class AddDownloadInfoRunnable implements Runnable{
    DownloadManager2 mRef;
    DownloadInfo mInfo;
    AddDownloadInfoRunnable(DownloadManager2 ref,DownloadInfo info){
        mRef = ref;
        mInfo = info;
    }
    @Override
    public void run() {
        Ln.getLocalDb().addDownloadInfo(mInfo);
    }
}
