package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.DownloadApkResponse;

/**
 * Progress and result of an APK download, on the main thread.
 */
public interface IDownloadApkCallback {

    /**
     * @param statusCode 901 the update config was read (apkUrl then holds the APK's path), 1 it
     *                   could not be fetched, 2 it could not be parsed
     */
    void onDownloadUpdateConfigStatus(int statusCode, String apkUrl);

    /**
     * Called repeatedly while the APK downloads. downloaded counts up toward totalSize.
     */
    void onDownloadApkProgress(long totalSize, long downloaded);

    /**
     * @param statusCode 902 downloaded, 903 already on disk, 3 download failed, 4 the file's MD5
     *                   did not match
     */
    void onDownloadApkStatus(boolean success, int statusCode, DownloadApkResponse response);
}
