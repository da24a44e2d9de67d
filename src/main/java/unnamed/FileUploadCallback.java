/*
 * Upload callback bound to one key and one caller callback. A parsed JSON reply goes to
 * handleUploadResult and a failure goes to handleUploadError, both with the same key and callback,
 * so the module can match and report the result.
 */
package unnamed;

import com.qiniu.auth.JSONObjectRet;

import org.json.JSONObject;

class FileUploadCallback extends JSONObjectRet {

    FileUploadCallback(QiniuUploadModule uploadModule, String remoteKey, Object callback) {
        super();
        this.uploadModule = uploadModule;
        this.remoteKey = remoteKey;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonObj) {
        uploadModule.handleUploadResult(jsonObj, remoteKey, callback);
    }

    @Override
    public void onFailure(Exception e) {
        uploadModule.handleUploadError(e, remoteKey, callback);
    }
    final QiniuUploadModule uploadModule;
    final String remoteKey;
    final Object callback;
}
