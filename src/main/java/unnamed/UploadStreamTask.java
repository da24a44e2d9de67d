/*
 * Runnable for one stream upload, and also the state that StreamUploadCallback reads. It sends the
 * stream with the image token, a CRC check and the local key as a custom parameter, and adds no
 * video frame step.
 */
package unnamed;

import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;
import com.qiniu.utils.InputStreamAt;

import java.io.InputStream;

class UploadStreamTask implements Runnable {
    UploadStreamTask(QiniuUploadModule uploadModule, InputStream is, String localKey, String token, Object callback) {
        this.uploadModule = uploadModule;
        this.is = is;
        this.localKey = localKey;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Needs both a stream and a non-empty file at the key path. A null stream from a failed
        // compression lands in the error path, which logs an unknown error and reports Failed.
        if (is != null && FileManager.isNonEmptyFile(localKey)) {
            Logger.debug(this, "upload :" + localKey + " localKey: " + localKey);
            String remoteKey = IO.UNDEFINED_KEY;
            PutExtra extra = new PutExtra();
            extra.checkCrc = 1;
            extra.params.put("x:localkey", localKey);
            IO.put(token, remoteKey, InputStreamAt.fromInputStream(BaseModule.application, is), extra, new StreamUploadCallback(this));
        } else {
            uploadModule.handleUploadError(null, localKey, callback);
        }
    }

    final QiniuUploadModule uploadModule;
    final InputStream is;
    final String localKey;
    final String token;
    final Object callback;
}
