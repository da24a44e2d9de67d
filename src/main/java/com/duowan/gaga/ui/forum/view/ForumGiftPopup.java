/*
 * Popup for sending one of three gifts to a group or a message, with a badge of how many of each
 * the user owns and a fly-out animation on send. The constructor sets up the split arrow
 * background and posts a runnable to the main thread. setupViews, which needs the content view
 * captured by bindContext, wires the three slots and binds to the shared VirtualItemStore. Its
 * allProps list fills slot icons and item ids, and its props list fills counts by matching those
 * ids. Before each show, prepare records the target ids, and showAsDropDown places the popup and
 * arrow around the anchor. Tapping an icon sends a donation request and plays the animation in a
 * separate overlay window.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PixelFormat;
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
import com.duowan.gaga.ui.pupupwindow.GPopupWindow;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.ScreenUtils;
import unnamed.SplitDrawable;
import unnamed.EmptyUtil;
import unnamed.ForumGiftPopupAnimationListener;
import unnamed.ForumGiftPopupClickListener;
import unnamed.ForumGiftPopupRunnable;
import unnamed.ForumGiftPurchaseCallback;
import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.OnItemClickedListener;
import unnamed.RequestManager;
import unnamed.ToastUtil;
import unnamed.VirtualItemModule;
import unnamed.VirtualItemStore;

public class ForumGiftPopup extends GPopupWindow {
    private long mGid;
    private long mMsgId;
    private long mUid;
    /**
     * Time in ms of the last refresh trigger; prepare compares against it to throttle user-item
     * refreshes.
     */
    private long mTimestamp;

    private View mContentView;
    private SplitDrawable mBg;
    private OnItemClickedListener mListener;

    /**
     * Length in ms of the whole fly-out set, shared by its scale, fade and move parts.
     */
    private static final long ANIM_DRUATION = 600;

    /**
     * These static accessors forward to private members, so classes that are handed this popup can
     * reach its state and methods.
     */
    public static void initViews(ForumGiftPopup forumGiftPopup) {
        forumGiftPopup.setupViews();
    }

    public static void onIconClickFor(ForumGiftPopup forumGiftPopup, ImageView iconImg) {
        forumGiftPopup.onIconClick(iconImg);
    }

    public static void setGiftCountFor(ForumGiftPopup forumGiftPopup, GiftSlot gift, int count) {
        forumGiftPopup.setGiftCount(gift, count);
    }

    public static boolean isAnimPlaying(ForumGiftPopup forumGiftPopup) {
        return forumGiftPopup.mAnimPlaying;
    }

    public static OnItemClickedListener getListener(ForumGiftPopup forumGiftPopup) {
        return forumGiftPopup.mListener;
    }

    public static long getGid(ForumGiftPopup forumGiftPopup) {
        return forumGiftPopup.mGid;
    }

    public static long getMsgId(ForumGiftPopup forumGiftPopup) {
        return forumGiftPopup.mMsgId;
    }

    public static GiftSlot[] getInfos(ForumGiftPopup forumGiftPopup) {
        return forumGiftPopup.mInfos;
    }

    public static void removeGiftAnimLayerFor(ForumGiftPopup forumGiftPopup) {
        forumGiftPopup.removeGiftAnimLayer();
    }

    public ForumGiftPopup(Context context, OnItemClickedListener listener) {
        // Width and height come from the same dimens that showAsDropDown uses for placement, so
        // size and arrow math agree.
        super(context, R.layout.popup_forum_send_gift, context.getResources().getDimensionPixelSize(
                R.dimen.forum_popup_width), context.getResources().getDimensionPixelSize(R.dimen.forum_popup_height));
        mListener = listener;

        initViewsAndBackground();
    }

    private void initViewsAndBackground() {
        // The split point starts at 0.5, the middle; showAsDropDown moves it for each anchor.
        mBg = new SplitDrawable(0.5f, getContext().getResources().getDrawable(R.drawable.popup_arrow_bg_left), getContext()
                .getResources().getDrawable(R.drawable.popup_arrow_bg_right),
                getContext().getResources().getDrawable(R.drawable.popup_arrow_bg_up), getContext().getResources()
                        .getDrawable(R.drawable.popup_arrow_bg_down));
        setBackgroundDrawable(mBg);
        setOutsideTouchable(true);
        setFocusable(true);

        Ln.runOnMainThread(new ForumGiftPopupRunnable(this));
    }

    private void setupViews() {
        // Exactly three slots, matching the three icon and count views in the layout; the Kvo
        // handlers cap their loops at 3 for this reason.
        mInfos = new GiftSlot[] { new GiftSlot(), new GiftSlot(), new GiftSlot() };

        mInfos[0].icon = (AsyncImageView) mContentView.findViewById(R.id.forum_gift_popup_icon_1);
        mInfos[0].icon.setOnClickListener(mOnClickListener);
        mInfos[1].icon = (AsyncImageView) mContentView.findViewById(R.id.forum_gift_popup_icon_2);
        mInfos[1].icon.setOnClickListener(mOnClickListener);
        mInfos[2].icon = (AsyncImageView) mContentView.findViewById(R.id.forum_gift_popup_icon_3);
        mInfos[2].icon.setOnClickListener(mOnClickListener);

        mInfos[0].countView = (TextView) mContentView.findViewById(R.id.forum_gift_popup_num_1);
        mInfos[1].countView = (TextView) mContentView.findViewById(R.id.forum_gift_popup_num_2);
        mInfos[2].countView = (TextView) mContentView.findViewById(R.id.forum_gift_popup_num_3);

        // The gift-list and pocket entries share one click listener with the icons.
        mContentView.findViewById(R.id.forum_popup_send_gift_list).setOnClickListener(mOnClickListener);
        mContentView.findViewById(R.id.forum_popup_my_pocket).setOnClickListener(mOnClickListener);

        // Starts the refresh clock; registerListeners below also refreshes both lists immediately.
        mTimestamp = System.currentTimeMillis();
        // The Kvo handlers index mInfos and its views, so binding must come after the slots are
        // filled in.
        registerListeners();
    }

    /**
     * Call before each show: the ids set here choose the donation target, and onIconClick compares
     * mUid with the logged-in user. User items refresh only if more than 60 seconds have passed
     * since the last prepare or setup. For example, 90,000 ms later triggers a refresh and 30,000
     * ms does not; either way the clock restarts.
     */
    public void prepare(long gid, long msgId, long uid) {
        mGid = gid;
        mMsgId = msgId;
        mUid = uid;

        long now = System.currentTimeMillis();
        if (now - mTimestamp > 60000) {
            LogTags.propTag.getHandlerAs(VirtualItemModule.class).refreshUserVirtualItems(RequestManager.NO_OP_CALLBACK);
        }
        mTimestamp = now;
    }

    private void resetArrowDirection() {
        mBg.setDirection(false);
    }

    private void setArrowRatio(float ratio) {
        mBg.setRatio(ratio);
    }

    /**
     * Centres the arrow under the anchor when the popup fits on both sides, otherwise shifts the
     * arrow ratio so the popup stays on screen. E.g. width 300, margin 10, screen 720, anchor at x
     * 600 and 40 wide: anchorCenter = 600 + 20 - 10 = 610 and rightSpace = 720 - 20 - 610 = 90.
     * That is below 150, so ratio = (300 - 90) / 300 = 0.7 and xOffset = 20 - 210 = -190.
     */
    public void showAsDropDown(final View anchor, int yOffset) {
        float ratio = 0.5f;
        int xOffset = 0;
        final int width = getContext().getResources().getDimensionPixelSize(R.dimen.forum_popup_width);
        final int height = getContext().getResources().getDimensionPixelSize(R.dimen.forum_popup_height);
        final int margin = getContext().getResources().getDimensionPixelSize(R.dimen.forum_popup_margin);

        int[] pos = new int[] { 0, 0 };
        anchor.getLocationInWindow(pos);

        // where the center position of anchor is
        final int[] screenSize = ScreenUtils.getScreenSize(getContext());
        int anchorCenter = pos[0] + anchor.getWidth() / 2 - margin;
        int rightSpace = screenSize[0] - margin * 2 - anchorCenter;
        // When both sides are too short, neither branch matches and the ratio stays 0.5.
        if (anchorCenter < width / 2 || rightSpace < width / 2) {
            if (anchorCenter >= width / 2 && rightSpace < width / 2) { // right
                                                                       // side
                                                                       // shortly
                ratio = (float) (width - rightSpace) / width;
            } else if (anchorCenter < width / 2 && rightSpace >= width / 2) { // left
                                                                              // side
                                                                              // shortly
                ratio = (float) anchorCenter / width;
            }
        }
        setArrowRatio(ratio);

        // Shifts the popup left so the arrow point, at ratio of its width, falls under the
        // anchor's centre.
        xOffset = anchor.getWidth() / 2 - (int) (ratio * width);

        // When the popup would reach the bottom edge it is placed above the anchor instead. The
        // offset climbs back over the anchor's height and the popup's own height, the caller's gap
        // is applied upward, and the arrow direction flips with it.
        if (pos[1] + anchor.getHeight() + height >= screenSize[1]) { // no room below, show above
            resetArrowDirection();
            yOffset = -anchor.getHeight() - height - yOffset;
        }

        showAsDropDown(anchor, xOffset, yOffset);
    }

    private void registerListeners() {
        // Binds by property and method name; the strings must match the @KvoAnnotation handlers
        // below.
        Kvo.bind(ModuleHolders.propHolder.getAs(VirtualItemStore.class), "allProps", this,
                "onGiftListChanged");
        Kvo.bind(ModuleHolders.propHolder.getAs(VirtualItemStore.class), "props", this,
                "onUserGiftNumChanged");

        // Both requests discard their result; new data arrives through the bindings above.
        LogTags.propTag.getHandlerAs(VirtualItemModule.class).refreshVirtualItems(RequestManager.NO_OP_CALLBACK);
        LogTags.propTag.getHandlerAs(VirtualItemModule.class).refreshUserVirtualItems(RequestManager.NO_OP_CALLBACK);
    }

    /**
     * Takes the first three entries of the catalogue in list order; with fewer entries, the
     * remaining slots keep their earlier icon and itemId (zero if never set).
     */
    @KvoAnnotation(name = "allProps", targetClass = VirtualItemStore.class, mainThread = true)
    public void onGiftListChanged(final Kvo.KvoEvent kvoChange) {
        final KvoPagedList propList = (KvoPagedList) kvoChange.newValue;
        for (int i = 0; i < propList.size() && i < 3; i++) {
            JDb.JVirtualItem item = (JDb.JVirtualItem) propList.get(i);
            mInfos[i].icon.setImageURI(item.image);
            mInfos[i].itemId = item.id;
        }
    }

    /**
     * Counts are found by itemId, so they rely on onGiftListChanged having set the ids. A slot
     * whose id is absent from the user's list shows 0, as do all slots when the list is empty.
     */
    @KvoAnnotation(name = "props", targetClass = VirtualItemStore.class, mainThread = true)
    public void onUserGiftNumChanged(final Kvo.KvoEvent kvoChange) {
        final KvoPagedList propList = (KvoPagedList) kvoChange.newValue;
        if (EmptyUtil.isEmpty(propList)) {
            for (int i = 0; i < 3; i++) {
                setGiftCount(mInfos[i], 0);
            }
        } else {
            for (GiftSlot info : mInfos) {
                int i = 0;
                for (i = 0; i < propList.size(); i++) {
                    JDb.JVirtualItem item = (JDb.JVirtualItem) propList.get(i);
                    if (info.itemId == item.id) {
                        setGiftCount(info, item.num);
                        break;
                    }
                }
                // After the inner loop, i equals the list size only when no entry matched.
                if (i >= propList.size()) {
                    setGiftCount(info, 0);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mBg.setDirection(true);

        mAnimPlaying = false;
    }

    /**
     * Keeps the inflated content view for the lookups in setupViews.
     */
    @Override
    protected void bindContext(View contentView) {
        super.bindContext(contentView);
        mContentView = contentView;
    }

    /**
     * Stores the count on the slot and displays it. Below 1 the icon turns grey with no badge;
     * exactly 1 is full colour with no badge; 2 to 9 get a small badge and 10 to 99 a wide one.
     * Above 99 the wide badge reads "99+", e.g. 150 shows 99+.
     */
    private void setGiftCount(GiftSlot gift, int count) {
        if (mBlackWhiteFilter == null) {
            // grayscale filter for gifts the user has none of
            mColorMatrix = new float[] { 0.33f, 0.33f, 0.33f, 0, 64, 0.33f, 0.33f, 0.33f, 0, 64, 0.33f, 0.33f, 0.33f,
                    0, 64, 0, 0, 0, 1, 0 };
            // Each output colour channel is a third of red plus green plus blue, plus 64, and
            // alpha is kept; e.g. pure red (255, 0, 0) becomes about (148, 148, 148). The filter
            // is built once and shared by all slots.
            mBlackWhiteFilter = new ColorMatrixColorFilter(mColorMatrix);
        }

        gift.count = count;
        if (count < 1) {
            gift.countView.setVisibility(View.GONE);
            gift.icon.setColorFilter(mBlackWhiteFilter);
        } else {
            gift.icon.clearColorFilter();
            if (count == 1) {
                gift.countView.setVisibility(View.GONE);
            } else {
                gift.countView.setVisibility(View.VISIBLE);
                if (count < 10) {
                    gift.countView.setBackgroundResource(R.drawable.background_msg_unread_count);

                    gift.countView.setText(String.valueOf(count));
                } else {
                    gift.countView.setBackgroundResource(R.drawable.background_msg_unread_count_10);
                    if (count <= 99) {
                        gift.countView.setText(String.valueOf(count));
                    } else {
                        gift.countView.setText(String.valueOf(99) + "+");
                    }
                }
            }
        }
    }

    /**
     * Sending to oneself is refused with a toast before anything else happens.
     */
    private void onIconClick(ImageView icon) {
        if (Ln.getLoginUid() == mUid) {
            ToastUtil.showToastRes(R.string.forum_send_gift_to_self);
            return;
        }

        int i = 0;
        // Maps the tapped view to its slot; an unknown id falls back to slot 0.
        switch (icon.getId()) {
        case R.id.forum_gift_popup_icon_1:
            i = 0;
            break;
        case R.id.forum_gift_popup_icon_2:
            i = 1;
            break;
        case R.id.forum_gift_popup_icon_3:
            i = 2;
            break;
        default:
            i = 0;
        }

        if (i < mInfos.length) {
            // Only an exact zero count blocks sending.
            if (mInfos[i].count == 0) {
                ToastUtil.showToastRes(R.string.forum_send_gif_none);
            } else {
                // The flag is set before the request returns, and the callback receives the slot
                // index. One item is sent per tap: a message id of 0 sends the gift to the group,
                // otherwise to the message.
                mAnimPlaying = true;
                ForumGiftPurchaseCallback callback = new ForumGiftPurchaseCallback(this, i);
                if (mMsgId == 0) {
                    LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).donateWithGroup(mInfos[i].itemId, 1, mGid, mUid,
                            callback);
                } else {
                    LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).donateWithMsg(mInfos[i].itemId, 1, mMsgId, mGid, mUid,
                            callback);
                }

                // The animation starts at once, without waiting for the request's result.
                playGiftAnimation(icon);
            }
        }
    }

    private FrameLayout mGiftAnimLayer;
    private WindowManager.LayoutParams mGiftAnimLp;
    private float[] mColorMatrix;
    private ColorFilter mBlackWhiteFilter;
    private boolean mAnimPlaying = false;

    /**
     * Adds the overlay layer to the window manager, places a copy of the icon at the icon's screen
     * position and flies it toward the horizontal centre at 38.2% of screen height. E.g. on a
     * 720x1280 screen with a 60px icon at (100, 900): fx = 360 - 30 - 100 = 230 and fy = 488.96 -
     * 30 - 900 ≈ -441.
     */
    private void playGiftAnimation(ImageView icon) {
        ensureAnimLayer();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The same layer object is reused, so removeGiftAnimLayer has to take it out of the window
        // manager before this adds it again.
        wm.addView(mGiftAnimLayer, mGiftAnimLp);

        int[] pos = new int[] { 0, 0 };
        icon.getLocationOnScreen(pos);
        ImageView clone = new ImageView(getContext());
        clone.setImageDrawable(icon.getDrawable());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(icon.getWidth(), icon.getHeight());
        params.leftMargin = pos[0];
        params.topMargin = pos[1];
        mGiftAnimLayer.addView(clone, params);

        int[] screenSize = ScreenUtils.getScreenSize(getContext());

        Animation anim = createFlyAnimation(screenSize[0] * 0.5f - icon.getWidth() * 0.5f - pos[0], screenSize[1]
                * 0.382f - icon.getHeight() * 0.5f - pos[1]);
        clone.startAnimation(anim);
    }

    /**
     * Scales to 8x about the centre, fades to transparent and moves by (fx, fy), all over
     * ANIM_DRUATION; passing false lets each part keep its own interpolator.
     */
    private Animation createFlyAnimation(float fx, float fy) {
        ScaleAnimation va = new ScaleAnimation(1, 8, 1, 8, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        va.setInterpolator(new DecelerateInterpolator());

        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setInterpolator(new AccelerateDecelerateInterpolator());

        TranslateAnimation ta = new TranslateAnimation(0, fx, 0, fy);
        ta.setInterpolator(new DecelerateInterpolator());

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(va);
        set.addAnimation(aa);
        set.addAnimation(ta);
        set.setDuration(ANIM_DRUATION);
        set.setAnimationListener(new ForumGiftPopupAnimationListener(this));

        return set;
    }

    private void ensureAnimLayer() {
        // Layer and params are created once and reused; the window takes no focus and uses a
        // translucent pixel format.
        if (mGiftAnimLayer == null) {
            mGiftAnimLayer = new FrameLayout(getContext());
            mGiftAnimLp = new WindowManager.LayoutParams(1000, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }
    }

    /**
     * Expects the layer to be currently added to the window manager; it also clears the animation
     * flag.
     */
    private void removeGiftAnimLayer() {
        mGiftAnimLayer.removeAllViews();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(mGiftAnimLayer);
        mAnimPlaying = false;
    }

    private View.OnClickListener mOnClickListener = new ForumGiftPopupClickListener(this);
    private GiftSlot[] mInfos;

    /**
     * One slot per gift icon, holding its views, the displayed count and the catalogue item id
     * used for matching and donating. The private constructor means only the popup creates slots.
     */
    public class GiftSlot {
        AsyncImageView icon;
        TextView countView;
        public int count;

        int itemId;

        private GiftSlot() {}
    }
}
