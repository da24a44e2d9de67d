// Stand-in for the WeChat SDK: shares are handed to the WeChat app when it is installed; no network.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** The app's link to WeChat. */
public interface IWXAPI {
    /** True when WeChat is installed and the app is registered with it. */
    boolean registerApp(String appId);

    /** True when the request was handed to WeChat. */
    boolean sendReq(SendMessageToWX.Req req);
}
