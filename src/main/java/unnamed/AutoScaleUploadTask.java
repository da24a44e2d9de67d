/*
 * Runs one image upload. When the upload autoscale setting is on (default true), the image goes
 * through ImageUploadHelper.scaleAndUpload; otherwise the original file goes straight to the
 * uploadImage method of the UploadCallbacks handler.
 */
package unnamed;

import com.duowan.gaga.module.http.HttpModuleData;

final class AutoScaleUploadTask implements Runnable {
    AutoScaleUploadTask(String localUri, HttpModuleData.HttpTextResultCallback callbacks) {
        this.localUri = localUri;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        if (SettingsStore.getValue("gaga.setting.upload.autoscale", Boolean.TRUE).booleanValue()) {
            ImageUploadHelper.scaleAndUpload(localUri, callbacks);
        } else {
            LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).uploadImage(localUri, callbacks);
        }
    }

    final String localUri;
    final HttpModuleData.HttpTextResultCallback callbacks;
}
