/*
 * Resumable download task: before each connection it asks the server to continue from the current
 * size of the temporary file, so only the missing bytes are requested.
 */
package com.yy.yyappupdate.http;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 支持断点续传的下载任务
 */
public class HttpDownloadTask extends HttpGetTask {

    private String mTmpFilePath;

    public HttpDownloadTask(String url, String tmpFilePath, HttpService.onHttpConnectListener listener, HttpRetryableTask.RetryExecutor retryExecutor) {
        super(url, listener, retryExecutor);

        this.mTmpFilePath = tmpFilePath;
    }

    public HttpDownloadTask(String[] urls, String tmpFilePath, HttpService.onHttpConnectListener listener, HttpRetryableTask.RetryExecutor retryExecutor) {
        super(urls, listener, retryExecutor);

        this.mTmpFilePath = tmpFilePath;
    }

    @Override
    void httpConnect(HttpURLConnection connection) throws IOException {
        // The parent's setup runs first, then the Range header is added on top.
        super.httpConnect(connection);

        /**设置断点续传*/
        long startPos = new File(mTmpFilePath).length();
        // File.length() is 0 for a missing or empty file, so no Range is sent then; with 1048576
        // bytes present the header reads "bytes=1048576-", meaning everything from that offset to
        // the end.
        if(startPos > 0){
            connection.addRequestProperty("RANGE", String.format("bytes=%d-", startPos));
        }
    }


    @Override
    public String toString() {
        return super.toString() + " mTmpFilePath=" + mTmpFilePath;
    }
}
