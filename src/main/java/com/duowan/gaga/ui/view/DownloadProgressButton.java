/*
 * A Button that shows one of four labels for a game (start, install, cancel or download) and draws
 * download progress as a clipped layer in its background. A game is set through updateGameInfo,
 * which looks up its download task by apk URL and registers that task with a ListenerRegistry. KVO
 * bindings made on attach and removed on detach deliver download-list, task-state, progress and
 * local-game changes, and the handlers rebind the task, recompute the label or redraw progress.
 * mTextID records the label currently shown; it drives both the download fallback and when the
 * progress level is reset. A nested dialog confirms cancelling a task.
 */
package com.duowan.gaga.ui.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.dialog.GDialog;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

import java.io.File;

import unnamed.ButtonClickListener;
import unnamed.DownloadInfo;
import unnamed.DownloadModel;
import unnamed.DownloadUtils;
import unnamed.GameModuleData;
import unnamed.InitTask;
import unnamed.Kvo;
import unnamed.ListenerRegistry;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;

public class DownloadProgressButton extends Button{

    /**
     * String resource id of the label last set by updateButtonState, or 0 before the first update;
     * the cancel branch compares against it to keep progress across repeated state events.
     */
    private int mTextID;
    private JDb.JGameInfo mJGameInfo;
    private DownloadInfo mDownloadInfo;

    private ClipDrawable mProgressDrawable;
    private Drawable mNormalBackground;
    private LayerDrawable mProgressBackground;

    /**
     * Holds the currently bound DownloadInfo under its class name; it is cleared before each
     * rebind and on detach, so at most one task is registered at a time.
     */
    private ListenerRegistry mBinder;

    public DownloadProgressButton(Context context) {
        super(context);
        init();
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Replaces the game and rebinds its download task; the label is recomputed here only when no
     * task was found, and a null game leaves the label as it was.
     */
    public void updateGameInfo(JDb.JGameInfo gameInfo) {
        mJGameInfo = gameInfo;
        if (!bindDownloadInfo()) {
            updateButtonState();
        }
    }

    private void init() {
        mBinder = new ListenerRegistry(this);
        loadResources();
        // 在加载资源完成之后再初始化数据
        Ln.postWorkTask(new InitTask(this));
    }

    private void onButtonClicked() {
        setupClickListener();
    }

    private void loadResources() {
        // The progress background must be a layer list whose progress_color_layer is a
        // ClipDrawable, otherwise these casts throw ClassCastException.
        mNormalBackground = getResources().getDrawable(R.drawable.selector_game_start_btn);
        mProgressBackground = (LayerDrawable) getResources().getDrawable(
                R.drawable.background_download_progress_btn);
        mProgressDrawable = (ClipDrawable) mProgressBackground
                .findDrawableByLayerId(R.id.progress_color_layer);
    }

    private void registerListeners() {
        // download task list change
        Kvo.bind(ModuleHolders.downloadHolder.getValue(), "DownloadInfoList", this,
                "onDownloadListChanged");

        // game state change
        Kvo.bind(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getUserGameData(Ln.getLoginUid()), "games", this,
                "onLocalGameChanged");
    }

    /**
     * Unbinds with the same arguments used in registerListeners; the user game data is looked up
     * again by the current login uid, so it has to resolve to the object bound on attach.
     */
    private void unregisterListeners() {
        Kvo.unbind(ModuleHolders.downloadHolder.getValue(), "DownloadInfoList", this,
                "onDownloadListChanged");
        Kvo.unbind(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getUserGameData(Ln.getLoginUid()), "games", this,
                "onLocalGameChanged");
        // Also drops the task registered by bindDownloadInfo.
        mBinder.clearListeners();
    }

    private void setupClickListener() {
        setOnClickListener(new ButtonClickListener(this));
    }
    
    private void applyBackground(Drawable bg){
        setBackgroundDrawable(bg);
    }

    private void updateButtonState() {
        // Without a game there is nothing to decide, so the label and background stay as they are.
        if(null == mJGameInfo){
            return;
        }
        
        int previousTextID = mTextID;
        // Resetting to 0 lets the fallback at the end detect that no branch set a label.
        mTextID=0;
        // Priority order: an installed local game wins over any download task, then the task state
        // decides, then the download label is the fallback.
        if (LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).isLocalGame(mJGameInfo)) {
            // 已安装
            setText(R.string.start_game);
            mTextID = R.string.start_game;
            applyBackground(mNormalBackground);
        } else
        if (null != mDownloadInfo) {
            // 有下载任务
            if (mDownloadInfo.state == 5) {
                // For state 5 the label is install only if the task file exists on disk; a missing
                // file leaves mTextID at 0 and falls through to download.
                String path = DownloadUtils.getTaskPath(mDownloadInfo.taskId);
                boolean fileExist = new File(path).exists();
                if (fileExist) {
                    // 已经下载
                    setText(R.string.install);
                    mTextID = R.string.install;
                    applyBackground(mNormalBackground);
                }
            } else if (mDownloadInfo.state == 2
                    || mDownloadInfo.state == 1
                    || mDownloadInfo.state == 3) {
                // 下载中。可能是正在下载，可能是等待开始
                if (previousTextID != R.string.cancel) {
                    // The level is reset only when entering the cancel label, so a change from
                    // state 1 to 2 while cancel is already shown keeps the drawn progress instead
                    // of jumping back to empty.
                    mProgressDrawable.setLevel(0);
                }
                setText(R.string.cancel);
                mTextID = R.string.cancel;
                applyBackground(mProgressBackground);
            }
        }
        // 没有下载，显示下载按钮
        if (mTextID==0) {
            // Also covers task states other than 1, 2, 3 and 5.
            setText(R.string.download);
            mTextID = R.string.download;
            applyBackground(mNormalBackground);
        }
    }

    private void showCancelDialog(long taskId) {
        CancelDownloadDialog dialog = new CancelDownloadDialog(getContext(), taskId);
        dialog.show();
    }
    
    /**
     * These static accessors let other classes reach the private methods and fields of a given
     * button.
     */
    static public void triggerClick(DownloadProgressButton that){
        that.onButtonClicked();
    }
    
    static public void triggerCancelDialog(DownloadProgressButton that,long downloadId){
        that.showCancelDialog(downloadId);
    }
    
    static public int getTextId(DownloadProgressButton that){
        return that.mTextID;
    }
    
    static public JDb.JGameInfo getGameInfo(DownloadProgressButton that){
        return that.mJGameInfo;
    }
    
    static public DownloadInfo getDownloadInfo(DownloadProgressButton that){
        return that.mDownloadInfo;
    }

    /**
     * 重新查找游戏信息对应的下载任务并绑定
     *
     * @return 是否找到对应的下载任务
     */
    private boolean bindDownloadInfo() {
        if (null != mJGameInfo) {
            long downloadId = DownloadUtils.findTaskIdByUrl(mJGameInfo.apkurl);
            // A task id of 0 or less means no task matches the apk URL; both that case and a
            // missing task info clear mDownloadInfo and return false.
            if (downloadId > 0) {
                DownloadInfo downloadInfo = DownloadUtils.getTaskInfo(downloadId);
                if (null != downloadInfo) {
                    mDownloadInfo = downloadInfo;
                    // Clearing first leaves only the newly found task registered, under the
                    // DownloadInfo class name that the state and downloadedSize handlers target.
                    mBinder.clearListeners();
                    mBinder.setListener(DownloadInfo.class.getName(), downloadInfo);
                    return true;
                }
            }
            mDownloadInfo = null;
        }
        return false;
    }

    /**
     * 下载列表变化时被调用，绑定对应的下载任务
     */
    @KvoAnnotation(name = "DownloadInfoList", targetClass = DownloadModel.class, mainThread = true)
    public void onDownloadListChanged(Kvo.KvoEvent change) {
        if (!bindDownloadInfo()) {
            // 如果没有任何绑定的改变，就只能直接更新状态
            updateButtonState();
        }
    }

    /**
     * 当下载任务状态改变回调用
     */
    @KvoAnnotation(name = "state", targetClass = DownloadInfo.class, mainThread = true)
    public void changeDownloadBtnState(Kvo.KvoEvent change) {
        updateButtonState();
    }

    /**
     * 当前下载任务进度改变时被动态改变
     */
    @KvoAnnotation(name = "downloadedSize", targetClass = DownloadInfo.class, mainThread = true)
    public void changeProgress(Kvo.KvoEvent change) {
        if (null != mDownloadInfo) {
            if (mDownloadInfo.state == 2
                    || mDownloadInfo.state == 1
                    || mDownloadInfo.state == 3) {
                // A zero or negative total would make the division below invalid, so progress is
                // drawn only once totalSize is positive.
                if (mDownloadInfo.totalSize > 0) {
                    // The level uses the ClipDrawable range 0 to 10000: 2,500 of 10,000 bytes
                    // gives 2500, a quarter of the bar; multiplying by 10000L keeps the product in
                    // long arithmetic.
                    int percent = (int) (mDownloadInfo.downloadedSize * 10000L / mDownloadInfo.totalSize);
                    if (percent > 0) {
                        mProgressDrawable.setLevel(percent);
                        // only when level greater than 0, the backgound
                        // will be drawn
                        invalidate(mProgressBackground.getBounds());
                    }
                }
            }
        }
    }

    @KvoAnnotation(name = "games", targetClass = GameModuleData.GameListData.class, mainThread = true)
    public void onLocalGameChanged(Kvo.KvoEvent change) {
        updateButtonState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bindings exist only while attached: registered here and removed in onDetachedFromWindow.
        registerListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListeners();
    }

    /**
     * Asks for confirmation before removing a download task; the confirmed flag separates a
     * confirmed removal from every other way of closing.
     */
    public class CancelDownloadDialog extends GDialog {

        private long downloadId;
        private boolean confirmed;

        public CancelDownloadDialog(Context context, long downloadId) {
            super(context);
            // Full width, content height, centered; touching outside closes it, which dismiss
            // counts as a cancel.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(true);
            this.downloadId = downloadId;
        }

        @Override
        public int getContentViewResource() {
            return R.layout.dialog_cancel_download;
        }

        @Override
        protected void onCreateContentView(View contentView) {
            super.onCreateContentView(contentView);
            TextView btnCancel = (TextView) contentView
                    .findViewById(R.id.download_cancel_cancel);
            TextView btnConfirm = (TextView) contentView
                    .findViewById(R.id.download_cancel_confirm);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CancelDownloadDialog.this.dismiss();
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // confirmed must be set before dismiss, or dismiss would report this close as
                    // a cancel; the task is removed after the dialog closes.
                    confirmed = true;
                    CancelDownloadDialog.this.dismiss();
                    DownloadUtils.removeTask(downloadId);
                }
            });
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Dismiss runs for the cancel button, outside touches and the confirm button alike, so
            // only unconfirmed closes are reported to HiidoSDK.
            if (!confirmed) {
                // 取消
                HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(),
                        "DOWNLOAD_CANCEL_DIALOG_CANCEL", "");
            }
        }
    }

}
