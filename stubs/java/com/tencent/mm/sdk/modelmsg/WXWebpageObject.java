// Stand-in for the WeChat SDK: shares are handed to the WeChat app when it is installed; no network.
package com.tencent.mm.sdk.modelmsg;

/** A web page to share: its address. */
public class WXWebpageObject {
    public String webpageUrl;
}
