// Stand-in for the WeChat SDK: shares are handed to the WeChat app when it is installed; no network.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/** Makes the app's link to WeChat. */
public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WechatLink(context.getApplicationContext(), appId);
    }

    /** Hands requests to the WeChat app as a text share naming the link and the scene. */
    private static final class WechatLink implements IWXAPI {
        private final Context mContext;
        private String mAppId;

        WechatLink(Context context, String appId) {
            mContext = context;
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            try {
                mContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(SendMessageToWX.Req req) {
            WXMediaMessage message = req.message;
            StringBuilder text = new StringBuilder();
            if (message.title != null) {
                text.append(message.title);
            }
            if (message.description != null) {
                text.append('\n').append(message.description);
            }
            if (message.mediaObject != null) {
                text.append('\n').append(message.mediaObject.webpageUrl);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage(WECHAT_PACKAGE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_SUBJECT, message.title);
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
            intent.putExtra("appId", mAppId);
            intent.putExtra("transaction", req.transaction);
            intent.putExtra("scene", req.scene);
            if (message.thumbData != null) {
                intent.putExtra("thumbData", message.thumbData);
            }
            try {
                mContext.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
    }
}
