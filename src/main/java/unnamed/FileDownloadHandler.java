/*
 * Response handler for one download started by downloadToFile. It owns the output stream already
 * opened on the target path and writes the whole body to it on success. On either outcome it
 * closes the stream and reports Success or Failed through notifyDownloadResult.
 */
package unnamed;

import com.duowan.gaga.module.http.HttpModuleData;
import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

class FileDownloadHandler extends BinaryHttpResponseHandler {
    FileDownloadHandler(QiniuUploadModule uploadModule, String[] allowedTypes, FileOutputStream fos, String path, Object callback) {
        // The allowed content types go to BinaryHttpResponseHandler, which sends responses of any
        // other type to onFailure.
        super(allowedTypes);
        this.uploadModule = uploadModule;
        this.fos = fos;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        try {
            // Closing first and then deleting removes the empty or partial file that
            // downloadToFile created, so a failed download leaves nothing at the path.
            fos.close();
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        uploadModule.notifyDownloadResult(HttpModuleData.EHttpResult.Failed, path, callback);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
        try {
            fos.write(binaryData);
            fos.close();
            ImageUtils.insertImageToMediaStore(QiniuUploadModule.application, path);
        } catch (IOException e) {
            uploadModule.notifyDownloadResult(HttpModuleData.EHttpResult.Failed, path, callback);
            Logger.error(this, "download IOException" + e.getMessage());
            // Returning here keeps a Success report from following the Failed one.
            return;
        }
        uploadModule.notifyDownloadResult(HttpModuleData.EHttpResult.Success, path, callback);
    }

    final QiniuUploadModule uploadModule;
    final FileOutputStream fos;
    final String path;
    final Object callback;
}
