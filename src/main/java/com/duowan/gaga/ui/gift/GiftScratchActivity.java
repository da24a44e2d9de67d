/*
 * Runs a scratch-card lottery screen for one gift. It loads the gift record from the local
 * database using the "gift_id" extra and builds a list whose header holds the scratch card and the
 * coin and try counters. It then binds the gift and the logged-in user's info through Kvo, so the
 * annotated setters refresh those counters and the record list. Clicks, scratch completion, back
 * and share are handed to listener objects built with this activity, and request results come back
 * through the three public callback fields. updateButtons reads mTryResult, so a try result must
 * be stored before that call, and onDestroy unbinds the same two objects that bindData bound.
 */
package com.duowan.gaga.ui.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.dialog.ScratchLeaveConfirmDialog;
import com.duowan.gaga.ui.gift.view.GiftScratchUserListView;
import com.duowan.gaga.ui.gift.view.LotteryUserListItem;
import com.duowan.gaga.ui.gift.view.ScratchView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Random;

import protocol.LotteryGiftTryRes;
import protocol.UserLotteryRecord;

import unnamed.GiftApi;
import unnamed.GiftScratchAdapter;
import unnamed.KvoPagedList;
import unnamed.LeaveConfirmListener;
import unnamed.LogTags;
import unnamed.Kvo;
import unnamed.LoadMoreAdapter;
import unnamed.LotteryRetryClickListener;
import unnamed.LotteryShareCallback;
import unnamed.LotteryTryCallback;
import unnamed.LotteryTryClickListener;
import unnamed.LotteryTryResponseHandler;
import unnamed.ModuleCallbacks;
import unnamed.RefreshCallback;
import unnamed.RequestManager;
import unnamed.ScratchBackClickListener;
import unnamed.ScratchFinishListener;
import unnamed.ShareButtonClickListener;
import unnamed.ShowIntroClickListener;

public class GiftScratchActivity extends GActivity {
    public GiftScratchUserListView mListView;
    private LoadMoreAdapter<UserLotteryRecord> mAdapter;
    public ScratchView mScratchView;
    private RelativeLayout mHeadView;
    public JDb.JGiftInfo mGiftInfo;
    public String mCode = "";
    /**
     * Last lottery try result; updateButtons switches on its type, so it must be non-null whenever
     * that method runs.
     */
    public LotteryGiftTryRes mTryResult;
    /**
     * Reset to false each time initViews builds the screen.
     */
    public boolean isShot = false;

    public Button mOutBtn;
    private Button mInnerBtn;
    public TextView mInnerText;

    private TextView mCoin;
    private TextView mTryNum;
    private TextView mAwardNum;

    /**
     * Each callback is built with this activity so request results can reach its public fields;
     * mLotteryUserListHandler is the one passed with the gift stats request in bindData.
     */
    public RequestManager.RequestCallback mLotteryStateHandler= new LotteryTryCallback(this);
    public RequestManager.RequestCallback mTryLotteryHandler = new LotteryTryResponseHandler(this);
    public RequestManager.RequestCallback mLotteryUserListHandler = new RefreshCallback(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // A missing "gift_id" key yields 0 from getLong, and bindData reads mGiftInfo.giftid
        // without a check, so the lookup is expected to return a record.
        long giftId = extras.getLong("gift_id");
        mGiftInfo = Ln.getLocalDb().queryGiftInfo(giftId);
        // Views must exist before bindData, because Kvo.bind delivers current values
        // into the setters right away, and those setters write to mCoin, mTryNum and mAwardNum.
        initViews();
        bindData();
    }

    private void initViews() {
        isShot = false;
        setContentView(R.layout.activity_gift_scratch);
        mListView = (GiftScratchUserListView) findViewById(R.id.gift_scratch_list);

        // Inflated without a parent because it becomes a list header below rather than part of the
        // content view.
        mHeadView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.gift_scratch_head_view, null);
        mOutBtn = (Button)mHeadView.findViewById(R.id.gift_scratch_view_outer_btn);
        mOutBtn.setVisibility(View.VISIBLE);

        mScratchView = (ScratchView) mHeadView.findViewById(R.id.gift_scratch_view);
        mScratchView.disableView(getString(R.string.scratch_no_init));
        // The inner button and text are looked up inside the scratch view, not in the header as a
        // whole.
        mInnerBtn = (Button) mScratchView.findViewById(R.id.gift_scratch_view_inner_btn);
        mInnerText = (TextView) mScratchView.findViewById(R.id.gift_scratch_view_inner_text);

        mCoin = (TextView) mHeadView.findViewById(R.id.gift_scratch_rest_coin);
        mTryNum = (TextView) mHeadView.findViewById(R.id.gift_scratch_times);
        mAwardNum = (TextView) mHeadView.findViewById(R.id.gift_scratch_free_times);


        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        mListView.getRefreshableView().addHeaderView(mHeadView);
        // Pull-to-refresh is off, so rows arrive only through the Kvo record list pushed into
        // setData.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new GiftScratchAdapter(this, this, LotteryUserListItem.class);
        mListView.setAdapter(mAdapter);

        bindListeners();
    }

    private void bindData() {
        Kvo.bind(mGiftInfo, this);
        // The same user-info lookup is repeated in unbindData, so both calls must resolve to the
        // same object for the unbind to match this bind.
        Kvo.bind(LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(Ln.getLoginUid(), true), this);

        // The summary request carries no callback, so its result can reach this screen only
        // through the bound gift fields; the stats result goes to mLotteryUserListHandler.
        GiftApi.requestGiftSummary(mGiftInfo.giftid, null);
        GiftApi.requestGiftStats(mGiftInfo.giftid, mLotteryUserListHandler);
    }

    @Override
    public void onBackPressed() {
        // Leaving is allowed only after the card is fully scratched; otherwise a confirmation
        // dialog decides, through LeaveConfirmListener.
        if (!mScratchView.isFinishScratch()) {
            new ScratchLeaveConfirmDialog(this, new LeaveConfirmListener(this)).show();
        } else {
            super.onBackPressed();
        }
    }

    public void updateButtons(JDb.JGiftInfo userGiftLottertRecord) {
        // Sums remaining tries and award tries; for example 0 tries plus 1 award gives 1, which
        // shows the inner button for None and GoldCoin results, while Code always shows it and
        // other types hide it.
        int tryNum = userGiftLottertRecord.userLottertTryNum + userGiftLottertRecord.userLottertAwardNum;
        switch (mTryResult.type) {
            case Code:
                showInnerButton();
                break;
            case None:
                if (tryNum > 0) {
                    showInnerButton();
                } else {
                    hideInnerButton();
                }
                break;
            case GoldCoin:
                if (tryNum > 0) {
                    showInnerButton();
                } else {
                    hideInnerButton();
                }
                break;
            default:
                hideInnerButton();
                break;
        }
    }

    private void hideInnerButton() {
        // The listener is cleared as well, so a hidden button holds no click handler.
        mInnerBtn.setVisibility(View.GONE);
        mInnerBtn.setOnClickListener(null);
    }

    private void showInnerButton() {
        mInnerBtn.setVisibility(View.VISIBLE);
        // A fresh click listener is attached on every show.
        mInnerBtn.setOnClickListener(new LotteryTryClickListener(this));
    }

    private void bindListeners() {
        mOutBtn.setOnClickListener(new LotteryRetryClickListener(this));
        mScratchView.setListener(new ScratchFinishListener(this));

        findViewById(R.id.scratch_back).setOnClickListener(new ScratchBackClickListener(this));
        findViewById(R.id.scratch_share).setOnClickListener(new ShareButtonClickListener(this));
        findViewById(R.id.gift_scratch_rule).setOnClickListener(new ShowIntroClickListener(this));
    }

    public void requestScratch() {
        // The delivery result is handled by LotteryShareCallback.
        GiftApi.requestGiftDelivery(mGiftInfo.giftid, new LotteryShareCallback(this));
    }

    /**
     * The current record list is pushed at bind time as well as on every later change.
     */
    @KvoAnnotation(name = "lotteryRecordList", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void setData(Kvo.KvoEvent event) {
        if (null != event) {
            // The raw value is cast to KvoPagedList and replaces the adapter's data.
            mAdapter.setDatas((KvoPagedList) event.newValue);
        }
    }
    @KvoAnnotation(name = "goldcoins", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserGoldCoins(Kvo.KvoEvent event) {
        // A null value is shown as "0"; a non-null value must be an Integer or the cast throws.
        Integer coins = 0;
        if(event.newValue != null){
            coins = (Integer) event.newValue;
        }
        mCoin.setText(coins+"");
    }

    @KvoAnnotation(name = "userLottertAwardNum", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void seAwardNum(Kvo.KvoEvent event) {
        Integer awardNum = 0;
        if(event.newValue != null){
            awardNum = (Integer) event.newValue;
        }
        mAwardNum.setText(awardNum+"");
    }

    @KvoAnnotation(name = "userLottertTryNum", targetClass = JDb.JGiftInfo.class, mainThread = true)
    public void seTryNum(Kvo.KvoEvent event) {
        Integer num = 0;
        if(null != event.newValue){
            num = (Integer) event.newValue;
        }
        mTryNum.setText(num+"");
    }

    public String randomFailMessage() {
        // nextInt(4) gives 0 to 3, and each value picks one of four fail strings, with 3 falling
        // to the default branch.
        int randomNum = new Random().nextInt(4);
        String fail;
        switch (randomNum) {
            case 0 :
                fail = getString(R.string.scratch_fail_1);
                break;
            case 1 :
                fail = getString(R.string.scratch_fail_2);
                break;
            case 2 :
                fail = getString(R.string.scratch_fail_3);
                break;
            default:
                fail = getString(R.string.scratch_fail_4);
                break;
        }

        return fail;
    }

    private void unbindData() {
        Kvo.unbind(mGiftInfo, this);
        Kvo.unbind(LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(Ln.getLoginUid(), true), this);
    }

    @Override
    protected void onDestroy() {
        // Unbinding comes first so no Kvo setter runs against views and an adapter that are being
        // cleared below.
        unbindData();

        if (null != mListView) {
            mListView.setAdapter(null);
            mListView = null;
        }

        if (null != mAdapter) {
            // Giving the adapter a null list drops its reference to the record list before the
            // adapter itself is released.
            mAdapter.setDatas(null);
            mAdapter = null;
        }

        super.onDestroy();
    }
}
