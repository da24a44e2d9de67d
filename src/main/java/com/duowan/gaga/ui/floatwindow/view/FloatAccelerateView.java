/*
 * A panel that frees memory and then shows a result screen with share buttons. startAccelerate
 * switches to the progress layout and kills background processes other than this app and the
 * running game. It then schedules FloatAccelerateMemoryTask on the main thread with the memory
 * snapshot taken before the kills. showResult switches to the result layout and fills in a
 * performance gain percentage and a device ranking percentage; the ranking is kept in mDeviceRank
 * so the share text can reuse it. Listener and task classes reach private state through the static
 * accessors at the end.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import unnamed.BaseModule;
import unnamed.FloatAccelerateHomeListener;
import unnamed.FloatAccelerateMemoryTask;
import unnamed.FloatAccelerateMode0Listener;
import unnamed.FloatAccelerateMode1Listener;
import unnamed.FloatAccelerateMode2Listener;
import unnamed.FloatAccelerateMode3Listener;
import unnamed.FloatAccelerateMode4Listener;
import unnamed.FloatNavigator;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ScreenUtils;
import unnamed.ShareUtils;
import unnamed.ToastUtil;

public class FloatAccelerateView extends RelativeLayout {
    /**
     * 返回按钮
     */
    private ImageView mBackBtn;
    /**
     * 微信分享
     */
    private ImageView mShareToWeixin;
    /**
     * qq分享
     */
    private ImageView mShareToQQ;
    /**
     * 微博分享
     */
    private ImageView mShareToWeibo;
    /**
     * qzone分享
     */
    private ImageView mShareToQzone;
    /**
     * 微信朋友圈分享
     */
    private ImageView mShareToWeixinFriends;
    /**
     * 加速进行中布局
     */
    private View mAccelerateView;
    /**
     * 加速结果布局
     */
    private View mAccelerateResultView;
    /**
     * 性能提升百分比
     */
    private TextView mPerformanceImproveText;
    /**
     * 击败其他设备秀
     */
    private TextView mDefeatOtherPerformText;


    /**
     * Percentage computed in showResult and inserted into the share text; it stays 0 until a
     * result has been shown.
     */
    private int mDeviceRank;

    /**
     * Set by the attach and detach callbacks and read through isDetached.
     */
    private boolean mIsDetached;

    /**
     * 点击回调
     */
    private FloatNavigator mListener;


    public FloatAccelerateView(Context context) {
        super(context);
        initViews();
    }

    public FloatAccelerateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FloatAccelerateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_accelerate_view, this);
        mBackBtn = (ImageView) findViewById(R.id.fav_back);
        mShareToWeixin = (ImageView) findViewById(R.id.fav_share_weixin);
        mShareToQQ = (ImageView) findViewById(R.id.fav_share_qq);
        mShareToWeibo = (ImageView) findViewById(R.id.fav_share_weibo);
        mShareToQzone = (ImageView) findViewById(R.id.fav_share_qzone);
        mShareToWeixinFriends = (ImageView) findViewById(R.id.fav_share_weixinfriends);

        mAccelerateView = findViewById(R.id.fav_accelerate_layout);
        mAccelerateResultView = findViewById(R.id.fav_accelerate_result_layout);
        mPerformanceImproveText = (TextView) findViewById(R.id.fav_performance_improve_percent);
        mDefeatOtherPerformText = (TextView) findViewById(R.id.fav_defeat_others_percent);

        // Every listener is built with this view, so its callbacks can reach the static accessors
        // below.
        mShareToQQ.setOnClickListener(new FloatAccelerateMode0Listener(this));
        mShareToWeixin.setOnClickListener(new FloatAccelerateMode1Listener(this));
        mShareToWeibo.setOnClickListener(new FloatAccelerateMode2Listener(this));
        mShareToQzone.setOnClickListener(new FloatAccelerateMode3Listener(this));
        mShareToWeixinFriends.setOnClickListener(new FloatAccelerateMode4Listener(this));
        mBackBtn.setOnClickListener(new FloatAccelerateHomeListener(this));
    }

    private void shareTo(int type) {
        // The share text embeds mDeviceRank followed by a percent sign, so sharing before any
        // result has been shown uses 0%.
        String shareToText = String.format(getResources().getString(R.string.defeat_others_share_text), mDeviceRank + "%");
        switch (type) {
            case 0:
                // Type 0 checks the installed share app map first and shows an install prompt when
                // the package is missing; types 1 to 3 rely on startShareIntent returning false
                // instead.
                if (ShareUtils.getInstalledShareApps(getContext()).get("com.tencent.mobileqq") == null) {
                    ToastUtil.showToastRes(R.string.please_install_qq);
                } else {
                    ShareUtils.startShareIntent(getContext(), "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", shareToText);
                }
                break;

            case 1:
                if (!ShareUtils.startShareIntent(getContext(), "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", shareToText)) {
                    ToastUtil.showToastRes(R.string.please_install_weixin);
                }
                break;
            case 2:
                if (!ShareUtils.startShareIntent(getContext(), "com.sina.weibo", "com.sina.weibo.EditActivity", shareToText)) {
                    ToastUtil.showToastRes(R.string.please_install_weibo);
                }
                break;
            case 3:
                if (!ShareUtils.startShareIntent(getContext(), "com.tencent.mobileqq", "", shareToText)) {
                    ToastUtil.showToastRes(R.string.app_not_installed);
                }
                break;
            case 4:
                // Type 4 builds a ShareInfo with title, link, content and a PNG thumbnail made
                // from a bundled drawable, and passes it to a dedicated share call instead of an
                // intent. Any type other than 0 to 4 does nothing.
                ShareUtils.ShareInfo shareInfo = new ShareUtils.ShareInfo(3, 3001);
                shareInfo.title = shareToText;
                shareInfo.url = getResources().getString(R.string.float_accelerate_share_url);
                shareInfo.content = shareToText;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_gift);
                shareInfo.thumbData = ShareUtils.bitmapToPngBytes(bitmap, true);
                ShareUtils.shareToWeChat(getContext(), shareInfo, false);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsDetached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsDetached = true;
    }

    /**
     * 显示加速
     */
    public void startAccelerate() {
        // Switches back to the progress layout first, so a repeated run hides the previous result.
        mAccelerateView.setVisibility(VISIBLE);
        mAccelerateResultView.setVisibility(GONE);
        accelerate();
    }

    /**
     * 设置回调接口
     */
    public void setFloatMainViewListener(FloatNavigator listener) {
        mListener = listener;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Clears the click callback so the view no longer holds the navigator.
        setFloatMainViewListener(null);
    }

    /**
     * 加速
     */
    private void accelerate() {
        ActivityManager activityManager = (ActivityManager) BaseModule.application.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Captured before any process is killed and handed to the delayed task together with the
        // MemoryInfo object.
        long availMemory = memoryInfo.availMem;

        // 结束除本应用和游戏以外的后台进程
        List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
        String gagaProcessName = BaseModule.application.getApplicationInfo().processName;
        String mainProcessName = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getRunningGame().packagename;
        for (ActivityManager.RunningAppProcessInfo process : processList) {
            String process_name = process.processName;
            // Skips this app's own process and the running game's package, and kills only
            // processes whose importance value is above 130; larger values mean less important.
            if (!process_name.equals(gagaProcessName) && !process_name.equals(mainProcessName) && process.importance > 130) {
                activityManager.killBackgroundProcesses(process_name);
            }
        }
        // 延迟3秒显示结果
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new FloatAccelerateMemoryTask(this, activityManager, memoryInfo, availMemory), 3000L);
    }

    /**
     * 显示加速结果
     *
     * @param freeMemory 释放的内存
     */
    private void showResult(long freeMemory) {
        mAccelerateView.setVisibility(GONE);
        mAccelerateResultView.setVisibility(VISIBLE);
        // Freed bytes divided by ScreenUtils.totalMemory times 1000. Example: 150,000,000 freed
        // with a totalMemory of 1,000,000 gives 0.15, shown as 15%.
        float performanceImproveRate = ((float) (freeMemory) / (ScreenUtils.totalMemory * 1000L));
        // Floors the rate at 0.1, so a tiny or negative gain still shows as 10%.
        performanceImproveRate = performanceImproveRate < 0.1F ? 0.1F : performanceImproveRate;
        performanceImproveRate *= 100;
        // The int cast truncates, so 23.8 is shown as 23.
        SpannableString performanceSpanStr = new SpannableString(getResources().getString(R.string.performance_improve_percentage) + (int) performanceImproveRate + "%");
        // The first 10 characters are white; the rest, number and percent sign included, are blue.
        performanceSpanStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        performanceSpanStr.setSpan(new ForegroundColorSpan(0xff4aa4fb), 10, performanceSpanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPerformanceImproveText.setText(performanceSpanStr);

        HashMap<String, Integer> hashMap = ScreenUtils.getDeviceRanks();
        Integer myRank = hashMap.get(ScreenUtils.deviceModel);
        Random random = new Random();
        // Devices missing from the rank table, or ranked 0, get a random value instead of a
        // computed one.
        if (myRank == null || myRank == 0) {
            mDeviceRank = 50 + random.nextInt(20); // 50-69
        } else {
            // Example: rank 20 in a 100-entry table gives 100 * (1 - 0.2) = 80; a random offset
            // from -5 to 4 then makes it 75 to 84. The cast truncates before the offset is added.
            mDeviceRank = (int) (100 * (1 - (float) myRank / (float) hashMap.size())) + random.nextInt(10) - 5;
        }
        SpannableString rankSpanStr = new SpannableString(String.format(getResources().getString(R.string.defeat_others_percentage), mDeviceRank + "%"));
        // The first 5 and last 4 characters are white and the span between them is blue.
        rankSpanStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankSpanStr.setSpan(new ForegroundColorSpan(Color.WHITE), rankSpanStr.length() - 4, rankSpanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankSpanStr.setSpan(new ForegroundColorSpan(0xff4aa4fb), 5, rankSpanStr.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDefeatOtherPerformText.setText(rankSpanStr);
    }

    /**
     * Static accessors for the listener and task classes that receive this view.
     */
    public static FloatNavigator getListener(FloatAccelerateView v) {
        return v.mListener;
    }

    public static boolean isDetached(FloatAccelerateView v) {
        // False before the first attach and after each attach; true from onDetachedFromWindow
        // until the next attach.
        return v.mIsDetached;
    }

    public static void showResult(FloatAccelerateView v, long freeMemory) {
        v.showResult(freeMemory);
    }

    public static void shareTo(FloatAccelerateView v, int type) {
        v.shareTo(type);
    }
}
