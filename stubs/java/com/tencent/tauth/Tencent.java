// Stand-in for the Tencent QQ SDK: signs in only the QQ account a test or the server stand-in puts on the device; no network.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ sign-in and sharing for one app id. Signing in takes the QQ account that is signed in on the
 * device, {@link #deviceAccount}, which a test or the server stand-in sets (and then accepts its
 * open id and access token); with none set, signing in fails. Sharing hands the content to the QQ
 * app when it is installed.
 */
public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final long SESSION_SECONDS = 90L * 24 * 3600;

    /** A QQ account signed in on this device. */
    public static final class Account {
        public final String openId;
        public final String accessToken;
        public final String nickname;

        public Account(String openId, String accessToken, String nickname) {
            this.openId = openId;
            this.accessToken = accessToken;
            this.nickname = nickname;
        }
    }

    /** The credentials of a signed-in app session. */
    public static final class QQToken {
        public final String appId;
        public final String openId;
        public final String accessToken;

        QQToken(String appId, String openId, String accessToken) {
            this.appId = appId;
            this.openId = openId;
            this.accessToken = accessToken;
        }
    }

    /** Null while no QQ account is signed in on the device. */
    public static volatile Account deviceAccount;

    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;
    private long mExpiresAt;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Signs the device's QQ account in to this app; the listener gets the JSON answer
     * (openid, access_token, expires_in) on the main thread, or an error.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final Account account = deviceAccount;
        final Handler main = new Handler(Looper.getMainLooper());
        if (account == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(-1, "no QQ account is signed in on this device", null));
                }
            });
            return -1;
        }
        mOpenId = account.openId;
        mAccessToken = account.accessToken;
        mExpiresAt = System.currentTimeMillis() + SESSION_SECONDS * 1000L;
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", account.openId);
            answer.put("access_token", account.accessToken);
            answer.put("expires_in", SESSION_SECONDS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
        return 0;
    }

    public boolean isSessionValid() {
        return mAccessToken != null && System.currentTimeMillis() < mExpiresAt;
    }

    public QQToken getQQToken() {
        return new QQToken(mAppId, mOpenId, isSessionValid() ? mAccessToken : null);
    }

    public void logout(Context context) {
        mOpenId = null;
        mAccessToken = null;
        mExpiresAt = 0L;
    }

    /** Hands a link share (title, targetUrl, summary, imageUrl) to the QQ app. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, params.getString("imageUrl"), listener);
    }

    /** Hands a link share with a list of image urls to the QQ app's Qzone. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        ArrayList<String> images = params.getStringArrayList("imageUrl");
        share(activity, params, images != null && !images.isEmpty() ? images.get(0) : null, listener);
    }

    private void share(Activity activity, Bundle params, String imageUrl, IUiListener listener) {
        StringBuilder text = new StringBuilder();
        text.append(params.getString("title"));
        if (params.getString("summary") != null) {
            text.append('\n').append(params.getString("summary"));
        }
        text.append('\n').append(params.getString("targetUrl"));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (imageUrl != null) {
            intent.putExtra("imageUrl", imageUrl);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(-1, "QQ is not installed", null));
            }
        }
    }
}
