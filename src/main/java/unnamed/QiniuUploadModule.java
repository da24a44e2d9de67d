/*
 * Keeps upload tokens per storage bucket and performs the uploads and downloads that use them.
 * Tokens are requested with a login-protocol message, and onUpTokenRes stores the reply in
 * tokensByBucket and the per-type fields. Refreshes happen on login, on module updates once the
 * refresh interval has passed, on a missing token, and after an "unauthorized!" upload error.
 * Requests are wrapped in UploadFileTask, UploadStreamTask or DownloadTask and handed to
 * Ln.postOnThread. Outcomes come back through handleUploadResult, handleUploadError and
 * notifyDownloadResult, which cast the caller's Object callback to the matching result type.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.http.HttpModuleData;
import com.loopj.android.http.AsyncHttpClient;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import protocol.PType;
import protocol.SPLogin;
import protocol.Uptoken;
import protocol.UptokenReq;

public class QiniuUploadModule extends BaseModule implements ModuleCallbacks.UploadCallbacks {

    /**
     * Token from the most recent entry of the last token reply, whatever its bucket.
     */
    public String lastToken;
    /**
     * Maps each bucket name, spelled exactly as in the reply, to its token. It is concurrent
     * because replies are handled with mainThread set to false while getToken reads it.
     */
    public ConcurrentHashMap<String, String> tokensByBucket = new ConcurrentHashMap<String, String>();
    /**
     * Zero until the first reply, so the first staleness check in onUpdate or onLoginSuccessful
     * always passes.
     */
    public long lastTokenTime = 0;

    /**
     * Passed to every FileDownloadHandler as the content types a download may have.
     */
    private static final String[] ALLOWED_MIME_TYPES = new String[]{
            "audio/aac",
            "video/mp4",
            "image/jpeg",
            "image/png",
            "image/gif"
    };

    public QiniuUploadModule() {
        EventCenter.register(this);
        Response.register(this);
    }

    @FwEventAnnotation(event = "E_ModuleUpdate")
    public void onUpdate(EventCenter.EventArgs e) {
        // Tokens are refreshed only while online, and only once the interval from
        // TimeUtils.intSecondsToMillis(3000) has passed since the last stored reply.
        if (Ln.isLoggedOnline()) {
            if (System.currentTimeMillis() - lastTokenTime >= TimeUtils.intSecondsToMillis(3000)) {
              requestTokens("dwgaga-audio", "dwgaga-image", "dwgaga-video");
            }
        }
    }

    @FwEventAnnotation(event = "E_LoginSuccessful")
    public void onLoginSuccessful(EventCenter.EventArgs e) {
        // With no stored token the request is sent at once, whatever its age; otherwise the same
        // staleness rule as onUpdate applies.
        if (tokensByBucket.size() <= 0) {
            requestTokens("dwgaga-audio", "dwgaga-image", "dwgaga-video");
        } else {
            if (System.currentTimeMillis() - lastTokenTime >= TimeUtils.intSecondsToMillis(3000)) {
                requestTokens("dwgaga-audio", "dwgaga-image", "dwgaga-video");
            }
        }
    }

    @FwEventAnnotation(event = "E_UserChange")
    public void onUserChange(EventCenter.EventArgs e) {
    }

    @FwEventAnnotation(event = "E_SessionChange")
    public void onSessionChange(EventCenter.EventArgs e) {
    }

    @FwEventAnnotation(event = "E_DataCenter_UserDBChanged")
    public void onUserDBChange(EventCenter.EventArgs e) {
    }

    @ProtoHandler(type = 1, subType = 49, mainThread = false)
    public void onUpTokenRes(Response res) {
        List<Uptoken> tokens = res.getBody().uptokenRes.tokens;
        // A reply without a token list changes nothing, including lastTokenTime, so the staleness
        // timer is not reset.
        if (tokens != null) {
            for (Uptoken uptoken : tokens) {
                String bucket = uptoken.bucket;
                lastToken = uptoken.token;
                // The per-type fields match bucket names ignoring case, but the map keeps the
                // reply's spelling and getToken looks it up exactly.
                if (bucket.equalsIgnoreCase("dwgaga-audio")) {
                  audioToken = lastToken;
                } else if (bucket.equalsIgnoreCase("dwgaga-image")) {
                  imageToken = lastToken;
                } else if (bucket.equalsIgnoreCase("dwgaga-video")) {
                  videoToken = lastToken;
                }
                tokensByBucket.put(bucket,lastToken);
            }
            lastTokenTime = System.currentTimeMillis();
        }
    }

    public String getToken(String bucket) {
        String str = tokensByBucket.get(bucket);
        // A missing token starts a request for that bucket but still returns null or empty now;
        // the reply only helps later calls.
        if (str == null || str.isEmpty()){
          requestTokens(bucket);
          Logger.error(this,"Qiniu: we do not have token about " + bucket);
        }
        return str;
    }

    /**
     * One request can name several buckets; onUpTokenRes handles the reply.
     */
    public void requestTokens(String... buckets) {
        UptokenReq.Builder req = UptokenReq.newBuilder();
        req.cookie(Ln.getCookie());
        List<String> bucketsList = Arrays.asList(buckets);
        req.buckets(bucketsList);
        UptokenReq uptokenReq = req.build();
        RequestManager.create(PType.PLogin, SPLogin.PUptokenReq, Ln.newBodyBuilder().uptokenReq(uptokenReq).build()).send();
    }

    public String audioToken = "";
    public String imageToken = "";
    public String videoToken = "";
    /**
     * BUCKET_DOMAIN is computed once when the class loads, so later changes to BUCKET_PREFIX do
     * not reach it.
     */
    public static String BUCKET_PREFIX = "dwgaga";
    public static String BUCKET_DOMAIN = BUCKET_PREFIX+".qiniudn.com";

    /**
     * The "qiniu.upHost" setting names the file store that uploads go to; a stored file is served
     * back under its key at {host}/files/{key}.
     */
    static String filesUrlPrefix() {
        // The property is read on every call, so built and parsed URLs follow a changed setting.
        String host = System.getProperty("qiniu.upHost", "http://127.0.0.1:18688").trim();
        // Only one trailing slash is stripped: a host ending in "/" gives the same prefix as the
        // host without it, while one ending in "//" keeps a slash before "files".
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + "/files/";
    }


    public void uploadFileToBucket(String bucket, String localUri, String remoteKey, Object callback) {
        // The token is looked up when the request is made, not when the task runs, so a missing
        // token is passed on as null or empty.
        String token = getToken(bucket);
        Ln.postOnThread(Ln.RunnbaleThread.StartupThread, new UploadFileTask(this, localUri, token, remoteKey, callback));
    }



    @Override
    public void uploadVideo(String localUri, Object callback) {
        // The local path also serves as the key that the upload reply must echo back.
        uploadFileToBucket("dwgaga-video", localUri, localUri, callback);
    }

    @Override
    public void uploadAudio(String localUri, Object callback) {
        uploadFileToBucket("dwgaga-audio", localUri, localUri, callback);
    }

    @Override
    public void uploadImage(String localUri, Object callback) {
        uploadFileToBucket("dwgaga-image", localUri, localUri, callback);
    }

    @Override
    public void uploadImageStream(String localKey, InputStream is, Object callback) {
        String token = getToken("dwgaga-image");
        // Stream uploads always use the image bucket's token and key the result by localKey.
        Ln.postOnThread(Ln.RunnbaleThread.StartupThread, new UploadStreamTask(this, is, localKey, token, callback));
    }


    private String buildAudioUrl(String key) {
        if (TextUtils.isEmpty(key)) {
            // An empty key throws here, so downloadAudio fails before any download task is posted.
            throw new NullPointerException();
        }
        StringBuilder url = new StringBuilder();
        url.append(filesUrlPrefix()).append(key);
        return url.toString();
    }

    @Override
    public String buildImageUrl(String key) {
        StringBuilder url = new StringBuilder();
        if (TextUtils.isEmpty(key)) {
          Logger.error(this, "Build Empty Image Url");
          // An empty key yields the URL of a fixed error image file instead of failing.
          return filesUrlPrefix() + "default_err_icon.png";
        }
        url.append(filesUrlPrefix()).append(key);
        return url.toString();
    }

    @Override
    public String extractImageKey(String url){
      // Inverse of buildImageUrl for the current prefix: the prefix followed by "abc" gives "abc".
      // A URL under another prefix, including one built before the setting changed, gives null.
      final String temp = filesUrlPrefix();
      if ( TextUtils.isEmpty(url) ){
        return null;
      } else if ( url.startsWith(temp) ){
        return url.substring( temp.length(), url.length() );
      } else {
        return null;
      }
    }

    @Override
    public String buildVideoUrl(String key){
      StringBuilder url = new StringBuilder();
      if (TextUtils.isEmpty(key)) {
          Logger.error(this, "Build Empty Video Url");
          // An empty key falls back to one fixed key under the same prefix.
          return filesUrlPrefix() + "Fp9z_rr4dm9fAK8Rb0cbxWGmS5Od";
      }
      url.append(filesUrlPrefix()).append(key);
      return url.toString();
    }

    @Override
    public  void downloadAudio(String key, String path, Object callback) {
        downloadUrl(buildAudioUrl(key), path, callback);
    }

    @Override
    public  void downloadImage(String key, String path, Object callback) {
        downloadUrl(buildImageUrl(key), path, callback);
    }

    @Override
     public void downloadUrl(String url, String path, Object callback) {
        // The download itself starts only when the posted DownloadTask calls downloadToFile.
        Ln.postOnThread(Ln.RunnbaleThread.StartupThread, new DownloadTask(this, url, path, callback));
    }

     public void downloadToFile(String url, String path, Object fileDownloadCallback) {
        try {
            final File file = new File(path);
            // Any existing file is replaced by a fresh empty one before the request; the opened
            // stream is handed to FileDownloadHandler, which closes it.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(url, null,
                    new FileDownloadHandler(this, ALLOWED_MIME_TYPES,
                            fos, path, fileDownloadCallback));
        } catch (Exception e) {
            // Failures while preparing the file or starting the request are reported as Failed
            // through the same path as failed downloads.
            notifyDownloadResult(HttpModuleData.EHttpResult.Failed, path, fileDownloadCallback);
            Logger.error(this, "download file not found" + e.getMessage());
        }
    }

     void notifyDownloadResult(HttpModuleData.EHttpResult result, String path, Object callback) {
        if (callback != null) {
            // The callback must be an HttpResultCallback; a null callback is ignored.
            HttpModuleData.HttpResultCallback downloadErrorCallback = (HttpModuleData.HttpResultCallback) callback;
            downloadErrorCallback.onResult(result, path);
        }
    }

     void putFile(Uri uri, String token, String localKey, Object callback) {
        Logger.debug(this, "upload :" + uri + " localKey: " + localKey);
        String remoteKey = IO.UNDEFINED_KEY;
        PutExtra extra = new PutExtra();
        extra.checkCrc = 1;
        // The local key travels as a custom parameter and must come back in the reply, where
        // handleUploadResult compares it; the hash, not remoteKey, is what reaches the caller.
        extra.params.put("x:localkey", localKey);
        // video uploads also get a first-frame thumbnail
        if (token == this.videoToken) {
          extra.params.put("persistentOps", "?vframe/png/offset/0/w/480/h/360");
        }

        IO.putFile(application, token, remoteKey, uri, extra, new FileUploadCallback(this, localKey , callback));
    }

     void handleUploadResult(JSONObject jsonObj, String localKey, Object callback) {
        String hash;
        String returnedKey;
        try {
            // Both fields are required; a reply lacking either is treated as an upload error.
            hash = jsonObj.getString("hash");
            returnedKey = jsonObj.getString("x:localkey");
        } catch (Exception e) {
            handleUploadError(e, localKey, callback);
            return;
        }
        // Success requires the echoed key to match the local key, ignoring case, and reports the
        // hash in the file URL argument.
        if (returnedKey.equalsIgnoreCase(localKey)) {
            notifyUploadResult(HttpModuleData.EHttpResult.Success, localKey, hash, callback);
        }
    }

     void handleUploadError(Exception e, String localKey, Object callback) {
        // The caller is told of the failure before any logging or token refresh.
        notifyUploadResult(HttpModuleData.EHttpResult.Failed, localKey, null, callback);
        if (null != e && e.getMessage() != null) {
            Logger.error(this, "doUpload Exception" + e.getMessage());
            // Only this exact message triggers a refresh of all three bucket tokens.
            if ( e.getMessage().equals("unauthorized!") ){
              requestTokens("dwgaga-audio", "dwgaga-image", "dwgaga-video");
            }
        } else {
            Logger.error( this, "doUpload unknown Exception" );
        }
    }

     void notifyUploadResult(HttpModuleData.EHttpResult result, String localKey, String fileUrl, Object callback) {
        Logger.debug(this, "upload result: " + result + " localKey: " + localKey);
        if (callback != null) {
            // The callback must be an HttpTextResultCallback. It receives the local key and, on
            // success, the hash, otherwise null.
            HttpModuleData.HttpTextResultCallback uploadCallback = (HttpModuleData.HttpTextResultCallback) callback;
            uploadCallback.onResult(result, localKey, fileUrl);
        }
    }
}
