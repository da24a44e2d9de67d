/*
 * Keeps the download list in DownloadModel in step with a DownloadEngine and with database writes
 * queued through JDb.post. Caller requests go to the engine first, and on success the matching
 * DownloadInfo is added, merged or removed through dispatchStateChange, addOrUpdateDownload and
 * removeDownload. A self-rescheduling ProgressPollRunnable on the handler refreshes active entries
 * every 200 ms, guarded by isPolling. After a user database change the list is reloaded, pushed to
 * the engine in the background, saved and announced to KVO observers.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import java.util.List;

public class DownloadManager2 extends BaseModule implements ModuleCallbacks.DataQueryCallback {
    /**
     * True while pollTask is scheduled; set in addDownload and cleared by ProgressPollRunnable
     * when nothing is active, so only one poll chain runs at a time.
     */
    boolean isPolling = false;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * this manager.
     */
    Handler handler = new Handler();
    Runnable pollTask = new ProgressPollRunnable(this);


    DownloadModel model = new DownloadModel();
    DownloadEngine engine;

    public DownloadManager2() {
        ModuleHolders.downloadHolder.attach(this,model);
        this.engine = new DownloadTaskManager();
        LogHelper.logDebug(this);
    }

    @FwEventAnnotation(event = "E_DataCenter_UserDBChanged")
    public void onUserDBChange(EventCenter.EventArgs e) {
        // reload the list from the user database.
        List<DownloadInfo> allUserDownloadInfo =Ln.getLocalDb().queryAllDownloadInfo();
        // The list is replaced before the reload runnable runs, so the later sync pushes the
        // reloaded entries.
        model.DownloadInfoList.resetAll(allUserDownloadInfo);
        // Leads to saveDownloadInfoAsync, whose SyncDownloadInfoTask hands the list to the engine
        // in the background, then saves it and notifies list observers on completion.
        Ln.runOnMainThread(new DownloadReloadRunnable(this));
    }

    void saveDownloadInfoAsync(){
        // An empty list skips the engine sync, the save and the list notification.
        if(this.model.DownloadInfoList.size()==0)
            return;

        new SyncDownloadInfoTask(this).execute();
    }

    final void saveAllDownloadInfo(){
        JDb.post(new SaveDownloadInfoRunnable(this));
    }

    private void addOrUpdateDownload(DownloadInfo downloadInfo) {
        DownloadInfo foundDownload = findDownloadById(downloadInfo.taskId);
        if (foundDownload == null) {
            // New entries announce downloadedSize before being appended; existing ones are merged
            // in place so holders of the listed object see the new values.
            downloadInfo.notifyKvoEvent("downloadedSize");
            this.model.DownloadInfoList.append(downloadInfo);
        } else {
            // The database write that follows still receives the argument object, not this merged
            // list entry.
            foundDownload.copyFrom(downloadInfo);
        }

        // save to database.
        JDb.post(new AddDownloadInfoRunnable(this, downloadInfo));
    }

    private void removeDownload(DownloadInfo downloadInfo) {
        // A null info, as when cancelDownload finds no listed id, is ignored.
        if (downloadInfo != null) {
            this.model.DownloadInfoList.removeItem(downloadInfo);
            JDb.post(new DeleteDownloadInfoRunnable(this, downloadInfo));
        }

    }

    void dispatchStateChange(DownloadInfo downloadInfo) {
        int state = downloadInfo.state;
        // States 6 and 0 drop the entry from the list and the database; every other state adds or
        // merges it.
        if (6 == state || 0 == state) {
            removeDownload(downloadInfo);
        } else {
            addOrUpdateDownload(downloadInfo);
        }
    }

    private DownloadInfo findDownloadById(long downloadId) {
        DownloadInfo result = null;

        // Linear scan; the first non-null entry with the id wins, and null means the id is not
        // listed.
        for (DownloadInfo info : this.model.DownloadInfoList) {
            if (info != null && info.taskId == downloadId) {
                result = info;
                break;
            }
        }
        return result;
    }

    // implement ModuleCallback: add a download task.
    @Override
    public long addDownload(DownloadInfo downloadInfo) {
        long downloadId = engine.addDownload(downloadInfo);
        // On success the info is stamped with the id, the creation time and state 1 before being
        // listed.
        if (downloadId > 0) {
            downloadInfo.taskId = downloadId;
            downloadInfo.createTime = System.currentTimeMillis();
            downloadInfo.state = 1;
            if (!StringUtils.isBlank(downloadInfo.fileName)) {
                addOrUpdateDownload(downloadInfo);
            }else {
                // Without a file name the entry is listed 200 ms later by StartDownloadRunnable,
                // after the engine has filled the info in.
                Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread,new StartDownloadRunnable(this, downloadInfo),200);
            }
            // Starts the poll chain only if none is running; ProgressPollRunnable reschedules
            // itself while entries stay in states 1, 2 or 3.
            if (!isPolling) {
                handler.postDelayed(pollTask, 200);
                isPolling = true;
            }
        }else if(downloadId == -5){
            ToastUtil.showToastRes(R.string.download_manager_disabled);
            Ln.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    Uri uri = Uri.parse("package:com.android.providers.downloads");
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(intent);
                }
            },600);
        }

        return downloadId;
    }

    // implement ModuleCallback: cancel the download task.
    @Override
    public boolean cancelDownload(long downloadId, boolean ignoreIMMessageBox) {
        boolean result = engine.cancelDownload(downloadId, ignoreIMMessageBox);
        if (result) {
            DownloadInfo downloadInfo = findDownloadById(downloadId);
            removeDownload(downloadInfo);
        }
        return result;
    }

    // implement ModuleCallback: get current download progress.
    @Override
    public int getProgress(long downloadId) {
        // Returns -1 when the id is not listed or either size is not positive; downloadedSize is
        // notified only when the engine refresh made it grow.
        int progress = -1;
        DownloadInfo downloadInfo = findDownloadById(downloadId);

        if (downloadInfo != null) {
            long oldSize = downloadInfo.downloadedSize;
            engine.updateDownload(downloadInfo,false);
            if (downloadInfo.downloadedSize > oldSize)
                downloadInfo.notifyKvoEvent("downloadedSize");
            long totalSize = downloadInfo.totalSize;
            long currentSize = downloadInfo.downloadedSize;
            if (currentSize > 0 && totalSize > 0) {
                // Integer percent, rounded down: 512 of 2048 bytes gives 51200 / 2048 = 25.
                progress = (int) ((currentSize * 100) / totalSize);
            }
        }

        return progress;
    }

    // implement ModuleCallback: get exsiting DownloadInfo.
    @Override
    public DownloadInfo getDownloadInfo(long downloadId) {
        return findDownloadById(downloadId);
    }

    // implement ModuleCallback: get file path of exsiting download.
    @Override
    public String getFilePath(long downloadId) {
        String filePath = null;
        DownloadInfo downloadInfo = findDownloadById(downloadId);
        if (downloadInfo != null) {
            if (StringUtils.isBlank(downloadInfo.fileName)
                    ||StringUtils.isBlank(downloadInfo.dir)){
                // A missing name or directory is fetched from the engine and the entry is
                // re-dispatched, which removes it for states 6 or 0; the path is still built from
                // this object.
                engine.updateDownload(downloadInfo, true);
                dispatchStateChange(downloadInfo);
            }
            if (!StringUtils.isBlank(downloadInfo.fileName) && !StringUtils.isBlank(downloadInfo.dir)) {
                // For dir "d" and fileName "f.bin" the result is "d/f.bin".
                filePath = downloadInfo.dir + "/" + downloadInfo.fileName;
            }
        }
        return filePath;
    }

    // implement ModuleCallback: get tag info of exsiting download.
    @Override
    public String getTag(long downloadId) {
        String tag = null;
        DownloadInfo downloadInfo = findDownloadById(downloadId);
        if (downloadInfo != null)
            tag = downloadInfo.tag;
        return tag;
    }

    @Override
    public long getIdByUrl(String url) {
        long result = 0;
        if (url != null) {
            List<DownloadInfo> downloadInfos = this.model.DownloadInfoList;
            // Scans from the end, so the most recently appended match wins; the comparison ignores
            // case and 0 means no match or a null URL.
            int i = downloadInfos.size() - 1;
            for (; i >= 0; --i) {
                DownloadInfo info = downloadInfos.get(i);
                if (info != null && url.equalsIgnoreCase(info.url)) {
                    result = info.taskId;
                    break;
                }
            }
        }
        return result;
    }
}
