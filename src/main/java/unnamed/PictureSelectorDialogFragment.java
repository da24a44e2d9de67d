/*
 * Lets the user pick pictures by taking a photo with the camera app or choosing from a multi-image
 * picker, optionally cropping one image, and reports file paths through PictureSelectedListener.
 * onCreateDialog builds a PictureSelectorDialog with this fragment as its PhotoSourceListener, so
 * the dialog reaches onTakePhoto, onGotoGallery and onCancel. Each source starts an activity for
 * result; onActivityResult routes by request code, may chain into the crop activity, then hands a
 * path list to the listener and dismisses. photoPath carries the camera output path between
 * onTakePhoto and its result, while needCropPicture and maxImageNum decide whether a crop step
 * follows.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.duowan.gaga.ui.dialog.PictureSelectorDialog;
import com.duowan.gaga.ui.images.ImageMultiSelector;
import com.duowan.gaga.ui.utils.ActivityRequestCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class PictureSelectorDialogFragment extends DialogFragment implements PictureSelectorDialog.PhotoSourceListener {
    /**
     * Receives the selected paths; onDismiss sets it to null, and every call site checks it for
     * null first.
     */
    private PictureSelectedListener listener;
    /**
     * Sent to the gallery picker as its image limit; a value of 1 combined with needCropPicture
     * sends the single picked image to the crop step.
     */
    private int maxImageNum;
    /**
     * When true, a camera photo is always cropped, while a gallery pick is cropped only if
     * maxImageNum is 1.
     */
    private boolean needCropPicture;
    /**
     * Set in onTakePhoto before the camera starts; the take-photo result branch ignores the result
     * intent and checks this path for the file instead.
     */
    private String photoPath;

    public interface PictureSelectedListener {
        void onSelected(List<String> list);
    }

    /**
     * Applies the crop flag, listener and image limit to a fresh fragment; they are read later,
     * when a source is chosen or a result arrives.
     */
    public static PictureSelectorDialogFragment newInstance(boolean needCropPicture, int maxImageNum, PictureSelectedListener listener) {
        PictureSelectorDialogFragment fragment = new PictureSelectorDialogFragment();
        fragment.setNeedCropPicture(needCropPicture);
        fragment.setOnPictureSelectedListener(listener);
        fragment.setMaxImageNum(maxImageNum);
        return fragment;
    }

    /**
     * Creates the image directory under external storage if needed and returns a .jpg path built
     * from a fixed prefix and the current time in seconds.
     */
    public static String createTakePhotoPath() {
        String tempDir = StringUtils.concat(Environment.getExternalStorageDirectory().getAbsolutePath(), "/duowan/gaga/image/");
        FileManager.makeDirs(tempDir);
        return StringUtils.concat(tempDir, "gaga_take_photo_tmp_", Long.valueOf(TimeUtils.getCurrentSeconds()), ".jpg");
    }

    /**
     * Uses the same directory as camera photos but a .png name, matching the PNG encoding used
     * when the crop result is written.
     */
    private static String createCropPath() {
        String tempDir = StringUtils.concat(Environment.getExternalStorageDirectory().getAbsolutePath(), "/duowan/gaga/image/");
        FileManager.makeDirs(tempDir);
        return StringUtils.concat(tempDir, "picture_selector_crop_tmp_", Long.valueOf(TimeUtils.getCurrentSeconds()), ".png");
    }

    /**
     * Same pattern as the photo path, but in a video directory and with an .mp4 name.
     */
    public static String createTakeVideoPath() {
        String tempDir = StringUtils.concat(Environment.getExternalStorageDirectory().getAbsolutePath(), "/duowan/gaga/video/");
        FileManager.makeDirs(tempDir);
        return StringUtils.concat(tempDir, "gaga_take_video_tmp_", Long.valueOf(TimeUtils.getCurrentSeconds()), ".mp4");
    }

    public void setNeedCropPicture(boolean needCrop) {
        this.needCropPicture = needCrop;
    }

    public void setOnPictureSelectedListener(PictureSelectedListener listener) {
        this.listener = listener;
    }

    public void setMaxImageNum(int maxImageNum) {
        this.maxImageNum = maxImageNum;
    }

    /**
     * The fragment is handed to the dialog as its PhotoSourceListener, the object the dialog's
     * button click listeners call.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new PictureSelectorDialog(getActivity(), this);
    }

    /**
     * The path is stored before the camera starts so the result branch can find the file; the
     * output extra asks the camera app to write the full image there.
     */
    public void onTakePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        this.photoPath = createTakePhotoPath();
        intent.putExtra("output", Uri.fromFile(new File(this.photoPath)));
        startActivityForResult(intent, ActivityRequestCode.PS_REQUEST_TAKEPHOTO.getCode());
    }

    /**
     * Opens the multi-image picker limited to maxImageNum; the result returns the chosen paths in
     * the selected_images string array extra.
     */
    public void onGotoGallery() {
        Intent intent = new Intent(getActivity(), ImageMultiSelector.class);
        intent.putExtra("bucket_display_name", "recent_image");
        intent.putExtra("image_max_number", this.maxImageNum);
        startActivityForResult(intent, ActivityRequestCode.PS_REQUEST_GALLERY.getCode());
    }

    /**
     * Only dismisses; the listener is not called, so a cancel produces no result for the caller.
     */
    public void onCancel() {
        dismiss();
    }

    // asks the system cropper for a square 320x320 image returned as bitmap data
    private void cropPicture(Uri uri) {
        Intent intent = new Intent();
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data set, the cropped image comes back inside the result intent's data extra
        // rather than as a file, which is why the PS_CROP branch writes it out itself.
        intent.putExtra("return-data", true);
        intent.setAction("com.android.camera.action.CROP");
        startActivityForResult(intent, ActivityRequestCode.PS_CROP.getCode());
    }

    /**
     * A resultCode of 0 (RESULT_CANCELED) skips all handling and leaves the dialog showing;
     * request codes other than the three handled cases also do nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != 0) {
            switch (ActivityRequestCode.fromCode(requestCode)) {
                case PS_REQUEST_TAKEPHOTO:
                    // The photo is used only if photoPath is set and the camera actually created
                    // the file; otherwise nothing is reported and the dialog stays open.
                    if (!TextUtils.isEmpty(this.photoPath)) {
                        File file = new File(this.photoPath);
                        if (file.exists()) {
                            // Without cropping, the photo path itself is reported as a one-item
                            // list.
                            if (!this.needCropPicture) {
                                dismiss();
                                if (this.listener != null) {
                                    this.listener.onSelected(Arrays.asList(this.photoPath));
                                }
                                break;
                            }
                            cropPicture(Uri.fromFile(file));
                            break;
                        }
                    }
                    break;
                case PS_REQUEST_GALLERY:
                    if (data == null) {
                        Logger.e(this, "PS_REQUEST_GALLERY result intent is null");
                        return;
                    }
                    // Only a single pick with cropping wanted goes on to crop; otherwise all
                    // picked paths are reported as is. E.g. needCropPicture true with maxImageNum
                    // 3 reports every path uncropped.
                    if (!this.needCropPicture || this.maxImageNum != 1) {
                        if (this.listener != null) {
                            this.listener.onSelected(Arrays.asList(data.getStringArrayExtra("selected_images")));
                        }
                        dismiss();
                        break;
                    }
                    // Crops the first selected path and leaves the dialog showing until the crop
                    // result arrives.
                    cropPicture(Uri.fromFile(new File(data.getStringArrayExtra("selected_images")[0])));
                    return;
                case PS_CROP:
                    if (data == null) {
                        Logger.e(this, "PS_CROP result intent is null");
                        return;
                    }
                    // The returned bitmap is re-encoded as PNG at quality 100 into a fresh crop
                    // path before being reported.
                    Bitmap bitmap = (Bitmap)data.getParcelableExtra("data");
                    String cropPath = createCropPath();
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(new File(cropPath));
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                            throw new IOException("crop file not written: " + cropPath);
                        }
                        // The stream is closed on every path; a compress failure is logged and no
                        // path is reported.
                        if (fileOutputStream != null) {
                            try { fileOutputStream.close(); } catch (IOException e2) { e2.printStackTrace(); }
                        }
                    } catch (Exception e3) {
                        Logger.logException(this, e3);
                        if (fileOutputStream != null) {
                            try { fileOutputStream.close(); } catch (IOException e2) { e2.printStackTrace(); }
                        }
                        return;
                    } catch (Throwable th) {
                    	if (fileOutputStream != null) {
                            try { fileOutputStream.close(); } catch (IOException e2) { e2.printStackTrace(); }
                        }
                        throw th;
                    }
                    // cropPath is reported only when the crop was written to it.
                    if (this.listener != null) {
                        this.listener.onSelected(Arrays.asList(cropPath));
                    }
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Clearing the listener on dismiss stops the fragment from holding the caller's listener after
     * the dialog closes.
     */
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        setOnPictureSelectedListener(null);
    }

    /**
     * Shows the dialog through the activity's support fragment manager under the tag "dialog".
     */
    public void showDialog(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "dialog");
    }
}
