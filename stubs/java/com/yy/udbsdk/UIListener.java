// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.os.Bundle;

/**
 * Outcome of a sign-in (or of another SDK screen): done with the account's data, failed, or
 * cancelled by the user.
 */
public interface UIListener {
    void onDone(Bundle bundle);

    void onError(UIError error);

    void onCancel();
}
