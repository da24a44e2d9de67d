package com.yy.yyappupdate.http;

/**
 * http 请求
 */
public final class Http {

    /**
     * 异步GET请求
     *
     * @param urls     ：下载地址及备用地址
     * @param listener ：回调
     */
    public static void getAsync(String[] urls, HttpService.onHttpConnectListener listener) {
        // Asynchronous variants require HttpService.initService first, or HttpService throws
        // IllegalStateException.
        HttpService.getInstance().getAsync(urls, listener);
    }

    /**
     * 异步带断点请求
     *
     * @param urls     ：下载地址及备用地址
     * @param listener ：回调
     */
    public static void downloadAsync(String[] urls, String downloadPath, HttpService.onHttpConnectListener listener) {
        HttpService.getInstance().downloadAsync(urls, downloadPath, listener);
    }

    /**
     * 同步GET请求
     *
     * @param url      ：下载地址
     * @param listener ：回调
     */
    public static void get(String url, HttpService.onHttpConnectListener listener) {
        // Synchronous variants run on the caller's thread and do not need initService. Retries
        // still go to the executor if one exists.
        HttpService.getInstance().get(url, listener);
    }

    /**
     * 同步GET请求
     *
     * @param urls     ：下载地址及备用地址
     * @param listener ：回调
     */
    public static void get(String[] urls, HttpService.onHttpConnectListener listener) {
        HttpService.getInstance().get(urls, listener);
    }

    /**
     * 同步带断点请求
     *
     * @param urls     ：下载地址及备用地址
     * @param listener ：回调
     */
    public static void download(String[] urls, String downloadPath, HttpService.onHttpConnectListener listener) {
        HttpService.getInstance().download(urls, downloadPath, listener);
    }
}
