package com.yy.yyappupdate.http;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * A GET request that moves on to the backup URLs when it fails.
 */
public class HttpGetTask extends HttpRetryableTask {

    public HttpGetTask(String url, HttpService.onHttpConnectListener listener, HttpRetryableTask.RetryExecutor retryExecutor) {
        super(url, listener, retryExecutor);
    }

    public HttpGetTask(String[] urls, HttpService.onHttpConnectListener listener, HttpRetryableTask.RetryExecutor retryExecutor) {
        super(urls, listener, retryExecutor);
    }

    @Override
    void httpConnect(HttpURLConnection connection) throws IOException {
        // The base setup runs first. The method is set after it, so this is the last choice made
        // on the connection.
        super.httpConnect(connection);

        connection.setRequestMethod("GET");
    }
}
