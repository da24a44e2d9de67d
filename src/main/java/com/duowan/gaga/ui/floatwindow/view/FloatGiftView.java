/*
 * The floating gift screen lists the gifts offered for the running game, followed by the logged-in
 * user's gifts, in one pull-to-refresh list. On attach it reads the running game's id and binds
 * Kvo to the user's gift totals and to the game's group data, so new lists flow into the adapter
 * on the main thread. It requests fresh data only when the game id has changed. The inner adapter
 * joins the two paged lists, picks a row type for each item, and asks the game or gift handler for
 * more pages.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import unnamed.FloatGiftRefreshListener;
import unnamed.FloatGiftRequestCallback;
import unnamed.FloatGiftViewClickListener;
import unnamed.FloatNavigator;
import unnamed.GameModuleData;
import unnamed.GiftData;
import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.LoadMoreAdapter;
import unnamed.Logger;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class FloatGiftView extends LinearLayout {

    /**
     * An adapter over two paged lists shown back to back, game gifts first and then user gifts,
     * built with the three row classes it can inflate.
     */
    public static class FloatGameGiftAdapter extends LoadMoreAdapter<Object> {

        private KvoPagedList<JDb.JGiftInfo> gameGifts;
        private KvoPagedList<JDb.JUserGiftInfo> userGifts;
        /**
         * The game whose user gifts count as this game's own (view type 1); the outer view sets it
         * on each attach.
         */
        private long gameId = 0;

        public FloatGameGiftAdapter(Context context) {
            super(context,
                    FloatGameGiftItem.class,
                    FloatMyGiftItem.class,
                    FloatUnknownGiftItem.class);
        }

        public void setGameId(long id) {
            gameId = id;
        }

        public void setGameGiftList(KvoPagedList<JDb.JGiftInfo> gameGifts) {
            this.gameGifts = gameGifts;

            notifyDataSetChanged();
        }

        public void setUserGiftList(KvoPagedList<JDb.JUserGiftInfo> userGifts) {
            this.userGifts = userGifts;

            notifyDataSetChanged();
        }

        @Override
        public int getRawCount() {
            // Either list may be null before its first Kvo update, and a null list counts as
            // empty.
            return (gameGifts == null ? 0 : gameGifts.size())
                + (userGifts == null ? 0 : userGifts.size());
        }

        @Override
        public Object getItemAt(int position) {
            // Example: with 3 game gifts and 5 user gifts, position 2 is game gift 2 and position
            // 4 is user gift 1.
            int gameGiftCount = gameGifts == null ? 0 : gameGifts.size();

            if (position < gameGiftCount) {
                return gameGifts.get(position);
            } else {
                return userGifts == null ? null : userGifts.get(position - gameGiftCount);
            }
        }

        /**
         * More pages exist if either non-empty list reports them, so an empty list never starts a
         * load of more items.
         */
        @Override
        public boolean hasMore() {
            return hasGameGifts()
                || hasUserGifts();
        }

        private boolean hasGameGifts() {
            return gameGifts != null
                    && !gameGifts.isEmpty()
                    && gameGifts.hasMore();
        }

        private boolean hasUserGifts() {
            return userGifts != null
                    && !userGifts.isEmpty()
                    && userGifts.hasMore();
        }

        @Override
        public void loadMore() {
            // Game gifts are paged first, through requestUserGameGifts on the game handler. User
            // gifts load more only once the game list has no further pages, which matches the
            // order the rows appear in.
            if (hasGameGifts()) {
                LogTags.gameTag
                    .getHandlerAs(ModuleCallbacks.GameCallbacks.class)
                    .requestUserGameGifts(gameId, null);
            } else if (hasUserGifts()) {
                LogTags.giftTag
                    .getHandlerAs(ModuleCallbacks.GiftCallbacks.class)
                    .loadMoreUserGiftList(null);
            }
        }

        @Override
        protected void bindContentView(View contentView, int position) {
            Object item = getItem(position);

            // A null item, such as a user-gift slot while that list is null, is logged and the row
            // is left unfilled.
            if (item == null) {
                Logger.e(this, "get gift info null");
                return ;
            }

            // view types: 0 game gift, 1 own gift of this game, 2 other gift
            switch (getItemViewType(position)) {
                case 1: {
                    ((FloatMyGiftItem)contentView).update((JDb.JUserGiftInfo)item);
                    break;
                }
                case 0: {
                    ((FloatGameGiftItem)contentView).update((JDb.JGiftInfo)item);
                    break;
                }
                // Type 2 rows receive no data here.
                default: {
                    break;
                }
            }
        }

        /**
         * Any JGiftInfo is type 0. Any other item is cast to JUserGiftInfo and is type 1 when its
         * gameid equals gameId, otherwise type 2. Example: with gameId 5, a user gift of game 5 is
         * type 1 and one of game 9 is type 2.
         */
        @Override
        public int getItemType(int position) {
            Object item = getItem(position);

            return item instanceof JDb.JGiftInfo ? 0
                :  ((JDb.JUserGiftInfo)item).gameid == gameId ?
                    1 : 2;
        }

        /**
         * Drops both list references before super clears, so getRawCount falls to zero.
         */
        @Override
        public void clearItems() {
            gameGifts = null;
            userGifts = null;

            super.clearItems();
        }
    }

    private ImageView mBackBtn;
    private MainTopicListView mListView;

    private FloatNavigator mListener;

    private FloatGameGiftAdapter mAdapter;

    /**
     * The running game's id, -1 until the first attach; each attach compares against it to decide
     * whether to request data again.
     */
    private long mGameId;

    public FloatGiftView(Context context) {
        super(context);

        init();
    }

    public FloatGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FloatGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        mGameId = -1;

        initViews();
        bindListeners();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_gift_view, this);

        mBackBtn = (ImageView) findViewById(R.id.fgv_back);
        mListView = (MainTopicListView) findViewById(R.id.fgv_list);
        // Only pulling from the top starts a refresh.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mAdapter = new FloatGameGiftAdapter(getContext());
        mListView.setAdapter(mAdapter);
    }

    private void bindListeners() {
        mBackBtn.setOnClickListener(new FloatGiftViewClickListener(this));
        mListView.setOnRefreshListener(new FloatGiftRefreshListener(this));
    }

    /**
     * Requests both lists again with a callback that holds this view; outside classes reach it
     * through the static refresh method.
     */
    private void bindDataSource() {
        FloatGiftRequestCallback uc = new FloatGiftRequestCallback(this);

        LogTags.giftTag.
            getHandlerAs(ModuleCallbacks.GiftCallbacks.class).refreshUserGiftList(uc);
        LogTags.gameTag
            .getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGameGiftPage(mGameId, uc);
    }

    public void setFloatMainViewListener(FloatNavigator listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // getRunningGame must return non-null here, because its gameid is read directly.
        final long id = LogTags.gameTag
            .getHandlerAs(ModuleCallbacks.GameCallbacks.class)
            .getRunningGame()
            .gameid;

        // Comparing before overwriting means a reattach with the same game reuses the cached lists
        // instead of requesting them again.
        final boolean idChanged = id != mGameId;
        mGameId = id;
        mAdapter.setGameId(mGameId);

        // Binding comes before the requests, so replies that arrive later reach the adapter
        // through the Kvo setters.
        bindKvo();

        if (idChanged) {
            LogTags.giftTag.
                getHandlerAs(ModuleCallbacks.GiftCallbacks.class).refreshUserGiftList(null);
            LogTags.gameTag
                .getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGameGiftPage(mGameId, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unbindKvo();
    }

    /**
     * Both caches are looked up with acquire, keyed by the login uid and by the game id. unbindKvo
     * repeats the same lookups, so mGameId must not change between bind and unbind.
     */
    private void bindKvo() {
        GiftData.UserGiftTotals cache = GiftData.UserGiftTotals.kvoClass.acquire(
            Long.valueOf(Ln.getLoginUid()), true).getAs(GiftData.UserGiftTotals.class);
        Kvo.bind(cache, "giftList",
                 this, "setUserGiftList");

        GameModuleData.GameGroupData gameData = GameModuleData.GameGroupData.kvoClass.acquire(
            Long.valueOf(mGameId), true).getAs(GameModuleData.GameGroupData.class);
        Kvo.bind(gameData, "gameGifts",
                this, "setGameGiftList");
    }

    private void unbindKvo() {
        GiftData.UserGiftTotals cache = GiftData.UserGiftTotals.kvoClass.acquire(
            Long.valueOf(Ln.getLoginUid()), true).getAs(GiftData.UserGiftTotals.class);
        Kvo.unbind(cache, "giftList",
                 this, "setUserGiftList");

        GameModuleData.GameGroupData gameData = GameModuleData.GameGroupData.kvoClass.acquire(
            Long.valueOf(mGameId), true).getAs(GameModuleData.GameGroupData.class);
        Kvo.unbind(gameData, "gameGifts",
                this, "setGameGiftList");
    }

    @KvoAnnotation(
        name="gameGifts",
        mainThread=true
        )
    public void setGameGiftList(Kvo.KvoEvent change) {
        // Skips updates that arrive after release has set the adapter to null.
        if (mAdapter != null) {
            mAdapter.setGameGiftList((KvoPagedList<JDb.JGiftInfo>)change.newValue);
        }
    }

    @KvoAnnotation(
        name="giftList",
        mainThread=true
        )
    public void setUserGiftList(Kvo.KvoEvent change) {
        if (mAdapter != null) {
            mAdapter.setUserGiftList((KvoPagedList<JDb.JUserGiftInfo>)change.newValue);
        }
    }

    /**
     * Detaches the adapter, releases it and drops both references. After this the Kvo setters skip
     * updates and getListView returns null.
     */
    public void release() {
        setFloatMainViewListener(null);

        if (mListView != null) {
            mListView.setAdapter(null);
            mListView = null;
        }

        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }

    public static FloatNavigator getListener(FloatGiftView v) {
        return v.mListener;
    }

    /**
     * A static entry point that lets outside classes issue both data requests again.
     */
    public static void refresh(FloatGiftView v) {
        v.bindDataSource();
    }

    public static MainTopicListView getListView(FloatGiftView v) {
        return v.mListView;
    }
}
