// Stand-in for the Qiniu Android SDK: a small working replacement that stores uploads in the server stand-in.
package com.qiniu.io;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.auth.JSONObjectRet;
import com.qiniu.utils.InputStreamAt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads data to the file store: {@code POST {host}/upload?key=KEY} with the raw bytes as the
 * body, answered by {@code {"key":KEY,"hash":<sha1 hex>}}; the file is then served at
 * {@code {host}/files/KEY}. The host is the system property {@code qiniu.upHost}. Each upload
 * runs on its own background thread and its result is delivered on the main thread.
 */
public class IO {
    /** No key of the caller's own: the file is stored under the SHA-1 of its bytes. */
    public static final String UNDEFINED_KEY = null;

    private static final String DEFAULT_UP_HOST = "http://127.0.0.1:18688";
    private static final int TIMEOUT_MILLIS = 30000;

    public static void putFile(Context context, String uptoken, String key, Uri uri, PutExtra extra,
            JSONObjectRet ret) {
        final InputStreamAt data;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            data = InputStreamAt.fromFile(new File(uri.getPath()));
        } else {
            try {
                data = InputStreamAt.fromInputStream(context, context.getContentResolver().openInputStream(uri));
            } catch (FileNotFoundException e) {
                deliverFailure(ret, e);
                return;
            }
        }
        put(uptoken, key, data, extra, ret);
    }

    public static void put(final String uptoken, final String key, final InputStreamAt data, final PutExtra extra,
            final JSONObjectRet ret) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject result = upload(uptoken, key, data, extra);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ret.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    deliverFailure(ret, e);
                } finally {
                    data.close();
                }
            }
        }, "qiniu-upload");
        worker.setDaemon(true);
        worker.start();
    }

    private static JSONObject upload(String uptoken, String key, InputStreamAt data, PutExtra extra) throws Exception {
        final byte[] body = data.read(0, (int) data.length());
        final String sha1 = sha1Hex(body);
        final String storeKey = key != null ? key : sha1;

        String host = System.getProperty("qiniu.upHost", DEFAULT_UP_HOST);
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        // Unlike the SDK, which sends a multipart form with the token as a field, this posts the
        // raw bytes.
        URL url = new URL(host + "/upload?key=" + URLEncoder.encode(storeKey, "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(body.length);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            if (uptoken != null) {
                conn.setRequestProperty("Authorization", "UpToken " + uptoken);
            }
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }

            final int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // The upload module asks for new tokens on exactly this message.
                throw new IOException("unauthorized!");
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("upload failed: HTTP " + code);
            }
            JSONObject result = new JSONObject(readAll(conn.getInputStream()));
            // The SDK instead sends a CRC32 for the service to check; this compares the returned
            // SHA-1 itself.
            if (extra != null && extra.checkCrc != 0 && !sha1.equalsIgnoreCase(result.optString("hash"))) {
                throw new IOException("upload check failed: the stored hash differs from the bytes sent");
            }
            // The caller's own "x:" values come back with the result.
            if (extra != null) {
                for (Map.Entry<String, String> param : extra.params.entrySet()) {
                    if (param.getKey().startsWith("x:") && !result.has(param.getKey())) {
                        result.put(param.getKey(), param.getValue());
                    }
                }
            }
            return result;
        } finally {
            conn.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static String sha1Hex(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    private static void deliverFailure(final JSONObjectRet ret, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ret.onFailure(e);
            }
        });
    }
}
