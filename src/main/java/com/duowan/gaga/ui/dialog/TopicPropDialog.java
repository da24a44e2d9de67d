/*
 * Bottom-anchored gift picker with three slots. One store observer fills each slot's image, name
 * and item id, and another sets each slot's owned count. Tapping an icon donates one item to the
 * group owner while a copy of the icon flies toward the screen centre in a separate overlay
 * window. show(gid) records the group id, binds both observers and requests both lists before the
 * dialog appears. mAnimPlaying goes up when a gift is sent and comes down only when the overlay is
 * removed.
 */
package com.duowan.gaga.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.EmptyUtil;
import unnamed.ScreenUtils;
import unnamed.ModuleHolders;
import unnamed.ModuleCallbacks;
import unnamed.LogTags;
import unnamed.RequestManager;
import unnamed.VirtualItemModule;
import unnamed.VirtualItemStore;
import unnamed.ToastUtil;
import unnamed.TopicPropCloseListener;
import unnamed.TopicPropMallListener;
import unnamed.TopicPropIconClickListener;
import unnamed.TopicPropRespondCallback;
import unnamed.TopicPropAnimationListener;

public class TopicPropDialog extends GDialog {
    /**
     * Group id from show(gid); sendGift uses it both to look up the owner and as the donation
     * target.
     */
    private long mGid;

    /**
     * Three slots whose index i matches the views suffixed i+1; they are built in onBindListeners,
     * so any code reading them must run after that.
     */
    private GiftSlot[] mInfos;

    private TextView mCancleBtn;
    private TextView mBuyBtn;

    private boolean mAnimPlaying = false;// 同一时刻只能有一个动画

    private ColorFilter mBlackWhiteFilter; // 置灰的颜色滤镜
    private float[] mColorMatrix; // 4*5的颜色矩阵，处理颜色置灰

    /**
     * A single listener instance is attached to all three icons; sendGift tells the slots apart by
     * the clicked view's id.
     */
    private View.OnClickListener mOnClickListener = new TopicPropIconClickListener(this);

    /**
     * itemId stays 0 until onGiftListChanged fills it; within this class count is written only by
     * updateSlot.
     */
    public class GiftSlot {
        AsyncImageView icon;
        TextView badge;
        int itemId;
        public int count;
        TextView nameLabel;

        private GiftSlot() {}
    }

    private static final long ANIM_DRUATION = 600;
    private FrameLayout mGiftAnimLayer;// 用于展示动画的layer
    /**
     * Created together with mGiftAnimLayer on first use and reused for every later add.
     */
    private WindowManager.LayoutParams mGiftAnimLp;

    /**
     * Static helpers give code outside the class access to private steps and state; each takes the
     * dialog instance explicitly.
     */
    public static void performSendGift(TopicPropDialog dialog, ImageView view) {
        dialog.sendGift(view);
    }

    public static void performUpdateSlot(TopicPropDialog dialog, GiftSlot info, int num) {
        dialog.updateSlot(info, num);
    }

    public static boolean isAnimPlaying(TopicPropDialog dialog) {
        return dialog.mAnimPlaying;
    }

    public static GiftSlot[] infosOf(TopicPropDialog dialog) {
        return dialog.mInfos;
    }

    public static long gidOf(TopicPropDialog dialog) {
        return dialog.mGid;
    }

    public static void performRemoveGiftAnimLayer(TopicPropDialog dialog) {
        dialog.removeGiftAnimLayer();
    }

    /**
     * The context is cast to Activity, so any other Context fails with ClassCastException.
     */
    public TopicPropDialog(Context context) {
        super(context);
        setOwnerActivity((Activity) context);
        initViews();
    }

    @Override
    public int getContentViewResource() {
        return R.layout.topic_prop_view;
    }

    /**
     * Full width, content height, pinned to the bottom edge; a tap outside cancels.
     */
    private void initViews(){
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        mCancleBtn = (TextView) findViewById(R.id.topic_prop_view_cancel);
        mBuyBtn = (TextView) findViewById(R.id.topic_prop_view_buy);

    }

    @Override
    protected void onBindListeners() {
        super.onBindListeners();

        mInfos = new GiftSlot[] { new GiftSlot(), new GiftSlot(), new GiftSlot() };

        mInfos[0].icon = (AsyncImageView) findViewById(R.id.forum_gift_popup_icon_1);
        mInfos[0].icon.setOnClickListener(mOnClickListener);
        mInfos[1].icon = (AsyncImageView) findViewById(R.id.forum_gift_popup_icon_2);
        mInfos[1].icon.setOnClickListener(mOnClickListener);
        mInfos[2].icon = (AsyncImageView) findViewById(R.id.forum_gift_popup_icon_3);
        mInfos[2].icon.setOnClickListener(mOnClickListener);

        mInfos[0].badge = (TextView) findViewById(R.id.forum_gift_popup_num_1);
        mInfos[1].badge = (TextView) findViewById(R.id.forum_gift_popup_num_2);
        mInfos[2].badge = (TextView) findViewById(R.id.forum_gift_popup_num_3);

        mInfos[0].nameLabel = (TextView) findViewById(R.id.forum_gift_popup_name_1);
        mInfos[1].nameLabel = (TextView) findViewById(R.id.forum_gift_popup_name_2);
        mInfos[2].nameLabel = (TextView) findViewById(R.id.forum_gift_popup_name_3);

        bindButtons();
    }

    public void show(long gid) {
        mGid = gid;
        registerObservers();
        super.show();
    }

    /**
     * The store's full prop list goes to onGiftListChanged (images, ids, names) and the user's
     * owned props go to onUserGiftNumChanged (counts). Both refreshes pass a no-op callback, so
     * this method handles neither reply directly.
     */
    private void registerObservers() {
        // 数据中心刷新
        Kvo.bind(ModuleHolders.propHolder.getAs(VirtualItemStore.class),
                "allProps", this, "onGiftListChanged");

        Kvo.bind(ModuleHolders.propHolder.getAs(VirtualItemStore.class),
                "props", this, "onUserGiftNumChanged");

        // 请求列表数据
        LogTags.propTag.getHandlerAs(VirtualItemModule.class).refreshVirtualItems(RequestManager.NO_OP_CALLBACK);

        // 请求我的道具箱的数据
        LogTags.propTag.getHandlerAs(VirtualItemModule.class).refreshUserVirtualItems(RequestManager.NO_OP_CALLBACK);
    }

    private void bindButtons(){
        mCancleBtn.setOnClickListener(new TopicPropCloseListener(this));
        mBuyBtn.setOnClickListener(new TopicPropMallListener(this));
    }

    /**
     * 赠送选中的道具并播放动画
     */
    private void sendGift(ImageView icon) {
        // Self-gifting is blocked: the group owner's uid from the local database is compared with
        // the logged-in uid.
        long ownerid = Ln.getLocalDb().queryGroupInfo(mGid).ownerid;
        long uid = Ln.getLoginUid();
        if (uid == ownerid) {
            ToastUtil.showToastRes(R.string.forum_send_gift_to_self);
        } else {
            // Maps the clicked icon's view id to its slot index; an id that matches no case leaves
            // idx at 0.
            int idx = 0;
            switch (icon.getId()) {
                case R.id.forum_gift_popup_icon_1:
                    idx = 0;
                    break;
                case R.id.forum_gift_popup_icon_2:
                    idx = 1;
                    break;
                case R.id.forum_gift_popup_icon_3:
                    idx = 2;
                    break;
            }
            if (idx < mInfos.length) {
                // A count of 0 only shows a toast and nothing is sent.
                if (mInfos[idx].count == 0) {
                    ToastUtil.showToastRes(R.string.forum_send_gif_none);
                } else {
                    mAnimPlaying = true;// 需要自行控制动画播放
                    TopicPropRespondCallback respondCallback = new TopicPropRespondCallback(
                            this, idx);
                    // Donates one unit of the slot's item to the owner within this group. The
                    // callback is constructed with the slot index, and the animation starts at
                    // once without waiting for the reply.
                    LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).donateWithGroup(
                            mInfos[idx].itemId, 1, mGid, ownerid, respondCallback);
                    playGiftAnim(icon);// 播放动画
                }
            }
        }
    }

    /**
     * 刷新数量信息
     */
    private void updateSlot(GiftSlot info, int num) {
        // Built once and shared by every slot. Each of R, G and B becomes 0.33*(R+G+B)+64 and
        // alpha is kept, so a pure red pixel (255,0,0) becomes about (148,148,148).
        if (mBlackWhiteFilter == null) {
            mColorMatrix = new float[] { 0.33f, 0.33f, 0.33f, 0, 64, 0.33f, 0.33f, 0.33f, 0, 64,
                    0.33f, 0.33f, 0.33f, 0, 64, 0, 0, 0, 1, 0 };
            mBlackWhiteFilter = new ColorMatrixColorFilter(mColorMatrix);
        }
        info.count = num;
        // Below 1 the badge hides and the icon goes grey, and exactly 1 hides the badge on a
        // normal icon. Counts 2 to 9 get the small background and 10 to 99 the wider one, while
        // anything larger, e.g. 150, shows "99+".
        if (num < 1) {
            // 不显示tips
            info.badge.setVisibility(View.GONE);
            // 滤镜置灰
            info.icon.setColorFilter(mBlackWhiteFilter);
        } else {
            // 滤镜背景清除
            info.icon.clearColorFilter();
            if (num == 1) {
                // 不显示tips
                info.badge.setVisibility(View.GONE);
            } else {
                // 显示tips
                info.badge.setVisibility(View.VISIBLE);
                if (num < 10) {
                    info.badge.setBackgroundResource(R.drawable.background_msg_unread_count);
                    info.badge.setText(String.valueOf(num));
                } else {
                    info.badge.setBackgroundResource(R.drawable.background_msg_unread_count_10);
                    if (num <= 99) {
                        info.badge.setText(String.valueOf(num));
                    } else {
                        info.badge.setText(String.valueOf(99) + "+");
                    }
                }
            }
        }
    }

    /**
     * 开始播放动画
     */
    private void playGiftAnim(ImageView view) {
        // 创建展示动画容器
        ensureAnimLayer();
        // 添加到windows最顶层
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Adding a view that is still attached to the WindowManager throws, so removeGiftAnimLayer
        // must run before the next gift animation.
        wm.addView(mGiftAnimLayer, mGiftAnimLp);

        int[] srcPosition = {0,0};
        view.getLocationOnScreen(srcPosition);

        // 把源头的礼物图片拷贝到动画容器
        ImageView animToObj = new ImageView(getContext());
        animToObj.setImageDrawable(view.getDrawable());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
        // Margins equal to the icon's screen coordinates place the copy over the original at the
        // same size.
        lp.leftMargin = srcPosition[0];
        lp.topMargin = srcPosition[1];
        mGiftAnimLayer.addView(animToObj, lp);

        int[] screenSize = ScreenUtils.getScreenSize(getContext());
        // 往屏幕中心点移动
        float dx = screenSize[0] * 0.5f - view.getWidth() * 0.5f - srcPosition[0];
        // 目标屏幕中心点向上偏移一点(0.382为黄金分割比)
        float dy = screenSize[1] * 0.382f - view.getHeight() * 0.5f - srcPosition[1];

        Animation anim = createGiftAnimation(dx, dy);
        animToObj.startAnimation(anim);
    }

    /**
     * 创建展示动画容器
     */
    private void ensureAnimLayer() {
        if (mGiftAnimLayer == null) {
            mGiftAnimLayer = new FrameLayout(getContext());
            // The three-int constructor takes window type, flags and pixel format; the window is
            // non-focusable and translucent.
            mGiftAnimLp = new WindowManager.LayoutParams(1000,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
    }

    /**
     * AnimationSet(false) lets each child keep its own interpolator, while setDuration applies
     * ANIM_DRUATION to all three. The copy grows to 8x about its own centre, fades to transparent
     * and moves by (dx, dy) in parallel.
     */
    private Animation createGiftAnimation(float dx, float dy) {
        AnimationSet animSet = new AnimationSet(false);
        // 放大效果
        ScaleAnimation scale = new ScaleAnimation(1, 8, 1, 8, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setInterpolator(new DecelerateInterpolator());
        animSet.addAnimation(scale);
        // 淡出效果
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.addAnimation(alpha);
        // 移动
        TranslateAnimation trans = new TranslateAnimation(0, dx, 0, dy);
        trans.setInterpolator(new DecelerateInterpolator());
        animSet.addAnimation(trans);

        animSet.setDuration(ANIM_DRUATION);
        animSet.setAnimationListener(new TopicPropAnimationListener(this));
        return animSet;
    }

    /**
     * 删除添加到windows层的view
     */
    private void removeGiftAnimLayer() {
        // Children are cleared before the window is detached; lowering mAnimPlaying last allows
        // the next gift.
        mGiftAnimLayer.removeAllViews();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.removeView(mGiftAnimLayer);
        mAnimPlaying = false;
    }

    @KvoAnnotation(name = "props", targetClass = VirtualItemStore.class,
            mainThread = true)
    public void onUserGiftNumChanged(Kvo.KvoEvent kvo) {
        // When the list is empty, all three slots are zeroed. Otherwise each slot searches the
        // owned list for its itemId and takes that item's num, and a slot with no match gets 0 and
        // greys out.
        KvoPagedList<JDb.JVirtualItem> giftList = (KvoPagedList<JDb.JVirtualItem>) kvo.newValue;
        if (EmptyUtil.isEmpty(giftList)) {
            // update all to zero
            for (int i = 0; i < 3; i++) {
                updateSlot(mInfos[i], 0);
            }
        } else {
            for (GiftSlot info : mInfos) {
                int j;
                // 循环匹配ID
                for (j = 0; j < giftList.size(); j++) {
                    JDb.JVirtualItem item = giftList.get(j);
                    if (info.itemId == item.id) {
                        updateSlot(info, item.num);
                        break;
                    }
                }
                // 没有找到刷新为0 个
                if (j >= giftList.size()) {
                    updateSlot(info, 0);
                }
            }
        }
    }

    @KvoAnnotation(name = "allProps", targetClass = VirtualItemStore.class, mainThread = true)
    public void onGiftListChanged(Kvo.KvoEvent kvo) {
        // Fills slots in list order from the first three entries and ignores any extra. With fewer
        // than three entries, the remaining slots keep their previous image, id and name.
        KvoPagedList<JDb.JVirtualItem> giftList = (KvoPagedList<JDb.JVirtualItem>) kvo.newValue;
        for (int i = 0; i < giftList.size() && i < mInfos.length; ++i) {
            JDb.JVirtualItem gift = giftList.get(i);
            mInfos[i].icon.setImageURI(gift.image);
            mInfos[i].itemId = gift.id;
            mInfos[i].nameLabel.setText(gift.name);
        }
    }

}
