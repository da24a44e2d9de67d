// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

/**
 * A failed SDK step. Codes: -2 the sign-in service cannot be reached, -5 unknown or unavailable,
 * -8 no such account, -9 wrong account or password; 0 is used when a success is reported.
 */
public class UIError {
    public final String event;
    public final int step;
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UIError(String event, int step, int errorCode, String errorMessage, String errorDetail) {
        this.event = event;
        this.step = step;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
