/*
 * Holds the ChatMessage an image upload belongs to and passes the upload's result, path and extend
 * text to MessageSender.onUploadResult, which either goes on with the send or fails it.
 */
package unnamed;

import com.duowan.gaga.module.http.HttpModuleData;

class ImageUploadCallback implements HttpModuleData.HttpTextResultCallback {
    final MessageSender sender;
    final ChatMessage message;

    ImageUploadCallback(MessageSender sender, ChatMessage message) {
        this.sender = sender;
        this.message = message;
    }

    @Override
    public void onResult(HttpModuleData.EHttpResult result, String path, String extend) {
        this.sender.onUploadResult(this.message, result, path, extend);
    }
}
