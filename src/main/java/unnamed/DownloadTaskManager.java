/*
 * Adapts the Android DownloadManager to DownloadEngine. addDownload validates a DownloadInfo and
 * enqueues it, returning the system id or a negative error code. syncTask copies state, sizes,
 * mime type and optionally the path from the system record into the DownloadInfo, translating
 * statuses through mapDownloadStatus. saveDownloadList uses syncTask to prune a saved list,
 * cancelling stale tasks.
 */
package unnamed;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadTaskManager implements DownloadEngine {
    private DownloadManager downloadManager;

    public DownloadTaskManager() {
        downloadManager = (DownloadManager) BaseModule.application.getSystemService("download");
    }

    @Override
    public long addDownload(DownloadInfo info) {
        // Error codes: -1 no info, -2 blank url, -4 directory missing and not creatable, -3
        // request rejected, -5 rejected with a message naming the downloads content URI. The
        // do-while(false) is a block that break leaves early.
        long taskId;
        do {
            if (info == null) {
                taskId = -1;
                break;
            }
            if (StringUtils.isBlank(info.url)) {
                taskId = -2;
                break;
            }
            if (!StringUtils.isBlank(info.dir)) {
                File dirFile = new File(info.dir);
                if ((!dirFile.exists()) && (!dirFile.mkdirs())) {
                    taskId = -4;
                    break;
                }
            }
            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.url));
                // A destination is set only when both dir and fileName are present; otherwise the
                // system chooses the location.
                if ((!StringUtils.isBlank(info.fileName)) && (!StringUtils.isBlank(info.dir)))
                    request.setDestinationUri(Uri.fromFile(new File(info.dir + '/' + info.fileName)));
                if (!StringUtils.isBlank(info.tag))
                    request.setMimeType(info.tag);
                if (!StringUtils.isBlank(info.remark))
                    request.addRequestHeader("User-Agent", info.remark);
                taskId = downloadManager.enqueue(request);
            } catch (IllegalArgumentException e) {
                taskId = -3;
                if (e.getMessage().contains("content://downloads/my_downloads"))
                    taskId = -5;
            }
        } while (false);
        return taskId;
    }

    @Override
    public boolean cancelDownload(long taskId, boolean deleteFile) {
        boolean result;
        // remove returns how many downloads it removed, so true means at least one matched taskId.
        if (downloadManager.remove(taskId) > 0)
            result = true;
        else {
            result = false;
        }
        return result;
    }

    @Override
    public void saveDownloadList(List<DownloadInfo> downloads) {
        List removeList = new ArrayList();
        for (DownloadInfo info : downloads) {
            // Each entry is synced with path update first. Entries in state 6 (no record), 0
            // (unmapped status) or 4 (failed) are dropped without cancelling. Entries in state 1
            // (pending) or with no dir are kept.
            do {
                if (info == null)
                    break;
                syncTask(info, true);
                if ((6 == info.state)
                        || (info.state == 0)
                        || (4 == info.state)) {
                    removeList.add(info);
                    break;
                }
                if ((1 == info.state) || (info.dir == null))
                    break;
                String savedFile = info.dir + '/' + info.fileName;
                // keep tasks whose file still exists, unless finished more than three days ago
                if (new File(savedFile).exists()
                        && ((5 != info.state)
                        || (System.currentTimeMillis() - info.startTime <= 259200000L)))
                    break;
                // Reached when the file is missing, or when the task is finished (state 5) and
                // started more than 259200000 ms (3 × 24 × 3600 × 1000) ago; it is removed from
                // the system and from the list.
                cancelDownload(info.taskId, false);
                removeList.add(info);
            }
            while (false);
        }
        // Removal waits until the loop ends, because removing inside the for-each would break its
        // iterator.
        downloads.removeAll(removeList);
    }

    @Override
    public void updateDownload(DownloadInfo download, boolean alsoUpdatePath) {
        syncTask(download, alsoUpdatePath);
    }

    private void syncTask(DownloadInfo download, boolean alsoUpdatePath) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(download.taskId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            // A missing record becomes state 6, which saveDownloadList drops.
            if ((cursor == null) || (!cursor.moveToFirst())) {
                download.state = 6;
                return;
            }
            download.setValue("state", mapDownloadStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status"))));
            download.totalSize = cursor.getInt(cursor.getColumnIndex("total_size"));
            download.setValue("downloadedSize", (long) cursor.getInt(cursor.getColumnIndex("bytes_so_far")));
            if (download.tag == null) {
                download.tag = cursor.getString(cursor.getColumnIndexOrThrow("media_type"));
            }
            if (alsoUpdatePath) {
                download.fileName = cursor.getString(cursor.getColumnIndex("title"));
                String localUriStr = cursor.getString(cursor.getColumnIndex("local_uri"));
                if ((localUriStr != null) && (download.fileName != null)) {
                    if (localUriStr.length() > download.fileName.length() + "file://".length()) {
                        download.dir = localUriStr.substring("file://".length(),
                                localUriStr.length() - download.fileName.length() - 1);
                    }
                }
            }
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
    }

    private int mapDownloadStatus(int nativeStatus) {
        int status = 0;
        // Maps the system statuses 1 pending, 2 running, 4 paused, 8 successful and 16 failed to
        // states 1, 2, 3, 5 and 4; any other value gives 0.
        switch (nativeStatus) {
            case 1:
                status = 1;
                break;
            case 4:
                status = 3;
                break;
            case 16:
                status = 4;
                break;
            case 2:
                status = 2;
                break;
            case 8:
                status = 5;
                break;
        }
        return status;
    }
}
