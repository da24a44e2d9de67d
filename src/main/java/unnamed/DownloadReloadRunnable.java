/*
 * Run on the main thread after a user database reload; it starts DownloadManager2's asynchronous
 * list sync.
 */
package unnamed;

class DownloadReloadRunnable implements Runnable{
    DownloadManager2 mRef;
    DownloadReloadRunnable(DownloadManager2 ref){
        mRef = ref;
    }
    @Override
    public void run() {
        mRef.saveDownloadInfoAsync();
    }
}
