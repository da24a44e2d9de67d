/*
 * Posted 200 ms after addDownload for infos without a file name: refreshes from the engine, then
 * adds, merges or removes by state.
 */
package unnamed;

class StartDownloadRunnable implements Runnable{
    DownloadManager2 mRef;
    DownloadInfo mInfo;
    StartDownloadRunnable(DownloadManager2 ref, DownloadInfo info){
        mRef = ref;
        mInfo = info;
    }
    @Override
    public void run() {
        mRef.engine.updateDownload(mInfo,true);
        mRef.dispatchStateChange(mInfo);
    }
}
