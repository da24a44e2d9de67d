/*
 * Provides the chat screen's bottom panel, which switches between an emoji board and a row of
 * media actions, and launches the matching system or in-app screens. Construction inflates the
 * layout, looks up the child views, hides the two video buttons, and gives each button and the
 * emoji board a listener object built around this panel. The public static accessors call the
 * private launch methods and expose the fragment and owner listener. Each launch goes through the
 * fragment passed to setFragment when one is set, otherwise through the hosting Activity. The
 * result then comes back to that object's onActivityResult under the request code used here.
 */
package com.duowan.gaga.ui.im.view;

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
import com.duowan.gaga.ui.common.EmojiBoard;
import com.duowan.gaga.ui.qrcode.CaptureActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gagax.R;

import java.io.File;

import unnamed.PanelEmojiBoardListener;
import unnamed.PictureSelectorDialogFragment;
import unnamed.ScanCodeClickListener;
import unnamed.SelectPicAlbumClickListener;
import unnamed.SelectPicPhotoClickListener;
import unnamed.SelectVideoClickListener;
import unnamed.TakePhotoDelayedRunnable;
import unnamed.TakeVideoClickListener;
import unnamed.TakeVideoDelayedRunnable;

public class ChatInputBottomPanel extends RelativeLayout {
    private EmojiBoard mEmojiBoard;

    /**
     * Action buttons of the control section; the two video buttons start hidden in initViews but
     * still get listeners in bindListeners.
     */
    private TextView mSelectPicAlbumn, mSelectPicPhoto, mSelectVideo, mTakeVideo, mScanCode;

    /**
     * Section holding the action buttons; showControl makes it visible and showEmoji hides it.
     */
    private LinearLayout mControlPanel;

    private CircleIconTabPagerIndicator mIndicator;

    /**
     * Emoji section, shown by showEmoji and hidden by showControl, so after either call exactly
     * one of the two sections is visible.
     */
    private LinearLayout mEmojiLayout;

    /**
     * Callbacks for the owner; this class calls onTakePhoto and onTakeVideo with the output file
     * path just before the capture screen is launched, so the owner knows which file to read when
     * the result arrives.
     */
    public interface ChatBottomCtrlListener {
        void onSelectEmoji(String key);

        void onRemoveEmoji();

        void onTakePhoto(String path);

        void onTakeVideo(String path);
    }

    /**
     * Null until setChatBottomPanelListener is called; both call sites in this class check for
     * null first.
     */
    private ChatBottomCtrlListener mChatBottomCtrlListener;

    // Accessors used by the panel's listener classes.
    public static Fragment getFragment(ChatInputBottomPanel panel) {
        return panel.mFragment;
    }

    public static void startTakePhoto(ChatInputBottomPanel panel) {
        panel.takePhoto();
    }

    public static void startSelectVideo(ChatInputBottomPanel panel) {
        panel.selectVideo();
    }

    public static void startTakeVideo(ChatInputBottomPanel panel) {
        panel.takeVideo();
    }

    public static void startScanCode(ChatInputBottomPanel panel) {
        panel.scanCode();
    }

    public static ChatBottomCtrlListener getChatBottomCtrlListener(ChatInputBottomPanel panel) {
        return panel.mChatBottomCtrlListener;
    }

    public void setChatBottomPanelListener(ChatBottomCtrlListener listener) {
        mChatBottomCtrlListener = listener;
    }

    /**
     * All three constructors run initViews, so the panel is set up the same way whether built in
     * code or inflated from XML.
     */
    public ChatInputBottomPanel(Context context) {
        super(context);
        initViews();
    }

    public ChatInputBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChatInputBottomPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflates into this view itself, so the findViewById lookups below only work after this
        // call.
        LayoutInflater.from(getContext()).inflate(R.layout.chat_input_bottom_panel, this);

        mEmojiBoard = (EmojiBoard) findViewById(R.id.cibp_emoji_pager);

        mSelectPicAlbumn = (TextView) findViewById(R.id.cibp_select_pic_albumn);
        mSelectPicPhoto = (TextView) findViewById(R.id.cibp_select_pic_photo);
        mSelectVideo = (TextView) findViewById(R.id.cibp_select_video);
        mTakeVideo = (TextView) findViewById(R.id.cibp_take_video);

        mScanCode = (TextView) findViewById(R.id.cibp_scan_qrcode);

        mControlPanel = (LinearLayout) findViewById(R.id.cibp_control_panel);

        mIndicator = (CircleIconTabPagerIndicator) findViewById(R.id.cibp_emoji_indicator);

        mEmojiLayout = (LinearLayout) findViewById(R.id.cibp_emoji_layout);

        // Links the indicator to the emoji board, so it must follow both lookups above.
        mIndicator.setViewPager(mEmojiBoard);

        mTakeVideo.setVisibility(GONE);
        mSelectVideo.setVisibility(GONE);

        bindListeners();
    }

    private void bindListeners() {
        mSelectPicAlbumn.setOnClickListener(new SelectPicAlbumClickListener(this));

        mSelectPicPhoto.setOnClickListener(new SelectPicPhotoClickListener(this));

        mSelectVideo.setOnClickListener(new SelectVideoClickListener(this));

        mTakeVideo.setOnClickListener(new TakeVideoClickListener(this));

        mScanCode.setOnClickListener(new ScanCodeClickListener(this));

        mEmojiBoard.setEmojiBoardListener(new PanelEmojiBoardListener(this));
    }

    /**
     * Drops the fragment reference; later launches then go through the Activity context instead.
     */
    public void release() {
        mFragment = null;
    }

    private Fragment mFragment;
    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Also makes the panel itself visible; neither show method ever hides the panel.
     */
    public void showEmoji() {
        this.setVisibility(VISIBLE);
        mEmojiLayout.setVisibility(VISIBLE);
        mControlPanel.setVisibility(GONE);
    }

    public void showControl() {
        this.setVisibility(VISIBLE);
        mEmojiLayout.setVisibility(GONE);
        mControlPanel.setVisibility(VISIBLE);
    }

    private void takePhoto() {
        // EXTRA_OUTPUT points the camera at the file path from createTakePhotoPath, so the full
        // image is written there and the owner learns that same path through onTakePhoto.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String path = PictureSelectorDialogFragment.createTakePhotoPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        if (mChatBottomCtrlListener != null)
            mChatBottomCtrlListener.onTakePhoto(path);
        // With no fragment set, the panel's context must be an Activity, since it is cast to one
        // for the launch.
        if (mFragment != null)
            mFragment.startActivityForResult(intent, ActivityRequestCode.PS_REQUEST_TAKEPHOTO.getCode());
        else
            ((Activity)getContext()).startActivityForResult(intent, ActivityRequestCode.PS_REQUEST_TAKEPHOTO.getCode());

        // After launching, schedules TakePhotoDelayedRunnable on the main thread through Ln with a
        // delay argument of 800.
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new TakePhotoDelayedRunnable(this), 800L);
    }

    private void takeVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        String path = PictureSelectorDialogFragment.createTakeVideoPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        // The capture app reads EXTRA_DURATION_LIMIT as a number of seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5000);
        if (mChatBottomCtrlListener != null) {
            mChatBottomCtrlListener.onTakeVideo(path);
        }
        if (mFragment != null)
            mFragment.startActivityForResult(intent, ActivityRequestCode.PS_VIDEO_TAKE.getCode());
        else
            ((Activity) getContext()).startActivityForResult(intent, ActivityRequestCode.PS_VIDEO_TAKE.getCode());

        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new TakeVideoDelayedRunnable(this), 800L);
    }

    private void selectVideo() {
        // Lets the user pick any video content through a chooser; the pick returns under
        // PS_VIDEO_SELECT to the fragment or Activity, chosen the same way as for the other
        // launches.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        if (mFragment != null)
            mFragment.startActivityForResult(Intent.createChooser(intent, "Select Video"),
                    ActivityRequestCode.PS_VIDEO_SELECT.getCode());
        else
            ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, "Select Video"),
                    ActivityRequestCode.PS_VIDEO_SELECT.getCode());
    }

    private void scanCode() {
        // Opens the in-app CaptureActivity; its result comes back under QRCODE_REQUEST_CODE.
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        if (mFragment != null)
            mFragment.startActivityForResult(intent, ActivityRequestCode.QRCODE_REQUEST_CODE.getCode());
        else
            ((Activity) getContext()).startActivityForResult(intent, ActivityRequestCode.QRCODE_REQUEST_CODE.getCode());
    }
}
