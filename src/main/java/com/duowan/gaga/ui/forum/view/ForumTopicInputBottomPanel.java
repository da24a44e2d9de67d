/*
 * Bottom panel under the forum reply input with three sections, of which the show methods make
 * exactly one visible: an emoji board, a control panel of capture buttons, and a strip of selected
 * images. The capture methods build a camera, video, chooser or scanner intent. When a fragment is
 * set they start it through the fragment, otherwise through the host context, which must then be
 * an Activity. For photo and video, the output path goes to the listener before launch, so the
 * caller can find the file when the result returns.
 */
package com.duowan.gaga.ui.forum.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.ViewPager.CircleIconTabPagerIndicator;
import com.duowan.gaga.ui.base.HorizontalListView;
import com.duowan.gaga.ui.common.EmojiBoard;
import com.duowan.gaga.ui.qrcode.CaptureActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gagax.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.ForumToolbarImageAdapter;
import unnamed.InputImagePickListener;
import unnamed.InputPanelDismissTask;
import unnamed.InputPanelEmojiListener;
import unnamed.InputPanelHideTask;
import unnamed.InputPanelPrimaryClickListener;
import unnamed.InputPanelScanListener;
import unnamed.InputPanelSecondaryClickListener;
import unnamed.InputPanelTertiaryClickListener;
import unnamed.PictureSelectorDialogFragment;

public class ForumTopicInputBottomPanel extends RelativeLayout {

    public static interface InputPanelListener {
        public void onSelectEmoji(String emoji);

        public void onRemoveEmoji();

        public void onTakePhoto(String url);

        public void onTakeVideo(String url);
    }

    private CircleIconTabPagerIndicator mIndicator;
    private EmojiBoard mEmojiBoard;

    private LinearLayout mEmojiLayout;
    private LinearLayout mControlPanel;
    /**
     * May be null; the capture methods check it before reporting the output path.
     */
    public InputPanelListener mForumBottomPanelListener;

    // select pictures

    private RelativeLayout mImageLayout;
    private HorizontalListView mImageList;
    private ForumToolbarImageAdapter mAdapter;
    private TextView mImageCount;
    private TextView mImageNumShow;
    /**
     * The last list passed to showImages, read by showControl for the count badge.
     */
    public ArrayList<String> mImagePaths;

    private TextView mSelectPicAlbumn;
    private TextView mSelectPicPhoto;
    private TextView mSelectVideo;
    private TextView mTakeVideo;
    private TextView mScanCode;

    /**
     * When set, results go to this fragment's onActivityResult; release() clears it, and launches
     * then fall back to the host Activity.
     */
    public Fragment mFragment;

    public ForumTopicInputBottomPanel(Context context) {
        super(context);
        init();
    }

    public ForumTopicInputBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForumTopicInputBottomPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.forum_topic_input_bottom_panel, this);

        mEmojiBoard = (EmojiBoard) findViewById(R.id.cibp_emoji_pager);

        mSelectPicAlbumn = (TextView) findViewById(R.id.cibp_select_pic_albumn);
        mSelectPicPhoto = (TextView) findViewById(R.id.cibp_select_pic_photo);
        mSelectVideo = (TextView) findViewById(R.id.cibp_select_video);
        mTakeVideo = (TextView) findViewById(R.id.cibp_take_video);
        mScanCode = (TextView) findViewById(R.id.cibp_scan_qrcode);

        mControlPanel = (LinearLayout) findViewById(R.id.cibp_control_panel);
        mIndicator = (CircleIconTabPagerIndicator) findViewById(R.id.cibp_emoji_indicator);
        mEmojiLayout = (LinearLayout) findViewById(R.id.cibp_emoji_layout);

        mImageLayout = (RelativeLayout) findViewById(R.id.forum_toolbar_image_ly);
        mImageList = (HorizontalListView) findViewById(R.id.forum_toolbar_images_container);
        mImageCount = (TextView) findViewById(R.id.forum_toolbar_photo_count);
        mImageNumShow = (TextView) findViewById(R.id.forum_toolbar_page_index);

        // Ties the indicator's dots to the emoji board's pages.
        mIndicator.setViewPager(mEmojiBoard);

        mAdapter = new ForumToolbarImageAdapter(getContext());
        mImageList.setAdapter(mAdapter);

        // The video buttons start hidden, so only album, photo and scan are reachable unless other
        // code shows them.
        mTakeVideo.setVisibility(GONE);
        mSelectVideo.setVisibility(GONE);

        bindListeners();
    }

    private void bindListeners() {

        mSelectPicAlbumn.setOnClickListener(new InputImagePickListener(this));
        mSelectPicPhoto.setOnClickListener(new InputPanelPrimaryClickListener(this));
        mSelectVideo.setOnClickListener(new InputPanelSecondaryClickListener(this));
        mTakeVideo.setOnClickListener(new InputPanelTertiaryClickListener(this));
        mScanCode.setOnClickListener(new InputPanelScanListener(this));

        mEmojiBoard.setEmojiBoardListener(new InputPanelEmojiListener(this));
    }

    public void release() {
        mFragment = null;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setForumBottomPanelListener(InputPanelListener listener) {
        mForumBottomPanelListener = listener;
    }

    /**
     * Each show method makes the panel itself visible and switches the other two sections to GONE.
     */
    public void showEmoji() {
        setVisibility(VISIBLE);
        mEmojiLayout.setVisibility(VISIBLE);
        mControlPanel.setVisibility(GONE);
        mImageLayout.setVisibility(GONE);
    }

    public void showControl() {
        setVisibility(VISIBLE);
        mEmojiLayout.setVisibility(GONE);
        mControlPanel.setVisibility(VISIBLE);
        mImageLayout.setVisibility(GONE);

        // The badge stays hidden for a null or empty list, and otherwise shows the number of
        // chosen paths.
        if(mImagePaths == null || mImagePaths.size() == 0) {
            mImageCount.setVisibility(GONE);
        } else {
            mImageCount.setText(mImagePaths.size()+"");
            mImageCount.setVisibility(VISIBLE);
        }
    }

    /**
     * paths must not be null, because its size is read right away; the list is kept for later
     * badge counts.
     */
    public void showImages(ArrayList<String> paths) {
        mImagePaths = paths;
        setVisibility(VISIBLE);
        mEmojiLayout.setVisibility(GONE);
        mControlPanel.setVisibility(GONE);
        mImageLayout.setVisibility(VISIBLE);

        mAdapter.setDatas(paths);
        updateImageNum(paths.size());
    }

    public void updateImageNum(int realSize) {
        // The second number is what remains of a limit of six, so 2 images give 2 and 4, and more
        // than 6 gives a negative remainder.
        String text = String.format(getContext().getString(R.string.reply_images_number_selected_text), realSize, 6 - realSize);
        mImageNumShow.setText(text);
    }

    public void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String path = PictureSelectorDialogFragment.createTakePhotoPath();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));

        // Reported before launching, since the camera only writes to this path and the result
        // intent is not read here.
        if (mForumBottomPanelListener != null) {
            mForumBottomPanelListener.onTakePhoto(path);
        }

        if(mFragment != null) {
            mFragment.startActivityForResult(cameraIntent, ActivityRequestCode.PS_REQUEST_TAKEPHOTO.getCode());
        } else {
            // Without a fragment the context is cast to Activity, so a panel built on another kind
            // of context fails here.
            Activity activity = (Activity) getContext();
            activity.startActivityForResult(cameraIntent, ActivityRequestCode.PS_REQUEST_TAKEPHOTO.getCode());
        }
        // Hides the panel 800 ms after launch instead of at once.
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread,
                new InputPanelHideTask(this), 800);

    }

    public void recordVideo() {
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        String path = PictureSelectorDialogFragment.createTakeVideoPath();
        videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        // The duration limit extra is read by the platform in seconds.
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5000);

        if (mForumBottomPanelListener != null) {
            mForumBottomPanelListener.onTakeVideo(path);
        }

        if(mFragment != null) {
            mFragment.startActivityForResult(videoIntent, ActivityRequestCode.PS_VIDEO_TAKE.getCode());
        } else {
            Activity activity = (Activity) getContext();
            activity.startActivityForResult(videoIntent, ActivityRequestCode.PS_VIDEO_TAKE.getCode());
        }

        // Uses a different delayed task from takePhoto, with the same 800 ms delay.
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread,
                new InputPanelDismissTask(this), 800);
    }

    public void selectVideo() {
        // Offers any video type through a system chooser; no output path is created or reported
        // for this case.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");

        if(mFragment  != null) {
            mFragment.startActivityForResult(Intent.createChooser(intent, "Select Video"), ActivityRequestCode.PS_VIDEO_SELECT.getCode());
        } else {
            ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, "Select Video"), ActivityRequestCode.PS_VIDEO_SELECT.getCode());
        }
    }

    public void scanQrCode() {
        // The scanner result returns under the QR code request code, to the fragment or the
        // Activity by the same rule as the other launches.
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        if(mFragment != null) {
            mFragment.startActivityForResult(intent, ActivityRequestCode.QRCODE_REQUEST_CODE.getCode());
        } else {
            ((Activity) getContext()).startActivityForResult(intent, ActivityRequestCode.QRCODE_REQUEST_CODE.getCode());
        }
    }
}
