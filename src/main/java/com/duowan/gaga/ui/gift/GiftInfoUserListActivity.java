/*
 * Shows one gift within one guild: a GiftInfoView header, the list of members holding the gift,
 * and an action area that switches between one main button and an expandable two-button panel. The
 * gift and guild ids come from saved state or the intent and are written back in
 * onSaveInstanceState. bindData registers the guild's per-gift record and the user's gift totals,
 * then requests the members and the pending state. Two handlers share mLeftNum:
 * setBtnBaseOnLeftNum stores a changed remaining count and re-fires receivedGiftMap, so
 * setGiftIsReceived redraws the buttons. It decides from whether the user holds a code and whether
 * any gifts remain. Only guild owners get the settings button.
 */
package com.duowan.gaga.ui.gift;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.dialog.GiftTaoingDialog;
import com.duowan.gaga.ui.gift.view.GiftGuildListView;
import com.duowan.gaga.ui.gift.view.GiftInfoView;
import com.duowan.gaga.ui.gift.view.GuildGiftMemberListItem;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.HashMap;
import java.util.List;

import protocol.GiftUserInfo;
import protocol.GroupMemberRoler;

import unnamed.CopyIdClickListener;
import unnamed.CopyNameClickListener;
import unnamed.CopyNumberClickListener;
import unnamed.CopyTextClickListener;
import unnamed.DensityUtils;
import unnamed.GiftApi;
import unnamed.GiftData.GuildGiftUserInfo;
import unnamed.GiftData.UserGiftTotals;
import unnamed.GiftModule;
import unnamed.GiftPickResultCallback;
import unnamed.GiftSettingClickListener;
import unnamed.GiftUserListAdapter;
import unnamed.GiftUserListFinishListener;
import unnamed.GiftUserListLoader;
import unnamed.GroupGiftStatCallback;
import unnamed.GroupMemberCallback;
import unnamed.ListenerRegistry;
import unnamed.LoadMoreAdapter;
import unnamed.LogTags;
import unnamed.Kvo.KvoEvent;
import unnamed.ModuleCallbacks;
import unnamed.RefreshGiftUsersClickListener;
import unnamed.ReloadGiftUsersClickListener;
import unnamed.ToggleGiftUsersClickListener;

public class GiftInfoUserListActivity extends GFragmentActivity {
    /**
     * Both ids come from the extras "gift_id" and "guild_id", and getLong gives 0 when a key is
     * absent. setBtnBaseOnLeftNum ignores events while mGid is 0.
     */
    public long mGiftId;
    public long mGid;
    private JDb.JGroupMember mGroupMember;
    private LoadMoreAdapter<GiftUserInfo> mAdapter;
    private GiftGuildListView mListView;
    public Button mMainBtn;
    private LinearLayout mHeaderView;

    public RelativeLayout mTwoBtnLayout;
    private ImageButton mGiftSettingBtn;
    private Button mCopyBtn;
    public Button mCopyCodeBtn;
    private TextView mCodeTextView;
    private View mTaoBtn;
    /**
     * Created on the first showTaoingDialog call and reused afterwards.
     */
    public GiftTaoingDialog mTaoingDialog;

    private ListenerRegistry mBinder = new ListenerRegistry(this);

    /**
     * The remaining count for this guild's gift. It stays 0 until the first guildGiftLeftNum
     * event, so setGiftIsReceived first takes its branches for zero or less.
     */
    private int mLeftNum;
    /**
     * The user's code for this gift in this guild, set by setGiftIsReceived from receivedGiftMap.
     */
    public String mGiftCode;
    public String mTaoCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = null;
        // Saved state takes priority because onSaveInstanceState writes the same keys that the
        // intent carries.
        if( savedInstanceState != null ){
            extras = savedInstanceState;
        }else{
            Intent intent = getIntent();
            extras = intent.getExtras();
        }
        loadArguments(extras);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("gift_id", mGiftId);
        outState.putLong("guild_id", mGid);
    }

    private void loadArguments(Bundle extras) {
        mGiftId = extras.getLong("gift_id");
        mGid = extras.getLong("guild_id");
        // Views are built before bindData, whose requests lead to handlers that write into these
        // views.
        initViews();
        bindData();
        bindListeners();
    }

    private void initViews() {
        setContentView(R.layout.activity_gift_info_userlist);
        mMainBtn = (Button) findViewById(R.id.gift_info_btn);
        mListView = (GiftGuildListView) findViewById(R.id.gift_info_list);

        mTwoBtnLayout = (RelativeLayout) findViewById(R.id.gift_copy_tao_btn_ly);
        mCopyBtn = (Button) mTwoBtnLayout.findViewById(R.id.gift_inf_copy_btn_right);
        mCopyCodeBtn = (Button) mTwoBtnLayout.findViewById(R.id.gift_inf_copy_btn_left);
        mCodeTextView = (TextView) mTwoBtnLayout.findViewById(R.id.gift_my_code_i_had);
        mTaoBtn = mTwoBtnLayout.findViewById(R.id.gift_tao_btn);

        findViewById(R.id.gift_info_back_btn).setOnClickListener(new GiftUserListFinishListener(this));

        mGiftSettingBtn = (ImageButton) findViewById(R.id.gift_info_setting_btn);
        // The member record for the login uid in this guild decides the owner-only settings button
        // below.
        mGroupMember = JDb.JGroupMember.create(mGid, Ln.getLoginUid());
        if (mGroupMember.roler == GroupMemberRoler.GroupMemberRoler_Owner.getValue()) {
            mGiftSettingBtn.setVisibility(View.VISIBLE);
            mGiftSettingBtn.setOnClickListener(new GiftSettingClickListener(this));
        } else {
            mGiftSettingBtn.setVisibility(View.GONE);
        }

        mAdapter = new GiftUserListAdapter(this, this, GuildGiftMemberListItem.class);

        ListView listView;
        mHeaderView = new GiftInfoView(this, mGiftId, mGid);
        listView = mListView.getRefreshableView();
        // The header is added before setAdapter, as in GiftInfoActivity.
        listView.addHeaderView(mHeaderView);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setAdapter(mAdapter);
    }

    private void bindData() {
        // Registered under "guinfo"; the handlers annotated for GuildGiftUserInfo react to its
        // changes.
        GuildGiftUserInfo guildHandler = GuildGiftUserInfo.forGuildAndGift(mGid, mGiftId);
        mBinder.setListener("guinfo", guildHandler);

        UserGiftTotals userHandler = UserGiftTotals.kvoClass
                .acquire(Ln.getLoginUid(), true)
                .getAs(UserGiftTotals.class);
        mBinder.setListener("uinfo", userHandler);

        // 请求数据
        GiftApi.requestGiftsInGroup(mGid, mGiftId, null);
        GiftApi.hasPendingGift(mGiftId, mGid, null);
        // Without a member record, a cancelable progress dialog is shown while GroupMemberCallback
        // waits on the request for the login uid in this guild.
        if (mGroupMember == null) {
            getDialogManager().showCancelableProgressDialog(R.string.getting_groupmember_info, null, false);
            LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class)
                    .requestGroupMember(mGid, Ln.getLoginUid(), new GroupMemberCallback(this));
        }
    }

    private void bindListeners() {
        mTaoBtn.setOnClickListener(new ReloadGiftUsersClickListener(this));
        mCopyCodeBtn.setOnClickListener(new CopyNameClickListener(this));
        mCopyBtn.setOnClickListener(new CopyNumberClickListener(this));
        mCodeTextView.setOnClickListener(new CopyTextClickListener(this));
    }

    private void setTwoBtnExpanded(boolean expanded) {
        // Expanded, the panel is 100 dp tall with the code text visible; collapsed, it is 53 dp
        // with the text gone. dpToPx converts both values for the screen density.
        if (expanded) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTwoBtnLayout.getLayoutParams();
            lp.height = DensityUtils.dpToPx(this, 100);
            mTwoBtnLayout.setLayoutParams(lp);
            mCodeTextView.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTwoBtnLayout.getLayoutParams();
            lp.height = DensityUtils.dpToPx(this, 53);
            mTwoBtnLayout.setLayoutParams(lp);
            mCodeTextView.setVisibility(View.GONE);
        }
    }

    public void showTaoingDialog() {
        HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "GIFT_TAO_BUTTON_CLICK","");
        // Created lazily, then shown again on later taps.
        if (mTaoingDialog == null) {
            mTaoingDialog = new GiftTaoingDialog(this);
        }
        mTaoingDialog.show();
        // GiftUserListLoader runs on the main thread 3000 ms after the dialog appears.
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread
                , new GiftUserListLoader(GiftInfoUserListActivity.this), 3000);
    }

    /**
     * 点击领取礼包按钮
     */
    public void receiveGift() {
        HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "GIFT_GET_BUTTON_CLICK","");
        // GiftPickResultCallback receives the outcome of the status request for this gift and
        // guild.
        GiftApi.requestGiftStatus(mGiftId, mGid, new GiftPickResultCallback(this));
    }

    /**
     * 请求公会数据
     */
    public void requestGuildData() {
        // Asks loadGroupGiftStats for mGid's statistics, and GroupGiftStatCallback receives the
        // result.
        LogTags.giftTag.getHandlerAs(GiftModule.class).loadGroupGiftStats(mGid, new GroupGiftStatCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared before the adapter is released, so later events stop arriving at
        // this activity.
        mBinder.clearListeners();

        if(mListView != null){
            mListView.setAdapter(null);
            mListView = null;
        }
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }

    @KvoAnnotation(name = "guildGiftUserList", targetClass = GuildGiftUserInfo.class, mainThread = true)
    public void setUserList(KvoEvent event) {
        // mAdapter is null after onDestroy, so late user lists are dropped.
        if (mAdapter != null) {
            List<GiftUserInfo> users = (List<GiftUserInfo>) event.newValue;
            mAdapter.setDatas(users);
        }
    }

    @KvoAnnotation(name = "receivedGiftMap", targetClass = UserGiftTotals.class, mainThread = true)
    public void setGiftIsReceived(KvoEvent event) {
        // The map goes from gift id to guild id to the user's code, and a code exists only when
        // both keys match. Example: {5: {9: code}} with mGiftId 5 and mGid 9 enters the first
        // branch.
        HashMap<Long, HashMap<Long, String>> map = (HashMap<Long, HashMap<Long, String>>) event.newValue;
        if (map.containsKey(mGiftId) && map.get(mGiftId).containsKey(mGid)) {
            mGiftCode = map.get(mGiftId).get(mGid);
            // Holding a code with none left: the main button is hidden and the expanded panel
            // shows the code on the left button and in the text.
            if (mLeftNum <= 0) {
                mTwoBtnLayout.setVisibility(View.VISIBLE);
                mMainBtn.setVisibility(View.GONE);
                setTwoBtnExpanded(true);
                mCopyCodeBtn.setText(mGiftCode);
                mCodeTextView.setText(getText(R.string.copy_code_i_had) + mGiftCode);
            } else {
                mTwoBtnLayout.setVisibility(View.GONE);
                mMainBtn.setVisibility(View.VISIBLE);
                setTwoBtnExpanded(false);
                SpannableString string = new SpannableString(getString(R.string.copy_redemptioncode)
                        + mGiftCode);
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#fe7612")), 6, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mMainBtn.setText(string);
                mMainBtn.setTag(mGiftCode);
                mMainBtn.setBackgroundColor(Color.parseColor("#ffffff"));
                mMainBtn.setOnClickListener(new CopyIdClickListener(this));
            }
        } else {
            // No code yet: the panel collapses and is hidden. The main button offers tao_code when
            // none remain, or get_the_gift otherwise, each with its own click listener.
            setTwoBtnExpanded(false);
            if (mLeftNum <= 0) {
                mTwoBtnLayout.setVisibility(View.GONE);
                mMainBtn.setVisibility(View.VISIBLE);
                mMainBtn.setText(R.string.tao_code);
                mMainBtn.setOnClickListener(new RefreshGiftUsersClickListener(this));
            } else {
                mTwoBtnLayout.setVisibility(View.GONE);
                mMainBtn.setVisibility(View.VISIBLE);
                mMainBtn.setText(R.string.get_the_gift);
                mMainBtn.setBackgroundColor(Color.parseColor("#ffffff"));
                mMainBtn.setOnClickListener(new ToggleGiftUsersClickListener(this));
            }
        }
    }

    @KvoAnnotation(name = "guildGiftLeftNum", targetClass = GuildGiftUserInfo.class, mainThread = true)
    public void setBtnBaseOnLeftNum(KvoEvent event) {
        // Events are ignored while no guild id is set, or when they carry no value.
        if (mGid == 0) {
            return;
        }
        if (event.newValue == null) {
            return;
        }
        int tempNum = (Integer) event.newValue;
        // Only a changed count is stored; it re-fires receivedGiftMap on the same per-user
        // UserGiftTotals, so setGiftIsReceived redraws with the new count. Example: with mLeftNum
        // at 0, an event of 2 triggers a redraw, while a second event of 2 does nothing.
        if (tempNum != mLeftNum) {
            mLeftNum = tempNum;
            UserGiftTotals r = UserGiftTotals.kvoClass
                    .acquire(Ln.getLoginUid(), true)
                    .getAs(UserGiftTotals.class);
            r.notifyKvoEvent("receivedGiftMap");
        }
    }
}
