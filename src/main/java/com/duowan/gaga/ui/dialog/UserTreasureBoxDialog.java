/*
 * Centred dialog showing the logged-in user's portrait, a coloured gold-coin balance line and a
 * list of owned props that cannot be pulled to refresh. The constructor sets up the window, then
 * finds views and builds the adapter, attaches listeners and binds to the prop store, in that
 * order. Each props update reaches setDatas, which passes the list to the adapter. If that list is
 * empty yet reports more, setDatas requests the user's props again. Static helpers let outside
 * code reach the list view, adapter, activity and the unbind step.
 */
package com.duowan.gaga.ui.dialog;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.prop.view.UserTreasureBoxItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.ModuleHolders;
import unnamed.ModuleCallbacks;
import unnamed.LogTags;
import unnamed.LoadMoreAdapter;
import unnamed.UserTreasureBoxAdapter;
import unnamed.UserTreasureBoxDismissListener;
import unnamed.UserTreasureBoxCloseListener;
import unnamed.UserTreasureBoxUserInfoListener;
import unnamed.UserTreasureBoxPropMallListener;
import unnamed.UserTreasureBoxWebListener;

public class UserTreasureBoxDialog extends GDialog{
    private TextView mCancel;
    private TextView mGoPropMall;
    private TextView mGoldCoin;
    private ThumbnailView mPortrait;
    private TextView mGetCoinTips;
    private Activity mActivity;

    private MainTopicListView mListView;

    /**
     * Filled only by setDatas; it can be swapped or cleared through setAdapter.
     */
    private LoadMoreAdapter<JDb.JVirtualItem> mAdapter;

    public static Activity setActivity(UserTreasureBoxDialog dialog, Activity activity) {
        dialog.mActivity = activity;
        return activity;
    }

    public static MainTopicListView setListView(UserTreasureBoxDialog dialog, MainTopicListView listView) {
        dialog.mListView = listView;
        return listView;
    }

    public static LoadMoreAdapter setAdapter(UserTreasureBoxDialog dialog, LoadMoreAdapter adapter) {
        dialog.mAdapter = adapter;
        return adapter;
    }

    public static void performUnregisterDatas(UserTreasureBoxDialog dialog) {
        dialog.unregisterDatas();
    }

    public static MainTopicListView listViewOf(UserTreasureBoxDialog dialog) {
        return dialog.mListView;
    }

    public static LoadMoreAdapter adapterOf(UserTreasureBoxDialog dialog) {
        return dialog.mAdapter;
    }

    public static Activity activityOf(UserTreasureBoxDialog dialog) {
        return dialog.mActivity;
    }

    public UserTreasureBoxDialog(Activity context) {
        super(context);
        // Stored before initViews because bindViews uses it for the adapter and string lookups.
        mActivity = context;
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        initViews();
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_user_treasure_box;
    }

    /**
     * Listeners need the views found by bindViews, and binding data last means the adapter already
     * exists when the first event arrives.
     */
    private void initViews(){
        bindViews();
        bindListeners();
        registerDatas();
    }

    private void bindViews(){
        mPortrait = (ThumbnailView) findViewById(R.id.dutb_logo);
        mGoldCoin = (TextView) findViewById(R.id.dutb_title);
        mCancel = (TextView) findViewById(R.id.dutb_cancel);
        mGoPropMall = (TextView) findViewById(R.id.dutb_buy);
        mGetCoinTips = (TextView) findViewById(R.id.dutb_get_coin_tips);
        mListView = (MainTopicListView) findViewById(R.id.dutb_list);
        // Pull-to-refresh is off, so the list changes only through setDatas.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new UserTreasureBoxAdapter(this, mActivity, UserTreasureBoxItem.class);
        mListView.setAdapter(mAdapter);

        // The logged-in user's record supplies both the portrait URL and the coin count.
        JDb.JUserInfo userInfo = JDb.JUserInfo.userInfoByUid(Ln.getLoginUid(), null);
        mPortrait.setImageURI(userInfo.logourl);
        String coin = userInfo.goldcoins + "";
        String right = mActivity.getString(R.string.my_purse) + ":";
        String text = right + coin + mActivity.getString(R.string.goldcoin);
        // The text is label, count and unit joined, coloured as three adjacent ranges. With a
        // 2-character label and coins "120", the ranges are [0,2), [2,5) and [5,end).
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing when text is inserted at its
        // edges.
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(0xff787c7f), 0, right.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xffff7e00), right.length(), right.length() + coin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff787c7f), right.length() + coin.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGoldCoin.setText(ss);
    }

    private void bindListeners(){
        setOnDismissListener(new UserTreasureBoxDismissListener(this));
        mCancel.setOnClickListener(new UserTreasureBoxCloseListener(this));
        mPortrait.setOnClickListener(new UserTreasureBoxUserInfoListener(this));
        mGoPropMall.setOnClickListener(new UserTreasureBoxPropMallListener(this));
        mGetCoinTips.setOnClickListener(new UserTreasureBoxWebListener(this));
    }

    private void registerDatas() {
        // Binds this dialog to the store value; the @KvoAnnotation on setDatas names the property
        // it listens to, and unregisterDatas undoes the binding.
        Kvo.bind(ModuleHolders.propHolder.getValue(), this);
    }

    private void unregisterDatas() {
        Kvo.unbind(ModuleHolders.propHolder.getValue(), this);
    }

    @KvoAnnotation(name = "props", mainThread = true)
    public void setDatas(Kvo.KvoEvent kvo){
        // Events are ignored while no adapter is set.
        if (mAdapter != null){
           KvoPagedList<JDb.JVirtualItem> data = (KvoPagedList<JDb.JVirtualItem>)kvo.newValue;
            mAdapter.setDatas(data);
            // An empty page that still reports more data triggers a new request for the user's
            // props. It passes a null callback, so this method handles no reply directly.
            if (data.isEmpty() && data.hasMore()){
                LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).refreshUserVirtualItems(null);
            }
        }
    }

}
