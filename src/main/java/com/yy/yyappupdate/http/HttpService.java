/*
 * Process-wide HTTP runner that creates GET and resumable download tasks and also serves as their
 * RetryExecutor. initService sets the executor; the async methods need it and throw
 * IllegalStateException without it, while the sync methods run the first attempt on the calling
 * thread. Retries go to the executor when there is one, so a sync call can return before its
 * retries finish, and run inline on the current thread when there is none.
 */
package com.yy.yyappupdate.http;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpService implements HttpRetryableTask.RetryExecutor {

    private static HttpService S_INSTANCE = new HttpService();

    private ExecutorService mExecutor;

    private HttpService() {
    }

    public static HttpService getInstance() {
        return S_INSTANCE;
    }

    /**
     * A null argument yields a single-thread pool with an unbounded queue, so async tasks run one
     * at a time in submission order; a non-null executor is used as given.
     */
    public void initService(ExecutorService executor) {
        if (executor == null) {
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                    1
                    , 1
                    , 60
                    , TimeUnit.SECONDS
                    , new LinkedBlockingQueue<Runnable>());

            // From Gingerbread on, the idle worker thread ends after 60 seconds and is recreated
            // for the next task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                threadPoolExecutor.allowCoreThreadTimeOut(true);
            }

            mExecutor = threadPoolExecutor;
        } else {
            mExecutor = executor;
        }
    }

    /**
     * shutdown() lets already queued tasks run but refuses new ones; afterwards async calls throw
     * and retries run inline.
     */
    public void unInitService() {
        if (mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    @Override
    public void executeRetryTask(Runnable task) {
        if (mExecutor == null) {
            task.run();
        } else {
            mExecutor.execute(task);
        }
    }

    /**
     * 异步GET请求
     *
     * @param urls     ：下载地址及备用地址
     * @param listener ：回调
     */
    public void getAsync(String[] urls, onHttpConnectListener listener) {

        if (mExecutor == null) {
            throw new IllegalStateException("http service not init");
        }

        mExecutor.execute(new HttpGetTask(urls, listener, this));
    }

    /**
     * 异步带断点请求
     *
     * @param urls     ：下载地址及备用地址
     * @param listener ：回调
     */
    public void downloadAsync(String[] urls, String downloadPath, onHttpConnectListener listener) {

        if (mExecutor == null) {
            throw new IllegalStateException("http service not init");
        }

        mExecutor.execute(new HttpDownloadTask(urls, downloadPath, listener, this));
    }

    /**
     * 同步GET请求
     *
     * @param url      ：下载地址
     * @param listener ：回调
     */
    public void get(String url, onHttpConnectListener listener) {
        // Runs on the caller's thread; the listener is called before this returns unless a retry
        // was queued on the executor.
        HttpGetTask task = new HttpGetTask(url, listener, this);
        task.run();
    }

    /**
     * 同步GET请求
     *
     * @param urls     ：下载地址及备用地址
     * @param listener ：回调
     */
    public void get(String[] urls, onHttpConnectListener listener) {
        HttpGetTask task = new HttpGetTask(urls, listener, this);
        task.run();
    }

    /**
     * 同步带断点请求
     *
     * @param urls     ：下载地址及备用地址
     * @param listener ：回调
     */
    public void download(String[] urls, String downloadPath, onHttpConnectListener listener) {
        HttpDownloadTask task = new HttpDownloadTask(urls, downloadPath, listener, this);
        task.run();
    }

    public interface onHttpConnectListener {

        /**
         * Wraps the live connection, so it is usable only during onHttpConnectedSuccess; the task
         * disconnects as soon as that callback returns.
         */
        interface HttpResponse {

            int getResponseCode() throws IOException;

            InputStream getInputStream() throws IOException;

            int getContentLength();
        }

        /**
         * 连接成功
         *
         * @param resCode：httpResCode (OK 200)
         * @param response：回调参数
         */
        void onHttpConnectedSuccess(int resCode, HttpResponse response);

        /**
         * 连接失败
         *
         * @param errorDesc：失败原因
         */
        void onHttpConnectedFailed(String errorDesc);
    }


}
