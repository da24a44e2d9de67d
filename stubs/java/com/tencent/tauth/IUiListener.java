// Stand-in for the Tencent QQ SDK: signs in only the QQ account a test or the server stand-in puts on the device; no network.
package com.tencent.tauth;

/** Outcome of a QQ request: a JSON answer, an error, or cancelled by the user. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
