/*
 * Upload callback for a stream upload. It reads the module, key and caller callback from its
 * UploadStreamTask and forwards success or failure to handleUploadResult or handleUploadError.
 */
package unnamed;

import com.qiniu.auth.JSONObjectRet;

import org.json.JSONObject;

class StreamUploadCallback extends JSONObjectRet {
    StreamUploadCallback(UploadStreamTask t) {
        super();
        task = t;
    }

    @Override
    public void onSuccess(JSONObject jsonObj) {
        task.uploadModule.handleUploadResult(jsonObj, task.localKey, task.callback);
    }

    @Override
    public void onFailure(Exception e) {
        task.uploadModule.handleUploadError(e, task.localKey, task.callback);
    }

    final UploadStreamTask task;

}
