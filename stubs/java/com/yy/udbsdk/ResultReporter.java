// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.util.Log;

/**
 * Records the outcome of each sign-in in the log (the SDK's reporting service has no stand-in).
 * Tokens are never written out.
 */
class ResultReporter {
    private static final String TAG = "udbsdk";

    static void reportError(UIError error) {
        Log.w(TAG, error.event + " step " + error.step + " failed: " + error.errorCode + " " + error.errorMessage);
    }

    static void reportResult(UIError result, String accessToken) {
        Log.i(TAG, result.event + " step " + result.step + ": " + result.errorCode + " " + result.errorMessage
                + (accessToken != null ? " (token issued)" : ""));
    }
}
