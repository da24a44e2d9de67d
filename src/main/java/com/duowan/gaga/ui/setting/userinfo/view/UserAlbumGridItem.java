/*
 * Defines one cell of the user album grid. It shows an image loaded from a URL and, in edit mode,
 * a selection mark reflecting whether the image is flagged for deletion. update stores the cell's
 * position, user id, edit mode, delete flag and selection listener. The click listener bound in
 * init reads and changes that state through the static accessors.
 */
package com.duowan.gaga.ui.setting.userinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import protocol.UserImage;

import unnamed.UserAlbumGridItemClickListener;

public class UserAlbumGridItem extends RelativeLayout {

    private AsyncImageView mImage;
    private ImageView mSelect;

    private boolean mIsEditMode;
    private boolean mDeleteFlag;
    private int mPosition;

    /**
     * Cleared when the view leaves the window, so it is null from detach until the next update.
     */
    private UserAlbumActivity.ImageSelectionListener mListener;
    private long mUid;

    // Accessors used by the click listener
    public static boolean isEditMode(UserAlbumGridItem item) {
        return item.mIsEditMode;
    }

    /**
     * Stores the flag and returns the value passed in; the select view's selected state is left
     * untouched.
     */
    public static boolean setDeleteFlag(UserAlbumGridItem item, boolean deleteFlag) {
        item.mDeleteFlag = deleteFlag;
        return deleteFlag;
    }

    public static UserAlbumActivity.ImageSelectionListener getListener(UserAlbumGridItem item) {
        return item.mListener;
    }

    public static boolean getDeleteFlag(UserAlbumGridItem item) {
        return item.mDeleteFlag;
    }

    public static int getPosition(UserAlbumGridItem item) {
        return item.mPosition;
    }

    public static ImageView getSelectView(UserAlbumGridItem item) {
        return item.mSelect;
    }

    public static long getUid(UserAlbumGridItem item) {
        return item.mUid;
    }

    public UserAlbumGridItem(Context context) {
        super(context);
        init();
    }

    public UserAlbumGridItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public UserAlbumGridItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.user_album_grid_item, this);

        mImage = (AsyncImageView) findViewById(R.id.uagi_image);
        mSelect = (ImageView) findViewById(R.id.uagi_select);

        // Bound once per instance; the listener reads the fields at click time, so it follows
        // later update calls.
        bindClick();
    }

    private void bindClick() {
        UserAlbumGridItemClickListener stub = new UserAlbumGridItemClickListener(this);
        setOnClickListener(stub);
    }
    
    public void update(UserImage image, int position, long uid, boolean isEditMode, boolean deleteFlag,
            UserAlbumActivity.ImageSelectionListener listener) {
        mPosition = position;
        mIsEditMode = isEditMode;
        mListener = listener;
        mUid = uid;
        mDeleteFlag = deleteFlag;

        mImage.setImageURI(image.url);

        // Outside edit mode the mark is GONE and takes no space, and its selected state is left as
        // it was.
        if (isEditMode) {
            mSelect.setVisibility(VISIBLE);
            mSelect.setSelected(deleteFlag);
        }else {
            mSelect.setVisibility(GONE);
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the listener reference so a detached cell no longer points at it.
        mListener = null;
    }
}
