// Stand-in for the Qiniu Android SDK: a small working replacement that stores uploads in the server stand-in.
package com.qiniu.auth;

import org.json.JSONObject;

/**
 * Receives the outcome of an upload on the main thread: the service's JSON answer, or the
 * failure.
 */
public abstract class JSONObjectRet {

    public JSONObjectRet() {
    }

    public abstract void onSuccess(JSONObject result);

    public abstract void onFailure(Exception e);
}
