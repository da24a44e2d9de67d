package unnamed;

import com.duowan.gaga.module.http.HttpModuleData;
import com.duowan.gaga.ui.im.view.ChatContentLongClickView;
import com.duowan.gagax.R;

/**
 * Reports how saving a downloaded chat image ended; the download itself adds the file to the
 * phone's pictures.
 */
public class ImageDownloadCallback implements HttpModuleData.HttpResultCallback {
    final ChatContentLongClickView view;
    final String fileName;

    public ImageDownloadCallback(ChatContentLongClickView view, String fileName) {
        this.view = view;
        this.fileName = fileName;
    }

    @Override
    public void onResult(HttpModuleData.EHttpResult result, String path) {
        // Every result other than Success counts as failure; the path is not read.
        if (result == HttpModuleData.EHttpResult.Success) {
            // The saved-as message is followed directly by the file name.
            ToastUtil.showToast(BaseModule.application.getString(R.string.save_to_local_as) + fileName);
        } else {
            ToastUtil.showToastRes(R.string.save_to_local_failed);
        }
    }
}
