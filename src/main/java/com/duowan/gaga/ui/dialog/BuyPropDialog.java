/*
 * Centered dialog for buying a virtual prop by id with gold coins. It shows the item's name, unit
 * price and image, the user's coin balance and a running total that starts at "0"; an amount
 * watcher built with this dialog updates that total through getTotalPriceView. Buying checks that
 * the amount is a positive integer and that the displayed total does not exceed the user's coins.
 * It then shows a progress dialog on the host activity and sends the item id, count and a response
 * listener to the purchase callbacks.
 */
package com.duowan.gaga.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import protocol.VirtualItem;

import unnamed.BuyPropAmountWatcher;
import unnamed.BuyPropDialogCancelClickListener;
import unnamed.BuyPropDialogConfirmClickListener;
import unnamed.BuyPropDialogDismissListener;
import unnamed.BuyPropResponseListener;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.ToastUtil;
import unnamed.UserProfile;

public class BuyPropDialog extends GDialog {

    private GActivity mActivity;

    private TextView  mBuy;
    private TextView  mCancel;
    private EditText  mNumText;
    private TextView  mMyCoin;
    private TextView  mTotalCoin;
    private TextView  mTitle;
    private TextView  mPropPrice;
    private AsyncImageView mLogo;

    /**
     * Built from the id in the constructor; its name, goldcoin price and image fill the views.
     */
    private JDb.JVirtualItem mVirtualItem;
    /**
     * Holds the profile's user info object; goldcoins is read from it both for display and for the
     * check in buy.
     */
    private JDb.JUserInfo mUserInfo;

    // Accessors used by the listener classes.
    public static void buyProp(BuyPropDialog dialog) {
        dialog.buy();
    }

    public static JDb.JVirtualItem getPropInfo(BuyPropDialog dialog) {
        return dialog.mVirtualItem;
    }

    public static TextView getTotalPriceView(BuyPropDialog dialog) {
        return dialog.mTotalCoin;
    }

    public static GActivity getHostActivity(BuyPropDialog dialog) {
        return dialog.mActivity;
    }

    public static GActivity setHostActivity(BuyPropDialog dialog, GActivity activity) {
        dialog.mActivity = activity;
        return activity;
    }

    public BuyPropDialog(GActivity activity, int id) {
        super(activity);

        mActivity = activity;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        // Built from the id alone, with no protocol object.
        mVirtualItem = JDb.JVirtualItem.VirtualItem(id, (VirtualItem) null);
        mUserInfo = ModuleHolders.usrHolder.getAs(UserProfile.class).userInfo;

        // Views are looked up and filled from the constructor, so the item and user info must be
        // set first.
        initViews();
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_buy_prop;
    }

    private void initViews() {
        mBuy = (TextView)findViewById(R.id.dbp_buy);
        mCancel = (TextView)findViewById(R.id.dbp_back);
        mNumText = (EditText)findViewById(R.id.dbp_num);
        mTitle = (TextView)findViewById(R.id.dbp_title);
        mMyCoin = (TextView)findViewById(R.id.dbp_mycoin);
        mTotalCoin = (TextView)findViewById(R.id.dbp_totalcoin);
        mLogo = (AsyncImageView)findViewById(R.id.dbp_logo);
        mPropPrice = (TextView)findViewById(R.id.dbp_price);

        bindListeners();

        mTitle.setText(mVirtualItem.name);
        // Unit price shown with an "x " prefix, e.g. a price of 30 reads "x 30".
        mPropPrice.setText("x " + mVirtualItem.goldcoin);
        mMyCoin.setText(mUserInfo.goldcoins +"");
        // Total starts at "0" until the amount watcher changes it.
        mTotalCoin.setText("0");
        mLogo.setImageURI(mVirtualItem.image);
    }

    private void bindListeners() {
        setOnDismissListener(new BuyPropDialogDismissListener(this));
        mCancel.setOnClickListener(new BuyPropDialogCancelClickListener(this));
        mBuy.setOnClickListener(new BuyPropDialogConfirmClickListener(this));
        mNumText.addTextChangedListener(new BuyPropAmountWatcher(this));
    }

    private void buy() {
        String totalCoins = mTotalCoin.getText().toString();
        String num = mNumText.getText().toString();
        if (TextUtils.isEmpty(num)) {
            ToastUtil.showToastRes(R.string.please_input_buy_num);
        } else {
            // Unparsable text such as "abc" leaves 0, which falls into the same prompt as an empty
            // amount.
            int nNum = 0;
            try {
                nNum = Integer.valueOf(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Zero and negatives such as "-3" are also rejected with the prompt.
            if (nNum <= 0) {
                ToastUtil.showToastRes(R.string.please_input_buy_num);
            } else {
                // The total comes from the displayed text, not from price times count; e.g. a
                // total of 150 against 120 coins shows the not-enough toast and stops.
                int k = Integer.valueOf(totalCoins);
                if (k > mUserInfo.goldcoins) {
                    ToastUtil.showToastRes(R.string.goldcoin_not_enoupgh);
                    return;
                }
                mActivity.getDialogManager().showCancelableProgressDialog(R.string.buying_please_wait, null, false);
                // The count is parsed again from the amount text, so it matches nNum, which has
                // already passed the checks.
                LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).purchaseVirtualItem(mVirtualItem.id, Integer.valueOf(num), new BuyPropResponseListener(this));
            }
        }
    }

}
