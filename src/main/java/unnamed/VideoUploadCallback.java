/*
 * Holds the ChatMessage a video upload belongs to and passes the upload's result, path and extend
 * text to MessageSender.onUploadResult, the handler the image and voice uploads also use.
 */
package unnamed;

import com.duowan.gaga.module.http.HttpModuleData;

class VideoUploadCallback implements HttpModuleData.HttpTextResultCallback {
    final MessageSender sender;
    final ChatMessage message;

    VideoUploadCallback(MessageSender sender, ChatMessage message) {
        this.sender = sender;
        this.message = message;
    }

    @Override
    public void onResult(HttpModuleData.EHttpResult result, String path, String extend) {
        this.sender.onUploadResult(this.message, result, path, extend);
    }
}
