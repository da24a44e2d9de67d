/*
 * Adds retries and failover to an HTTP task. The caller's listener is hidden behind an inner
 * listener; when a connection fails or answers with a non-2xx code, the task clones itself, moves
 * the clone to the next backup URL, raises its retry count and hands it to the RetryExecutor, so
 * the caller hears only the final outcome. With RETRY_COUNT_MAX at 2 a request makes at most three
 * attempts, and with no executor it makes exactly one.
 */
package com.yy.yyappupdate.http;

import com.yy.yyappupdate.log.ULog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;

/**
 * 带重试功能的Task
 */
abstract class HttpRetryableTask extends HttpTask {
    private String[] mBackupUrls;
    private int mUrlIndex;
    private int mRetryCount;
    private HttpService.onHttpConnectListener mListener;
    private RetryExecutor mRetryExecutor;

    private static final int RETRY_COUNT_MAX = 2;

    /**
     * Passes null to the parent and then installs an inner listener bound to this task, so each
     * result goes through the retry logic before reaching the caller's listener.
     */
    public HttpRetryableTask(String url, HttpService.onHttpConnectListener listener, RetryExecutor retryExecutor) {
        super(url, null);
        this.mListener = listener;
        this.mRetryExecutor = retryExecutor;
        setListener(new InnerOnHttpConnectListener());
    }

    /**
     * urls must hold at least one entry; the first is tried first and the whole array is kept for
     * rotation.
     */
    public HttpRetryableTask(String[] urls, HttpService.onHttpConnectListener listener, RetryExecutor retryExecutor) {
        this(urls[0], listener, retryExecutor);

        mUrlIndex = 0;
        this.mBackupUrls = urls;
    }

    @Override
    void httpConnect(HttpURLConnection connection) throws IOException {
        // Rebinds the inner listener to this task right before the connection is used, so retries
        // count from this task's own state.
        setListener(new InnerOnHttpConnectListener());
    }

    @Override
    public String toString() {
        return super.toString() + " mRetryCount=" + mRetryCount + " mBackupUrls=" + Arrays.toString(mBackupUrls);
    }

    boolean retryConnect() {

        // No retry without an executor; a task whose count has reached 2 is the third attempt and
        // stops here.
        if(mRetryCount >= RETRY_COUNT_MAX || mRetryExecutor == null){
            ULog.e("stop retry http connect, this=" + toString());
            return false;
        }
        // The clone is shallow, so the copy shares the caller's listener, the executor and the URL
        // array; a null result means cloning was refused and no retry happens.
        HttpRetryableTask task = (HttpRetryableTask) clone();
        if (task == null) {
            return false;
        }

        preRetryTask(task);
        ++task.mRetryCount;
        // The copied inner listener still belongs to the original task and would retry with that
        // task's count, so the clone gets its own.
        task.setListener(task.new InnerOnHttpConnectListener());
        mRetryExecutor.executeRetryTask(task);
        return true;
    }

    void preRetryTask(HttpRetryableTask task) {
        if (task.mBackupUrls != null) {
            // Rotates through the backup URLs, for example with three URLs the index goes 0, 1, 2
            // and back to 0; a task built from a single URL keeps retrying that same URL.
            task.mUrlIndex = inc(task.mUrlIndex, task.mBackupUrls.length);
            task.mUrl = task.mBackupUrls[task.mUrlIndex];
        }
    }

    private int inc(int index, int length) {
        int ret = index + 1;
        if (ret == length) {
            ret = 0;
        }
        return ret;
    }

    class InnerOnHttpConnectListener implements HttpService.onHttpConnectListener {

        private InnerOnHttpConnectListener() {
        }

        @Override
        public void onHttpConnectedSuccess(int resCode, HttpResponse response) {
            // Non-2xx codes such as 404 or 500 count as failure; the caller sees such a code only
            // when no retry could be scheduled.
            if (!isResCodeOk(resCode)) {
                //需要重试
                ULog.e("need retry resCode=" + resCode + " this=" + HttpRetryableTask.this.toString());
                if (retryConnect()) {
                    return;
                }
            }

            if (mListener != null) {
                mListener.onHttpConnectedSuccess(resCode, response);
            }
        }

        @Override
        public void onHttpConnectedFailed(String errorDesc) {
            // Connection errors reach the caller only after retries are exhausted or unavailable.
            if (!retryConnect()) {
                if (mListener != null) {
                    mListener.onHttpConnectedFailed(errorDesc);
                }
            }
        }

        private boolean isResCodeOk(int resCode) {
            // Integer division keeps the hundreds digit, so 200 and 206 pass and 304 does not.
            return resCode / 100 == 2;
        }
    }

    /**
     * 重试任务执行接口
     */
    interface RetryExecutor {
        void executeRetryTask(Runnable task);
    }
}
