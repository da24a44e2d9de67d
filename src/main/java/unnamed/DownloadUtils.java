/*
 * Static helpers for starting, querying, cancelling and installing downloads. Most calls go
 * straight to the DataQueryCallback handler under LogTags.downloadTag. enqueueWithOptions first
 * builds a DownloadInfo, falling back to a file name guessed from the URL and to the default
 * directory under external storage. The APK helpers install a download by mime type or by path,
 * and downloadGame either queues a game or, lacking an APK URL, requests the game's details.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadUtils {
    public static long enqueue(DownloadInfo downloadInfo) {
        return LogTags.downloadTag.getHandlerAs(ModuleCallbacks.DataQueryCallback.class).addDownload(downloadInfo);
    }

    public static long enqueueByUrl(String url, String fileName, String destPath) {
        return enqueueWithOptions(url, fileName, destPath, null, null, null);
    }

    public static long enqueueWithOptions(String url, String fileName, String destPath, String contenDisposition, String mineType, String userAgent) {
        DownloadInfo info = new DownloadInfo();
        info.url = url;
        // The mime type and user agent travel in tag and remark, the fields
        // DownloadTaskManager.addDownload reads for setMimeType and the User-Agent header.
        info.tag = mineType;
        info.remark = userAgent;
        info.fileName = (StringUtils.isBlank(fileName)) ? guessFileName(url, contenDisposition, mineType) : fileName;
        info.dir = (StringUtils.isBlank(destPath)) ? getDefaultDownloadDir() : destPath;
        return enqueue(info);
    }

    public static boolean removeTask(long downloadId) {
        return removeTaskWithFile(downloadId, false);
    }

    public static boolean removeTaskWithFile(long downloadId, boolean deleteTargetFile) {
        return LogTags.downloadTag.getHandlerAs(ModuleCallbacks.DataQueryCallback.class).cancelDownload(downloadId, deleteTargetFile);
    }

    public static int getTaskStatus(long downloadId) {
        return LogTags.downloadTag.getHandlerAs(ModuleCallbacks.DataQueryCallback.class).getProgress(downloadId);
    }

    public static String guessFileName(String url, String contentDisposition, String mimeType) {
        // An invalid URL gives null without asking URLUtil to guess.
        return (!URLUtil.isValidUrl(url)) ? null : URLUtil.guessFileName(url, contentDisposition, mimeType);
    }

    public static String getDefaultDownloadDir() {
        // The argument is resolved against the public external storage root. Null is returned when
        // the directory cannot be created or is not a directory.
        File file = Environment.getExternalStoragePublicDirectory("/gaga/downloads");
        if ((!file.exists()) && (!file.mkdirs()))
            return null;
        return (file.exists() && file.isDirectory()) ? file.getPath() : null;
    }

    public static long findTaskIdByUrl(String url) {
        return LogTags.downloadTag.getHandlerAs(ModuleCallbacks.DataQueryCallback.class).getIdByUrl(url);
    }

    public static String getTaskPath(long downloadId) {
        return LogTags.downloadTag.getHandlerAs(ModuleCallbacks.DataQueryCallback.class).getFilePath(downloadId);
    }

    public static String getTaskPathByUrl(String url) {
        long taskId = findTaskIdByUrl(url);
        // Ids of zero or below count as no task and give null.
        return (taskId > 0L) ? getTaskPath(taskId) : null;
    }

    public static DownloadInfo getTaskInfo(long downloadId) {
        return LogTags.downloadTag.getHandlerAs(ModuleCallbacks.DataQueryCallback.class).getDownloadInfo(downloadId);
    }

    /**
     * Builds the default target path, e.g. <default dir>/a.apk. Returns null when the default
     * directory is unavailable or no name can be guessed.
     */
    public static String getTargetFilePath(String url, String contentDisposition, String mimeType) {
        String filePath = null;
        String dirPath = getDefaultDownloadDir();
        if (dirPath != null) {
            filePath = guessFileName(url, contentDisposition, mimeType);
            if (StringUtils.isBlank(filePath))
                filePath = null;
            else
                filePath = dirPath + '/' + filePath;
        }
        return filePath;
    }

    public static void installApkById(Context context, long downloadId) {
        String mimeType = LogTags.downloadTag.getHandlerAs(ModuleCallbacks.DataQueryCallback.class).getTag(downloadId);
        // Only tasks whose recorded mime type is the APK type, compared ignoring case, are
        // installed; others are skipped silently.
        if ((mimeType != null) && (mimeType.equalsIgnoreCase("application/vnd.android.package-archive")))
            installApkByPath(context, getTaskPath(downloadId));
    }

    public static void installApkByPath(Context context, String path) {
        // Does nothing when the path is blank or the file does not exist.
        if (!StringUtils.isBlank(path)) {
            File file = new File(path);
            if (file.exists()) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(268435456);
                context.startActivity(intent);
            }
        }
    }

    public static void downloadGame(JDb.JGameInfo game) {
        // Without an APK URL, a toast is shown and the game's details are requested by its id,
        // narrowed to int; nothing is queued on this call.
        if (StringUtils.isBlank(game.apkurl)) {
            ToastUtil.showToastRes(R.string.searching_apk_download_url);
            List<Integer> ids = new ArrayList<>(1);
            ids.add(Integer.valueOf((int) game.gameid));
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGamesByIds(ids);
        } else {
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).addToBeDownloaded(game);
        }
    }

    public static void showToast(int messageId) {
        ToastUtil.showToastRes(messageId);
    }
}
