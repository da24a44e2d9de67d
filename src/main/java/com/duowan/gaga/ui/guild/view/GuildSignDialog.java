/*
 * A daily check-in dialog for one group: seven day tiles in two rows (four, then three), a sign
 * button, a cancel button and the remaining sign count. The constructor fills the tiles with plain
 * coin amounts from a comma-separated setting. onBindListeners sets the buttons and count text,
 * then asks GroupManager for the group's check-in status, passing a CheckInStatusCallback. The
 * static accessors let that callback and the listener classes read the group, activity and
 * listener, store the last-days count and bonus list, and call refreshBonusViews. That method
 * rebuilds the tiles with day labels and signed state.
 */
package com.duowan.gaga.ui.guild.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.ui.dialog.GCenterDialog;
import com.duowan.gagax.R;

import java.util.Arrays;
import java.util.List;

import unnamed.CheckInStatusCallback;
import unnamed.GroupManager;
import unnamed.GuildDetailFragment;
import unnamed.SettingsStore;
import unnamed.SignButtonClickListener;
import unnamed.SignDialogCancelListener;
import unnamed.SignDialogDismissHandler;
import unnamed.LogTags;

public class GuildSignDialog extends GCenterDialog {

    private Activity mActivity;
    /**
     * A 1-based tile position: refreshBonusViews resets it, and createBonusDayItem increments it
     * before comparing it with mLastDays.
     */
    private int mDayIndex;
    private boolean mHasSigned;
    private Button mSignBtn;
    private Button mCancelBtn;
    private LinearLayout mLastDaysTopLinearLayout;
    private LinearLayout mLastDaysBottomLinearLayout;
    private List<Integer> mBonusList;
    private TextView mSignCount;

    private long mGid;
    private GuildDetailFragment.SignListener mListener;

    private int mLeftSignCount;
    /**
     * Set through setLastDays; createBonusDayItem uses it to decide which tiles count as signed,
     * today or future.
     */
    private int mLastDays;

    // accessors used by the listener and callback classes
    public static int setLastDays(GuildSignDialog dialog, int lastDays) {
        dialog.mLastDays = lastDays;
        return lastDays;
    }

    public static long getGid(GuildSignDialog dialog) {
        return dialog.mGid;
    }

    public static Activity setActivity(GuildSignDialog dialog, Activity activity) {
        dialog.mActivity = activity;
        return activity;
    }

    public static List setBonusList(GuildSignDialog dialog, List bonusList) {
        dialog.mBonusList = bonusList;
        return bonusList;
    }

    public static GuildDetailFragment.SignListener getListener(GuildSignDialog dialog) {
        return dialog.mListener;
    }

    public static Activity getActivity(GuildSignDialog dialog) {
        return dialog.mActivity;
    }

    public static List getBonusList(GuildSignDialog dialog) {
        return dialog.mBonusList;
    }

    public static void callRefreshBonusViews(GuildSignDialog dialog) {
        dialog.refreshBonusViews();
    }

    public GuildSignDialog(Context context, long gid, int leftSignCount, boolean hasSigned) {
        super(context);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = (Activity) context;
        if (context instanceof Activity) {
            setOwnerActivity((Activity)context);
        }
        mGid = gid;
        mHasSigned = hasSigned;
        mLeftSignCount = leftSignCount;
        // GDialog's constructor has already run onCreateContentView, so the layout fields used
        // there are assigned at this point.
        initDaysFromSettings();
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_guild_sign;
    }

    /**
     * Stores the listener before showing, so getListener returns it to the listener and callback
     * classes while the dialog is open.
     */
    public void show(GuildDetailFragment.SignListener listener) {
        mListener = listener;
        super.show();
    }

    @Override
    protected void onCreateContentView(View contentView) {
        super.onCreateContentView(contentView);
        mLastDaysTopLinearLayout = (LinearLayout) contentView.findViewById(R.id.guild_sign_last_days_top);
        mLastDaysBottomLinearLayout = (LinearLayout) contentView.findViewById(R.id.guild_sign_last_days_bottom);
        mSignBtn = (Button) contentView.findViewById(R.id.guild_sign);
        mCancelBtn = (Button) contentView.findViewById(R.id.guild_sign_cancel);
        mSignCount = (TextView) contentView.findViewById(R.id.guild_sign_count_text);
        bindListeners();
    }

    private void bindListeners() {
        mSignBtn.setOnClickListener(new SignButtonClickListener(this));
        mCancelBtn.setOnClickListener(new SignDialogCancelListener(this));
        setOnDismissListener(new SignDialogDismissHandler(this));
    }

    /**
     * Reads getOwnerActivity, which is set in the constructor only when the context is an
     * Activity.
     */
    @Override
    protected void onBindListeners() {
        updateSignButtons();
        String tipsSign = String.format(getOwnerActivity().getString(R.string.today_sign_count),
                mLeftSignCount);
        mSignCount.setText(tipsSign);

        // The callback receives this dialog; the static accessors above are the way it can store
        // results and trigger refreshBonusViews.
        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchCheckInGroupStat(mGid, new CheckInStatusCallback(this));
    }

    /**
     * When already signed, the sign button is disabled and the cancel button relabelled; otherwise
     * the cancel text stays as the layout defines it.
     */
    private void updateSignButtons() {
        if (mHasSigned) {
            mSignBtn.setEnabled(false);
            mSignBtn.setText(getContext().getResources().getString(R.string.already_sign));
            mCancelBtn.setText(getContext().getResources().getString(R.string.back));
        } else {
            mSignBtn.setEnabled(true);
            mSignBtn.setText(getContext().getResources().getString(R.string.sign));
        }
    }

    private void initDaysFromSettings() {
        mLastDaysTopLinearLayout.removeAllViews();
        mLastDaysBottomLinearLayout.removeAllViews();

        // The setting must hold exactly seven comma-separated integers; any other count leaves
        // both rows empty.
        final String goldCoins = SettingsStore.getValue("gaga.setting.guild_sign_goldcoins", "");

        String [] goldcoinsArray = goldCoins.split(",");

        if (null == goldcoinsArray || goldcoinsArray.length != 7) {
            return ;
        }

        List<String> list = Arrays.asList(goldcoinsArray);

        // Entries 0 to 3 go to the top row and 4 to 6 to the bottom. An entry that is not an
        // integer makes Integer.valueOf throw NumberFormatException.
        for (int i = 0; i < 4; ++i) {
            int gideCoins = Integer.valueOf(list.get(i));
            mLastDaysTopLinearLayout.addView(createDayItem(gideCoins, i));
        }
        for (int i = 0; i < 3; ++i) {
            int gideCoins = Integer.valueOf(list.get(i + 4));
            mLastDaysBottomLinearLayout.addView(createDayItem(gideCoins, i + 4));
        }
    }

    /**
     * Needs mBonusList to hold at least seven entries; mDayIndex is reset so tile positions start
     * again at 1.
     */
    private void refreshBonusViews() {
        mDayIndex = 0;
        mLastDaysTopLinearLayout.removeAllViews();
        mLastDaysBottomLinearLayout.removeAllViews();

        for (int i = 0; i < 4; ++i) {
            mLastDaysTopLinearLayout.addView(createBonusDayItem(mBonusList.get(i), i));
        }
        for (int i = 0; i < 3; ++i) {
            mLastDaysBottomLinearLayout.addView(createBonusDayItem(mBonusList.get(i + 4), i + 4));
        }
    }

    //sign status not init
    private View createDayItem(int gideCoins, int dayIndex) {
        View view = LayoutInflater.from(getOwnerActivity()).inflate(R.layout.guild_sign_day_item, null);

        RelativeLayout dayItem = (RelativeLayout) view.findViewById(R.id.sign_days_incr);
        dayItem.setBackgroundResource(R.drawable.background_not_sign_item);

        TextView goldCoinsText = (TextView) view.findViewById(R.id.sign_goldcoins_incr_num);
        String goldCoinsString = "+" + gideCoins;
        goldCoinsText.setText(goldCoinsString);

        return view;
    }

    /**
     * Example with mLastDays = 2: tiles 1 and 2 show as already signed. Tile 3 is today,
     * highlighted only if not yet signed, otherwise it gets the plain future background. Tiles 4
     * to 7 get the future background.
     */
    private View createBonusDayItem(int goldCoins, int index) {
        mDayIndex++;
        View view = LayoutInflater.from(getOwnerActivity()).inflate(R.layout.guild_sign_day_item, null);

        TextView goldCoinsText = (TextView) view.findViewById(R.id.sign_goldcoins_incr_num);
        String goldCoinsString = "+" + goldCoins;
        goldCoinsText.setText(goldCoinsString);

        TextView signDaysIndex = (TextView) view.findViewById(R.id.sign_days_index);

        String tips = "";
        // Indices 0 to 6 pick a day label; any other index leaves the label empty.
        switch (index) {
            case 0:
                tips = getContext().getString(R.string.first_day);
                break;
            case 1:
                tips = getContext().getString(R.string.second_day);
                break;
            case 2:
                tips = getContext().getString(R.string.third_day);
                break;
            case 3:
                tips = getContext().getString(R.string.fourth_day);
                break;
            case 4:
                tips = getContext().getString(R.string.fifth_day);
                break;
            case 5:
                tips = getContext().getString(R.string.sixth_day);
                break;
            case 6:
                tips = getContext().getString(R.string.seventh_day);
                break;
        }
        signDaysIndex.setText(tips);

        RelativeLayout dayItem = (RelativeLayout) view.findViewById(R.id.sign_days_incr);
        if (mDayIndex > mLastDays + 1) {
            dayItem.setBackgroundResource(R.drawable.background_sign_item);
        } else if (mDayIndex == mLastDays + 1) {
            if (!mHasSigned) {
                dayItem.setBackgroundResource(R.drawable.background_sign_today_item);
                signDaysIndex.setText(getContext().getString(R.string.today));

                // The shadows are applied only to today's tile, which sets it apart from the
                // others.
                goldCoinsText.setShadowLayer(1, 1, -1, Color.parseColor("#249704"));
                signDaysIndex.setShadowLayer(1, 1, -1, Color.parseColor("#a85905"));
            } else {
                dayItem.setBackgroundResource(R.drawable.background_sign_item);
            }
        } else {
            signDaysIndex.setText(getContext().getString(R.string.already_sign));
            dayItem.setBackgroundResource(R.drawable.background_not_sign_item);
        }

        return view;
    }

}
