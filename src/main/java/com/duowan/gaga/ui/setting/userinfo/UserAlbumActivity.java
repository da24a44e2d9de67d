/*
 * Shows a user's photo album as a three-column pull-to-refresh grid; on the logged-in user's own
 * album it also offers upload and delete. The image list lives in UserProfile.UserImageEntry for
 * the uid, and Kvo.bind routes its imageList changes into setDatas, while loads, uploads and
 * deletes go through the user callbacks handler with listener objects built with this activity.
 * Those listeners reach private state and actions through the static accessors at the end.
 * mIsEditMode and mDeleteMap hold the edit state, and leaving edit mode clears the selection.
 */
package com.duowan.gaga.ui.setting.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.dialog.UserLevelLimitedDialog;
import com.duowan.gaga.ui.setting.userinfo.view.UserAlbumGridItem;
import com.duowan.gaga.ui.topic.view.MainTopicListEmptyView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import protocol.UserImage;

import unnamed.AlbumDeleteButtonClickListener;
import unnamed.AlbumDeleteClickListener;
import unnamed.AlbumDeleteResponseListener;
import unnamed.AlbumFirstLoadListener;
import unnamed.AlbumReloadListener;
import unnamed.AlbumSelectedUploadListener;
import unnamed.AlbumSelectionListener;
import unnamed.AlbumUploadButtonClickListener;
import unnamed.AlbumUploadCallback;
import unnamed.AlbumUploadResponseListener;
import unnamed.Navigator;
import unnamed.BaseModule;
import unnamed.DensityUtils;
import unnamed.ItemAdapter;
import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.PictureSelectorDialogFragment;
import unnamed.ScreenUtils;
import unnamed.ToastUtil;
import unnamed.UserAlbumActionClickListener;
import unnamed.UserAlbumEditClickListener;
import unnamed.UserAlbumFinishClickListener;
import unnamed.UserAlbumGridAdapter;
import unnamed.UserAlbumPullToRefreshListener;
import unnamed.UserProfile;
import unnamed.UserInfoUpdater;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class UserAlbumActivity extends GFragmentActivity {
    /**
     * Column width in pixels: the screen width minus DensityUtils' pixel value for 60dp, split
     * over three columns with integer division; a 1080 px width and a 180 px margin give 300. It
     * is computed once, when the class loads.
     */
    public final static int GALLERY_ITEM_WIDTH = (ScreenUtils.getDisplayMetrics2(BaseModule.application).widthPixels - DensityUtils.dpToPx(BaseModule.application, 60.0F)) / 3;
    private PullToRefreshGridView mGridView;
    private boolean mIsEditMode;
    private long mUid;
    private ItemAdapter<UserImage> mAdapter;
    private ImageSelectionListener mListener;

    private TextView mDeleteBtn;
    private TextView mCancelBtn;
    private TextView mEditModeBtn;
    private ImageView mBackBtn;
    private TextView mUploadBtn;

    /**
     * Images picked for deletion, keyed by an int; deleteSelectedImages sends every value it
     * holds.
     */
    private SparseArray<UserImage> mDeleteMap;

    private LinearLayout mNormalTitleLayout;
    private LinearLayout mEditTitleLayout;

    /**
     * Starts this screen for the given uid, under the user_id extra that initData reads.
     */
    public static void goUserAlbum(Activity activity, long uid) {
        Bundle data = new Bundle();
        data.putLong("user_id", uid);
        Navigator.startActivity(activity, UserAlbumActivity.class, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        mIsEditMode = false;
        mDeleteMap = new SparseArray<UserImage>();
        // A missing user_id extra gives -1, which ends the screen before any views or bindings are
        // set up.
        mUid = getIntent().getLongExtra("user_id", -1);
        mListener = new AlbumSelectionListener(this);
        if (mUid == -1) {
            ToastUtil.showToastRes(R.string.wrong_uid);
            finish();
        } else {
            initViews();
            // Viewing someone else's album hides the normal title bar, so it shows only on the
            // logged-in user's own album.
            if (mUid != Ln.getLoginUid()) {
                mNormalTitleLayout.setVisibility(View.GONE);
            }
            // Bound after initViews so that imageList values delivered by Kvo find the adapter
            // instead of being dropped by the null check in setDatas.
            registerImageList();
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_user_album);
        mGridView = (PullToRefreshGridView) findViewById(R.id.aua_album_grid);
        mEditModeBtn = (TextView) findViewById(R.id.aua_edit);
        mBackBtn = (ImageView) findViewById(R.id.aua_back_btn);
        mUploadBtn = (TextView) findViewById(R.id.aua_upload);
        mCancelBtn = (TextView) findViewById(R.id.aua_cancel);
        mDeleteBtn = (TextView) findViewById(R.id.aua_delete);
        mNormalTitleLayout = (LinearLayout) findViewById(R.id.aua_normal_title_layout);
        mEditTitleLayout = (LinearLayout) findViewById(R.id.aua_edit_title_layout);
        // Mode.BOTH allows pulling from both ends of the grid; UserAlbumPullToRefreshListener
        // handles the gestures.
        mGridView.setMode(PullToRefreshBase.Mode.BOTH);
        mGridView.getRefreshableView().setNumColumns(3);

        // Shown while the grid has no items; tapping it fires UserAlbumActionClickListener.
        MainTopicListEmptyView emptyView = new MainTopicListEmptyView(this);
        emptyView.setOnClickListener(new UserAlbumActionClickListener(this));
        emptyView.setEmptyText(R.string.user_image_list_empty_hint);
        mGridView.setEmptyView(emptyView);

        mEditModeBtn.setOnClickListener(new AlbumDeleteClickListener(this));
        mCancelBtn.setOnClickListener(new AlbumDeleteButtonClickListener(this));
        mDeleteBtn.setOnClickListener(new UserAlbumEditClickListener(this));
        mBackBtn.setOnClickListener(new UserAlbumFinishClickListener(this));
        mUploadBtn.setOnClickListener(new AlbumUploadButtonClickListener(this));
        mGridView.setOnRefreshListener(new UserAlbumPullToRefreshListener(this));
        mAdapter = new UserAlbumGridAdapter(this, this, UserAlbumGridItem.class);
        mGridView.setAdapter(mAdapter);
    }


    /**
     * Asks the user handler to refresh mUid's image list, with AlbumFirstLoadListener receiving
     * the response; loadMoreImages does the same with fetchMoreImageList and AlbumReloadListener.
     */
    private void loadImages() {
        LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).refreshImageList(mUid, new AlbumFirstLoadListener(this));
    }

    private void loadMoreImages() {
        LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).fetchMoreImageList(mUid, new AlbumReloadListener(this));
    }

    @KvoAnnotation(name = "imageList", mainThread = true)
    public void setDatas(Kvo.KvoEvent change) {
        // mAdapter is null once onDestroy has run, so a late imageList change is ignored.
        if (mAdapter != null) {
            mAdapter.setDatas((KvoPagedList<UserImage>) change.newValue);
        }
    }

    private void toggleEditMode() {
        mIsEditMode = !mIsEditMode;
        if (mIsEditMode) {
            mNormalTitleLayout.setVisibility(View.GONE);
            mEditTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mNormalTitleLayout.setVisibility(View.VISIBLE);
            mEditTitleLayout.setVisibility(View.GONE);
            // Leaving edit mode drops every pending selection, so the next edit session starts
            // empty.
            mDeleteMap.clear();
        }
        // Rebinds every grid item so each redraws for the new mode.
        mAdapter.notifyDataSetChanged();
    }

    private void uploadImage() {
        JDb.JUserScore userInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getUserScore(Ln.getLoginUid(), false);
        // Checks the logged-in user's score, not mUid's: level 2 gets the limit dialog, level 3 or
        // higher opens the picture selector.
        if (userInfo.level < 3) {
            UserLevelLimitedDialog dialog = new UserLevelLimitedDialog(this);
            dialog.show(R.string.tips_for_level_limit_upload_img);
        } else {
            PictureSelectorDialogFragment fragment = PictureSelectorDialogFragment.newInstance(false, 15, new AlbumSelectedUploadListener(this));
            fragment.showDialog(this);
        }
    }

    // Uploads the pending pictures one at a time; once none are left, submits the collected keys.
    private void handleSelectedImages(List<String> compressPicPath, List<String> originPicPath) {
        // With no compressed paths left, originPicPath goes to submitImages as the key list;
        // otherwise only the first compressed path is sent, and AlbumUploadCallback receives both
        // lists.
        if (compressPicPath.isEmpty()) {
            submitImages(originPicPath);
        } else {
            UserInfoUpdater.submitWithTimeout(compressPicPath.get(0), new AlbumUploadCallback(this, originPicPath, compressPicPath));
        }
    }

    private void submitImages(List<String> keys) {
        LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).uploadImages(keys, new AlbumUploadResponseListener(this));
    }

    private void deleteSelectedImages() {
        // With nothing selected, only a toast shows and no request is made.
        if (mDeleteMap.size() == 0) {
            ToastUtil.showToastRes(R.string.please_choose_image);
        } else {
            // The progress dialog opens before the delete request goes out.
            getDialogManager().showCancelableProgressDialog(R.string.deleting, null, false);
            List<Integer> ids = new ArrayList<Integer>();
            List<String> url = new ArrayList<String>();
            // ids and url stay parallel: index i of each comes from the same image, in the
            // SparseArray's ascending key order.
            for (int i = 0; i < mDeleteMap.size(); i++) {
                UserImage image = mDeleteMap.valueAt(i);
                ids.add(image.id);
                url.add(image.url);
            }
            LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).deleteImages(ids, url, new AlbumDeleteResponseListener(this));
        }
    }

    private void registerImageList() {
        // Binds this activity to the album entry for mUid so imageList changes reach setDatas;
        // unregisterImageList undoes it with the same entry.
        Kvo.bind(UserProfile.UserImageEntry.getByUid(mUid), this);
    }

    private void unregisterImageList() {
        Kvo.unbind(UserProfile.UserImageEntry.getByUid(mUid), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterImageList();
        // Detaching the adapter and nulling these fields makes setDatas skip any change that still
        // arrives.
        if (mGridView != null) {
            mGridView.setAdapter(null);
            mGridView = null;
        }
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }

    /**
     * These static methods let listener classes built with this activity call its private actions
     * and read its private fields.
     */
    public static void toggleEditModeStatic(UserAlbumActivity activity) {
        activity.toggleEditMode();
    }

    public static void uploadImageStatic(UserAlbumActivity activity) {
        activity.uploadImage();
    }

    public static void deleteSelectedImagesStatic(UserAlbumActivity activity) {
        activity.deleteSelectedImages();
    }

    public static void loadImagesStatic(UserAlbumActivity activity) {
        activity.loadImages();
    }

    public static void loadMoreImagesStatic(UserAlbumActivity activity) {
        activity.loadMoreImages();
    }

    /**
     * Shares its name with the private method; the parameter lists tell them apart.
     */
    public static void handleSelectedImages(UserAlbumActivity activity, List<String> compressPicPath, List<String> originPicPath) {
        activity.handleSelectedImages(compressPicPath, originPicPath);
    }

    public static PullToRefreshGridView getGridView(UserAlbumActivity activity) {
        return activity.mGridView;
    }

    public static SparseArray<UserImage> getDeleteMap(UserAlbumActivity activity) {
        return activity.mDeleteMap;
    }

    public static ItemAdapter<UserImage> getAdapter(UserAlbumActivity activity) {
        return activity.mAdapter;
    }

    public static long getUid(UserAlbumActivity activity) {
        return activity.mUid;
    }

    public static boolean isEditMode(UserAlbumActivity activity) {
        return activity.mIsEditMode;
    }

    public static ImageSelectionListener getListener(UserAlbumActivity activity) {
        return activity.mListener;
    }

    /**
     * Reports grid positions as images are selected or deselected; mListener holds an
     * AlbumSelectionListener bound to this activity.
     */
    public interface ImageSelectionListener {
        public void onSelected(int position);

        public void onDiselected(int position);
    }
}
