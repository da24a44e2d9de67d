/*
 * Runnable for one file upload. A non-empty file at the local path is passed as a file Uri to
 * putFile with the token and key; otherwise the caller is told Failed at once and no request is
 * sent.
 */
package unnamed;

import android.net.Uri;

import com.duowan.gaga.module.http.HttpModuleData;

import java.io.File;

class UploadFileTask implements Runnable {
    UploadFileTask(QiniuUploadModule uploadModule, String localUri, String token, String remoteKey, Object callback) {
        this.uploadModule = uploadModule;
        this.localUri = localUri;
        this.token = token;
        this.remoteKey = remoteKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (FileManager.isNonEmptyFile(localUri)) {
            File tempFile = new File(localUri);
            Uri uri = Uri.fromFile(tempFile);
            // The key given here is the one putFile sends as the local key and later compares in
            // the reply.
            uploadModule.putFile(uri, token, remoteKey, callback);
        } else {
            uploadModule.notifyUploadResult(HttpModuleData.EHttpResult.Failed, remoteKey, null, callback);
        }
    }

    final QiniuUploadModule uploadModule;
    final String localUri;
    final String token;
    final String remoteKey;
    final Object callback;

}
