// Stand-in for the WeChat SDK: shares are handed to the WeChat app when it is installed; no network.
package com.tencent.mm.sdk.modelmsg;

/** A message to share: its content object, title, description and thumbnail bytes. */
public class WXMediaMessage {
    public final WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
