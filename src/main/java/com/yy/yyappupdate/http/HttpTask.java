/*
 * Runs one HTTP request: opens a connection to mUrl with 3-second timeouts, lets the subclass
 * configure it in httpConnect, reads the status and passes it with the live connection to the
 * listener, reports any IOException as a failure, and disconnects at the end in every case.
 * Cloneable so retry logic can copy a task and rerun it against another URL.
 */
package com.yy.yyappupdate.http;

import android.os.Build;

import com.yy.yyappupdate.log.ULog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

abstract class HttpTask implements Runnable, Cloneable {
    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    private static final int HTTP_TIME_OUT = 3000;
    private HttpService.onHttpConnectListener mListener;
    /**
     * Package-private so retry logic can point a cloned task at a backup URL.
     */
    String  mUrl;

    public HttpTask(String url, HttpService.onHttpConnectListener listener){
        mUrl = url;
        mListener = listener;
    }

    void setListener(HttpService.onHttpConnectListener listener){
        mListener = listener;
    }

    @Override
    public void run() {

        HttpURLConnection con = null;

        try {
            URL url = new URL(mUrl);
            con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(HTTP_TIME_OUT);
            con.setReadTimeout(HTTP_TIME_OUT);
            // API 13 以上不复用连接
            if (Build.VERSION.SDK_INT > 13) {
                // Above API level 13 each request asks for the connection to be closed instead of
                // kept alive for reuse.
                con.setRequestProperty("Connection", "close");
            }

            // Runs after the defaults and before getResponseCode sends the request, so subclasses
            // can add headers such as Range or replace the listener here.
            httpConnect(con);

            if (mListener != null) {
                int resCode = con.getResponseCode();
                // The response object wraps the open connection, so the listener must read the
                // body before returning; the finally block disconnects right after.
                mListener.onHttpConnectedSuccess(resCode, new HttpResponseImpl(con));
            }
        } catch (IOException e) {
            // Bad URLs, timeouts and connection errors all arrive here as IOException and reach
            // the listener through onHttpConnectedFailed with the exception text.
            ULog.e("Connected Error! Exceptioin:" + e.toString());
            if (mListener != null) {
                mListener.onHttpConnectedFailed(e.toString());
            }
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    abstract void httpConnect(HttpURLConnection connection) throws IOException;

    @Override
    public String toString() {
        return "url=" + mUrl;
    }

    static class HttpResponseImpl implements HttpService.onHttpConnectListener.HttpResponse {
        private HttpURLConnection mConnection;

        public HttpResponseImpl(HttpURLConnection connection) {
            mConnection = connection;
        }

        @Override
        public int getResponseCode() throws IOException {
            return mConnection.getResponseCode();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return mConnection.getInputStream();
        }

        @Override
        public int getContentLength() {
            return mConnection.getContentLength();
        }
    }

    /**
     * Shallow copy: fields are shared, not duplicated; null is returned if cloning is refused,
     * which retryConnect treats as no retry.
     */
    @Override
    protected HttpTask clone() {
        try {
            return (HttpTask) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
