/*
 * Builds the top section of a game's detail screen from the game info the game handler returns for
 * an id: name, player and group counts, package size, icon, a download button and a gift panel.
 * The gameId constructor loads that info, inflates and fills the views, and wires the gift
 * buttons. It then binds this view to the game's gift-book state and gift group data and requests
 * a page of gifts. Gift list changes rebuild a short list of gifts, and gift-book state changes
 * relabel the book button. Bindings are dropped on detach and made again on attach.
 */
package com.duowan.gaga.ui.game.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gaga.ui.view.DownloadProgressButton;
import com.duowan.gagax.R;

import unnamed.GiftEntryClickListener;
import unnamed.BookGiftClickListener2;
import unnamed.GiftInfoClickListener4;
import unnamed.KvoPagedList;
import unnamed.DensityUtils;
import unnamed.ModuleCallbacks;
import unnamed.DataCaches;
import unnamed.LogTags;
import unnamed.BindMethods;
import unnamed.GameModuleData;
import unnamed.Kvo;
import unnamed.KvoBinder;

/**
 * 应用详情界面头部视图
 *
 */
public class GameDetailHeaderView extends LinearLayout {
    private Activity activity;
    private JDb.JGameInfo mJGameInfo;

    private TextView mName;

    private TextView mUserCount;

    private TextView mGroupCount;

    private AsyncImageView mIconImage;

    private TextView mPackageSize;

    private DownloadProgressButton mStartGameBtn;
    private TextView mGiftBookBtn;
    private View mNoGiftLayout;
    private LinearLayout mGameGiftLayout;
    private LinearLayout mGameGiftItemLayout;
    private View mGiftMoreBtn;

    /**
     * Creates an empty layout: no game info is loaded, no views are inflated and nothing is bound.
     */
    public GameDetailHeaderView(Context context) {
        super(context);
    }

    public GameDetailHeaderView(Context context, long gameId) {
        super(context);
        this.activity = (Activity) context;

        // Must run before registerObservers, which reads mJGameInfo.gameid.
        loadGameInfo(gameId);
        registerObservers();
    }

    private void loadGameInfo(long gameId) {
        mJGameInfo = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGameInfo(gameId);
        // Fills the views straight from the loaded info, so changes made to that info afterwards
        // are not shown.
        initViews();
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.game_detail_header, this);

        mName = (TextView) this.findViewById(R.id.detail_appName);
        mUserCount = (TextView) this.findViewById(R.id.detail_userCount);
        mGroupCount = (TextView) this.findViewById(R.id.detail_groupCount);

        mPackageSize = (TextView) this.findViewById(R.id.detail_packageSize);

        mIconImage = (AsyncImageView) this.findViewById(R.id.detail_appIcon);
        mStartGameBtn = (DownloadProgressButton) findViewById(R.id.detail_startGame);
        mGiftBookBtn = (TextView) this.findViewById(R.id.game_gift_book_btn);
        mGameGiftLayout = (LinearLayout) this.findViewById(R.id.game_gift_ly);
        mNoGiftLayout = this.findViewById(R.id.game_not_gift_ly);
        mGameGiftItemLayout = (LinearLayout) this.findViewById(R.id.game_gift_item_ly);
        mGiftMoreBtn = this.findViewById(R.id.game_gift_more);

        mName.setText(mJGameInfo.name);
        // The count is shown as a number followed by the localized suffix, for example 120 and the
        // people_playing text.
        mUserCount.setText(mJGameInfo.usercount + this.getResources().getString(R.string.people_playing));
        mPackageSize.setText(mJGameInfo.packagesize + "MB");
        mIconImage.setImageURI(mJGameInfo.icon);
        int groupcount = mJGameInfo.groupcount;
        // INVISIBLE rather than GONE keeps the group count's space in the layout, so the other
        // views do not shift when there are no groups.
        if (groupcount == 0) {
            mGroupCount.setVisibility(View.INVISIBLE);
        } else {
            mGroupCount.setText(groupcount + this.getResources().getString(R.string.group_count));
        }
        bindListeners();

        mStartGameBtn.updateGameInfo(mJGameInfo);
    }

    private void registerObservers() {
        // Binds to this game's gift-book state cache entry, whose gameGiftBookState changes reach
        // setGameGiftBookState on the main thread.
        Kvo.bind(DataCaches.GiftBookState.cache.acquire(mJGameInfo.gameid, true).getAs(DataCaches.GiftBookState.class), this);
        GameModuleData.GameGroupData giftList = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGroupData(mJGameInfo.gameid);
        // Changes to the group data's gameGifts property go through
        // BindMethods.gameGiftListMethod; the Kvo.bind after it registers this view's annotated
        // handlers on the same object.
        KvoBinder.bindKvo(giftList, "gameGifts", this, BindMethods.gameGiftListMethod);
        Kvo.bind(giftList, this);

        // Sent after the bindings are in place. The result is not handled through a callback here.
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGameGiftPage(mJGameInfo.gameid, null);
    }


    /**
     * Looks up the same cache entry and gift list as registerObservers so the same objects are
     * unbound.
     */
    private void unregisterObservers() {
        // Uses the same cache key and the same handler lookups as the binding code, so the objects
        // unbound are the ones that were bound.
        Kvo.unbind(DataCaches.GiftBookState.cache.acquire(mJGameInfo.gameid, true).getAs(DataCaches.GiftBookState.class), this);
        GameModuleData.GameGroupData giftList = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGroupData(mJGameInfo.gameid);
        KvoBinder.unbindKvo(giftList, "gameGifts", this, BindMethods.gameGiftListMethod);
        Kvo.unbind(giftList, this);
    }

    private void bindListeners() {
        mGiftMoreBtn.setOnClickListener(new GiftEntryClickListener(this));
        mGiftBookBtn.setOnClickListener(new BookGiftClickListener2(this));

    }


    public void setGameGiftList(KvoPagedList<JDb.JGiftInfo> giftList) {
        // An empty list swaps in the no-gift layout and leaves the old gift item views in place,
        // hidden.
        if (giftList.isEmpty()) {
            mNoGiftLayout.setVisibility(View.VISIBLE);
            mGameGiftLayout.setVisibility(View.GONE);
        } else {
            mNoGiftLayout.setVisibility(View.GONE);
            mGameGiftLayout.setVisibility(View.VISIBLE);

            mGameGiftItemLayout.removeAllViews();
            // Shows at most three gifts, whatever the list size.
            for (int i = 0; i < giftList.size() && i < 3; i++) {
                TextView giftView = new TextView(activity);
                giftView.setTextColor(Color.parseColor("#30302f"));
                giftView.setBackgroundResource(R.drawable.selector_game_gift_btn);
                giftView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // The leading spaces indent the gift name inside its button background.
                giftView.setText("    " + giftList.get(i).name);
                giftView.setSingleLine();
                final long giftid = giftList.get(i).giftid;
                giftView.setOnClickListener(new GiftInfoClickListener4(this, giftid));
                // The height is 35 dp converted to pixels, but the side margins on the next line
                // are 10 raw pixels.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 35.0F));
                param.setMargins(10, 0, 10, 0);
                mGameGiftItemLayout.addView(giftView, param);
                // A divider follows each of the first two items when another item comes after it.
                // With 5 gifts, items 0, 1 and 2 are drawn with dividers after 0 and 1. With 2
                // gifts, only item 0 gets a divider, since 1 < 1 fails.
                if (i < giftList.size() - 1 && i <= 1) {
                    ImageView lineView = new ImageView(activity);
                    lineView.setBackgroundResource(R.drawable.game_gift_line);
                    lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mGameGiftItemLayout.addView(lineView);
                }
            }

        }
    }

    @KvoAnnotation(name = "gameGiftBookState", targetClass = DataCaches.GiftBookState.class, mainThread = true)
    public void setGameGiftBookState(final Kvo.KvoEvent event) {
        // A null value leaves the button's current text unchanged; any other value is shown
        // through its string form.
        if (null != event.newValue) {
            mGiftBookBtn.setText("" + event.newValue);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds again what onDetachedFromWindow unbinds, so a header scrolled back into view shows
        // later changes; the gift request is not sent again.
        Kvo.bind(DataCaches.GiftBookState.cache.acquire(mJGameInfo.gameid, true).getAs(DataCaches.GiftBookState.class), this);
        KvoBinder.bindKvo(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGroupData(mJGameInfo.gameid), "gameGifts", this, BindMethods.gameGiftListMethod);
        Kvo.bind(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGroupData(mJGameInfo.gameid), this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinds when the view leaves the window, so the data objects stop calling into this
        // view until it is attached again.
        unregisterObservers();
    }

    /**
     * Static accessor that exposes the private game info to code holding a header reference.
     */
    public static JDb.JGameInfo gameInfoOf(GameDetailHeaderView gameDetailHeaderView) {
        return gameDetailHeaderView.mJGameInfo;
    }

    /**
     * Static accessor for the activity cast in the gameId constructor; it is null for headers made
     * with the single-argument constructor.
     */
    public static Activity activityOf(GameDetailHeaderView gameDetailHeaderView) {
        return gameDetailHeaderView.activity;
    }
}
