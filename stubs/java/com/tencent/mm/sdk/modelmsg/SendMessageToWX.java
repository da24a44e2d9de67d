// Stand-in for the WeChat SDK: shares are handed to the WeChat app when it is installed; no network.
package com.tencent.mm.sdk.modelmsg;

/** Sending a message to WeChat. */
public class SendMessageToWX {

    /** A send request: the message and where it goes (a chat or the moments timeline). */
    public static class Req {
        /** Into a chat the user picks. */
        public static final int WXSceneSession = 0;
        /** Onto the user's moments timeline. */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
