package com.yy.yyappupdate.callback.response;

/**
 * Detail of an install failure; the SDK passes none (null) with its status codes.
 */
public class InstallApkResponse {
}
