package com.yy.yyappupdate.callback.response;

/**
 * Detail of a download result; the SDK passes none (null) with its status codes.
 */
public class DownloadApkResponse {
}
