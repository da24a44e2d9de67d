/*
 * Receives the result of an image upload, turns the returned text into an image URL, and passes
 * the outcome to the upload task.
 */
package unnamed;

import com.duowan.gaga.module.http.HttpModuleData;

final class HttpResultHandler implements HttpModuleData.HttpTextResultCallback {

    final UserInfoUpdater.UploadTask task;

    HttpResultHandler(UserInfoUpdater.UploadTask task)
    {
        super();
        this.task = task;
    }

    public void onResult(HttpModuleData.EHttpResult reason, String url, String msg)
    {
        // A null or empty reply skips URL building and forwards an empty string, so the task still
        // receives a result and cancels its timer.
        String text = (msg == null || msg.isEmpty())?"" : LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(msg);
        task.dispatchResult(reason,url,text);
    }
}
