package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.InstallApkResponse;

/**
 * Told on the main thread when the APK could not be handed to the installer: 1 the file's MD5
 * did not match, 2 the installer intent was cancelled.
 */
public interface IInstallApkCallback {

    /**
     * response carries no detail and the SDK passes null, so act on statusCode alone.
     */
    void onInstallFailed(int statusCode, InstallApkResponse response);
}
