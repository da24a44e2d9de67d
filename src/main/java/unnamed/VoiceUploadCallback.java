/*
 * Reaches the sender and the message through its VoiceUploadTask and passes the voice upload's
 * result, path and extend text to onUploadResult.
 */
package unnamed;

import com.duowan.gaga.module.http.HttpModuleData;

class VoiceUploadCallback implements HttpModuleData.HttpTextResultCallback {
    final VoiceUploadTask task;

    VoiceUploadCallback(VoiceUploadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(HttpModuleData.EHttpResult result, String path, String extend) {
        this.task.sender.onUploadResult(this.task.message, result, path, extend);
    }
}
