/*
 * Presents a bottom sheet with take-photo, choose-from-gallery and cancel buttons. Each button
 * gets its own listener class, built with the dialog. These listener classes can fetch the
 * caller's PhotoSourceListener through getListener. The listener comes from the constructor and
 * can be replaced later with setPictureSelectorDialogListener.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.duowan.gagax.R;

import unnamed.PictureSelectorCancelClickListener;
import unnamed.PictureSelectorDismissListener;
import unnamed.PictureSelectorGalleryClickListener;
import unnamed.PictureSelectorTakePhotoClickListener;

public class PictureSelectorDialog extends GBottomDialog {
    private Button mTakePhoto;
    private Button mGotoGallery;
    private Button mCancel;

    /**
     * May be null if the caller passes null. getListener then returns null.
     */
    private PhotoSourceListener mListener;

    // Accessor used by the listener classes.
    public static PhotoSourceListener getListener(PictureSelectorDialog dialog) {
        return dialog.mListener;
    }

    public PictureSelectorDialog(Context context, PhotoSourceListener listener) {
        super(context, R.style.BottomDialogTransparent);
        setPictureSelectorDialogListener(listener);
    }


    @Override
    public int getContentViewResource() {
        return R.layout.dialog_picture_selector;
    }

    @Override
    protected void onCreateContentView(View parent) {
        // Looks up through the dialog's own findViewById, not through parent, so the ids must be
        // in the dialog's current content view.
        mTakePhoto = (Button)findViewById(R.id.sp_take_photo_btn);
        mGotoGallery = (Button)findViewById(R.id.sp_from_albums_btn);
        mCancel = (Button)findViewById(R.id.sp_cancel_btn);

        setListeners();
    }

    private void setListeners(){
        setOnDismissListener(new PictureSelectorDismissListener(this));
        mTakePhoto.setOnClickListener(new PictureSelectorTakePhotoClickListener(this));
        mGotoGallery.setOnClickListener(new PictureSelectorGalleryClickListener(this));
        mCancel.setOnClickListener(new PictureSelectorCancelClickListener(this));
    }

    /**
     * Overwrites the stored callback. getListener returns whatever was stored last.
     */
    public void setPictureSelectorDialogListener(PhotoSourceListener listener){
        mListener = listener;
    }

    /**
     * Three callbacks, one for each button on the sheet.
     */
    public interface PhotoSourceListener{
        void onTakePhoto();
        void onGotoGallery();
        void onCancel();
    }
}
