/*
 * Composes a topic comment made of text, emoji and at most one image, then posts it. onCreate
 * inflates the layout and creates the view lookups; listeners and the image adapter are wired in
 * the public setupViews, reached through TopicCommentRunnable, so any callback that touches
 * mImageAdapter needs setupViews to have run. Images come from the picker (CODE_IMAGE_SELECTOR) or
 * the camera (CODE_TAKE_PHOTO), and both results arrive in onGFragmentActivityResult; the camera's
 * target path waits in mCurrentImage between launch and result. Leaving with unsent content goes
 * through a confirm dialog, while sendComment and finishWithoutConfirm close directly.
 */
package com.duowan.gaga.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.ViewPager.CircleIconTabPagerIndicator;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.common.EmojiBoard;
import com.duowan.gaga.ui.common.EmojiEditText;
import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gaga.ui.images.ImageCatalogListActivity;
import com.duowan.gaga.ui.images.ImageGridView;
import com.duowan.gaga.ui.topic.view.TopicCommentBottomBar;
import com.duowan.gaga.ui.utils.ActivityResultCode;
import com.duowan.gagax.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessage;
import unnamed.EmptyUtil;
import unnamed.FileManager;
import unnamed.ImageGridAdapter;
import unnamed.ImageInfo;
import unnamed.KeyboardUtil;
import unnamed.LazyView;
import unnamed.Navigator;
import unnamed.TimeUtils;
import unnamed.TopicApi;
import unnamed.TopicCommentClickListener;
import unnamed.TopicCommentDialogClickListener;
import unnamed.TopicCommentRunnable;
import unnamed.TopicCommentTouchListener;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class TopicCommentActivity extends GFragmentActivity implements ImageGridAdapter.ImageLongClickedListener,
        ImageGridAdapter.ImageSelectedListener, EmojiBoard.EmojiBoardListener, TopicCommentBottomBar.OnBottomBarListener {

    private LazyView<ImageGridView> mImageGrid;
    private LazyView<EmojiEditText> mText;
    private LazyView<TopicCommentBottomBar> mBottomBar;
    public LazyView<EmojiBoard> mEmojiPager;
    public LazyView<CircleIconTabPagerIndicator> mEmojiIndicator;

    private ImageGridAdapter mImageAdapter;
    /**
     * Path handed to the camera in onTakePhoto; read when the capture result arrives and cleared
     * on that result or on any cancel.
     */
    private String mCurrentImage;

    /**
     * Request codes that tell the picker result apart from the camera result.
     */
    public static final int CODE_IMAGE_SELECTOR = 123;
    public static final int CODE_TAKE_PHOTO = 124;

    /**
     * Appended to the external storage root by newPhotoPath, which also creates the folder.
     */
    public static final String IMAGE_FILE_ROOT_PATH = "/duowan/gaga/image/";

    public static void jumpToTopicComment(Activity activity, String baseString) {
        Bundle bundle = new Bundle();
        // setupViews reads this key back as the initial editor text.
        bundle.putString("topic_chat_hint_text", baseString);
        Navigator.startActivity(activity, TopicCommentActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_comment_topic);
        findViews();
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new TopicCommentRunnable(this));
    }

    private void findViews() {
        mImageGrid = new LazyView<ImageGridView>(this, R.id.comment_image);
        mText = new LazyView<EmojiEditText>(this, R.id.comment_text);
        mBottomBar = new LazyView<TopicCommentBottomBar>(this, R.id.bottom_bar);
        mEmojiPager = new LazyView<EmojiBoard>(this, R.id.emoji_pager);
        mEmojiIndicator = new LazyView<CircleIconTabPagerIndicator>(this, R.id.emoji_indicator);
    }

    public void setupViews() {
        String baseText = getIntent().getStringExtra("topic_chat_hint_text");
        // A missing hint leaves the editor empty with the cursor at 0; otherwise the cursor goes
        // after the hint, e.g. a 5-character hint puts it at 5.
        mText.getView().setEmojiText(TextUtils.isEmpty(baseText) ? "" : baseText);
        mText.getView().setSelection(TextUtils.isEmpty(baseText) ? 0 : baseText.length());
        mImageAdapter = new ImageGridAdapter(this);
        mImageAdapter.setAutoAddLastItem(true);
        // The limit of 1 matches the hard checks in onTakePhoto and openImagePicker.
        mImageAdapter.setMaxImageNumber(1);
        mImageGrid.getView().setAdapter(mImageAdapter);
        mEmojiIndicator.getView().setViewPager(mEmojiPager.getView());
        mImageGrid.getView().setAutoResizeItem(true);
        int spacing = getResources().getDimensionPixelSize(R.dimen.ig_multi_topic_comment);
        mImageGrid.getView().setSpacing(spacing);
        // The title bar's right button is handled by TopicCommentClickListener; this activity
        // itself listens to the bottom bar, the image adapter and the emoji board.
        getTitleBar().setRightBtnClickListener(new TopicCommentClickListener(this));
        mBottomBar.getView().setBottomBarListener(this);
        mImageAdapter.setImageSelecorListener(this);
        mImageAdapter.setImageLongClickedListener(this);
        mEmojiPager.getView().setEmojiBoardListener(this);
        mText.getView().setOnTouchListener(new TopicCommentTouchListener(this));
    }

    private static String newPhotoPath() {
        // The folder is created before the path is built, so the camera has somewhere to write.
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + IMAGE_FILE_ROOT_PATH;
        FileManager.makeDirs(folder);
        // The file name is the current time in seconds as lowercase hex, e.g. 255 seconds gives
        // ff.jpg.
        String path = folder + Long.toHexString(TimeUtils.getCurrentSeconds()) + ".jpg";
        return path;
    }

    @Override
    protected void onGFragmentActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancel is checked first for either request and only drops the pending camera path.
        if (resultCode == Activity.RESULT_CANCELED) {
            mCurrentImage = null;
        } else if (requestCode == CODE_IMAGE_SELECTOR) {
            // Only RESULT_COMPLETE replaces the adapter list with the returned paths;
            // openImagePicker sends the current paths under the same key. Any other code that is
            // not a cancel is ignored.
            if (resultCode == ActivityResultCode.RESULT_COMPLETE.getCode()) {
                String[] temp = data.getStringArrayExtra("selected_images");
                List<String> images = new ArrayList<String>(temp.length);
                for (String t : temp) {
                    images.add(t);
                }
                mImageAdapter.setDatas(images);
            }
        } else if (requestCode == CODE_TAKE_PHOTO) {
            // Any result other than cancel adds the path chosen in onTakePhoto; the result intent
            // is not read because the camera wrote to EXTRA_OUTPUT.
            mImageAdapter.addItem(mCurrentImage);
            mCurrentImage = null;
        }
    }

    @Override
    public void finish() {
        // With no text and no real images the screen closes at once; otherwise a confirm dialog is
        // shown whose listener gets this activity.
        if (TextUtils.isEmpty(mText.getView().getText()) && mImageAdapter.getRealCount() <= 0) {
            finishWithoutConfirm();
        } else {
            getDialogManager().showConfirmDialog(R.string.app_name, R.string.ask_confirm_before_cancel_topic_comment, R.string.yes, R.string.no,
                    new TopicCommentDialogClickListener(this), null);
        }
    }

    /**
     * Calls super.finish() directly so the content check in finish is skipped; the keyboard is
     * hidden first.
     */
    public void finishWithoutConfirm() {
        KeyboardUtil.hideKeyboard(this);
        super.finish();
    }

    public void sendComment() {
        List<String> images = mImageAdapter.getItems();
        String text = mText.getView().getText().toString();
        // Both empty shows a toast and keeps the screen open.
        if (TextUtils.isEmpty(text) && EmptyUtil.isEmpty(images)) {
            ToastUtil.showToastRes(R.string.empty_message_error);
        } else {
            String[] imgs = null;
            // Text only gives the text subtype with null images; any image switches to the image
            // subtype, and the text is still sent along.
            MessageTypes.MessageSubType subType = MessageTypes.MessageSubType.MessageSubType_Text;
            if (!EmptyUtil.isEmpty(images)) {
                imgs = images.toArray(new String[images.size()]);
                subType = MessageTypes.MessageSubType.MessageSubType_Image;
            }

            ChatMessage msg = ChatMessage.createMessage(subType, imgs, text, Ln.peekChatGid(),
                    1, -1L);
            TopicApi.postComment(msg);
            // Closes without the confirm dialog, because the content has just been posted.
            finishWithoutConfirm();
        }
    }

    @Override
    public void onImageSelected(int index, String image) {
        // Opens the browser over all current paths, starting at the tapped index.
        ImageBrowser.showImageBrowser(this, ImageInfo.fromPaths(mImageAdapter.getItems()), index);
    }

    @Override
    public boolean onLastItemLongClieked(View v) {
        // Returning false leaves the long click on the last item unconsumed.
        return false;
    }

    @Override
    public void onLastItemClieked(View v) {
        openImagePicker();
    }

    @Override
    public boolean onImageLongClieked(int index, String image) {
        // Long-pressing an image removes it without confirmation and consumes the event; auto-add
        // is turned back on before the removal.
        mImageAdapter.setAutoAddLastItem(true);
        mImageAdapter.removeItem(index);
        return true;
    }

    @Override
    public void onChooseImage() {
        openImagePicker();
    }

    @Override
    public void onChooseEmoji() {
        // Visibility is read before toggling: a visible board is about to hide, so the keyboard
        // returns to the editor; a hidden board is about to show, so the keyboard is dismissed.
        if (ViewUtils.isVisible(mEmojiPager.getView())) {
            KeyboardUtil.showKeyboard(this, mText.getView());
        } else {
            KeyboardUtil.hideKeyboard(this);
        }

        // Board and indicator toggle together so they stay in step.
        ViewUtils.toggleVisibility(mEmojiPager.getView());
        ViewUtils.toggleVisibility(mEmojiIndicator.getView());
    }

    @Override
    public void onTakePhoto() {
        // Hard limit of one image; the toast formats max_image_number_toast with 1.
        if (mImageAdapter.getItems().size() >= 1) {
            ToastUtil.showToast(String.format(getString(R.string.max_image_number_toast), Integer.valueOf(1)));
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The path is chosen before launch and passed as EXTRA_OUTPUT so the result handler
            // knows where the photo is.
            mCurrentImage = newPhotoPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCurrentImage)));
            this.startActivityForResult(intent, CODE_TAKE_PHOTO);
        }
    }

    @Override
    public void onSendEmoji(String content) {
        mText.getView().insertEmoji(content);
    }

    @Override
    public void onRemoveEmoji() {
        // Sends only a key-down DEL to the editor, so removal goes through the editor's own
        // backspace handling.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        mText.getView().onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    private void openImagePicker() {
        Intent intent = new Intent(this, ImageCatalogListActivity.class);
        // Current paths go out under selected_images, the key the picker result is read from, and
        // the picker is capped at 1.
        intent.putExtra("selected_images", mImageAdapter.getImagePaths());
        intent.putExtra("image_max_number", 1);
        this.startActivityForResult(intent, CODE_IMAGE_SELECTOR);
    }
}
