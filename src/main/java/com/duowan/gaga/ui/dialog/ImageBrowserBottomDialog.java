/*
 * Bottom sheet that saves the image being viewed to local storage. show(image) records the image,
 * the save button's listener calls save, and saveImage starts a download of the image's remote URL
 * to a path built from that URL. Progress and failure are shown as toasts, and the result goes to
 * an ImageBrowserResultListener.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.duowan.gagax.R;

import unnamed.FileManager;
import unnamed.ImageBrowserActionClickListener;
import unnamed.ImageBrowserDismissClickListener;
import unnamed.ImageBrowserResultListener;
import unnamed.ImageInfo;
import unnamed.LazyView;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ToastUtil;

public class ImageBrowserBottomDialog extends GBottomDialog {
    private LazyView<Button> mSaveButton;
    private LazyView<Button> mCancelButton;
    private ImageInfo current;

    // Accessor used by the listener classes.
    public static void save(ImageBrowserBottomDialog dialog) {
        dialog.saveImage();
    }

    public ImageBrowserBottomDialog(Context context) {
        super(context, R.style.BottomDialogTransparent);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_image_save_bottom;
    }

    @Override
    public void onCreateContentView(View contentView) {
        mSaveButton = new LazyView<Button>(contentView, R.id.image_browser_save_btn);
        mCancelButton = new LazyView<Button>(contentView, R.id.image_browser_cancel_btn);
    }

    @Override
    public void onBindListeners() {
        super.onBindListeners();
        mSaveButton.getView().setOnClickListener(new ImageBrowserActionClickListener(this));
        mCancelButton.getView().setOnClickListener(new ImageBrowserDismissClickListener(this));
    }

    public void show(ImageInfo image) {
        super.show();
        // saveImage reads this field, so the dialog must be opened with show(image); with plain
        // show() the field stays null.
        current = image;
    }

    private void saveImage() {
        final String imgUrl = current.remoteUrl;
        // The path is built before the URL is checked, so buildFileName runs even when the URL is
        // empty.
        final String filePath = buildFileName();
        if (!TextUtils.isEmpty(imgUrl)) {
            ToastUtil.showToastRes(R.string.save_to_local_ing);
            LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).downloadImage(
                    imgUrl,
                    filePath,
                    new ImageBrowserResultListener(this)
            );
        } else {
            ToastUtil.showToastRes(R.string.save_to_local_failed);
        }
    }

    private String buildFileName(){
        // For example, a remoteUrl of "abc" with gif 0 gives getImagePath("abc.png"), and any
        // nonzero gif gives "abc.gif".
        final String suffix = current.gif == 0 ? ".png" : ".gif";
        return FileManager.getImagePath(current.remoteUrl + suffix);
    }
}
