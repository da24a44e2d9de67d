/*
 * Posted by saveAllDownloadInfo through JDb.post; passes the whole current list to
 * saveAllDownloadInfo on Ln.getLocalDb().
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class SaveDownloadInfoRunnable implements Runnable{
    DownloadManager2 mRef;
    SaveDownloadInfoRunnable(DownloadManager2 ref){
        mRef = ref;
    }
    @Override
    public void run() {
        Ln.getLocalDb().saveAllDownloadInfo(mRef.model.DownloadInfoList);
    }
}
