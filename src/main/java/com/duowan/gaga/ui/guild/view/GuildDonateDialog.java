/*
 * Shows a dialog where the logged-in user enters how many gold coins to give to a guild, with the
 * current balance shown live. Building the dialog binds it to the user's info record through Kvo
 * and requests a fresh gold-coin figure, so setUserGoldCoins rewrites the balance text each time
 * the "goldcoins" value changes. onStop unbinds that same record. The views are looked up in
 * onCreateContentView, where the confirm and cancel buttons also get their handlers. Callers pass
 * the result listener through show(listener).
 */
package com.duowan.gaga.ui.guild.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.dialog.GDialog;
import com.duowan.gaga.ui.guild.GuildFortuneActivity;
import com.duowan.gaga.ui.notification.SoundNotification;
import com.duowan.gagax.R;

import java.util.regex.Pattern;

import unnamed.DonateClickListener2;
import unnamed.DonateDialogDismissListener;
import unnamed.GoldCoinFetchCallback;
import unnamed.GuildDonateDialogClickListener;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

/**
 * 捐赠dialog
 */
public class GuildDonateDialog extends GDialog {

    public long mGid;

    private Button mDonateBtn;
    private Button mCancelBtn;
    public TextView mMyGoldCoins;
    public EditText mDonateGoldCoins;
    public GuildFortuneActivity.DonateListener mListener;
    public Activity mActivity;
    public int currentUserColdCoins;

    public GuildDonateDialog(Context context, long gid) {
        super(context);
        mActivity = (Activity)context;
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        mGid = gid;
        // Starts the balance binding and the fetch as soon as the dialog is built, so the figure
        // can arrive before show() is called.
        bindUserGoldCoins();
        // Looks up the donate sound for this context; the returned id is not kept here.
        SoundNotification.getSoundId(getContext(), SoundNotification.SoundNotifyStyle.DONATE_GOLDCOINS);

    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_guild_donate;
    }

    @Override
    protected void onCreateContentView(View contentView) {
        super.onCreateContentView(contentView);

        mDonateBtn= (Button) contentView.findViewById(R.id.guild_donate_confirm);
        mCancelBtn = (Button) contentView.findViewById(R.id.guild_donate_cancel);
        mMyGoldCoins = (TextView) contentView.findViewById(R.id.my_goldcoins);
        mDonateGoldCoins = (EditText) contentView.findViewById(R.id.donate_goldcoins);
        // Restricts the keyboard to digits; isNumeric gives a separate check on the text itself.
        mDonateGoldCoins.setInputType(InputType.TYPE_CLASS_NUMBER);

        setupClickListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Looks the user record up again by login uid and unbinds it, so Kvo stops delivering
        // goldcoins changes to this dialog once it stops.
        Kvo.unbind(LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(Ln.getLoginUid(), true), this);

    }

    /**
     * Stores the listener first, then shows the dialog; the field stays null if the plain show()
     * is used instead.
     */
    public void show(GuildFortuneActivity.DonateListener listener) {
        mListener = listener;
        super.show();
    }

    private void bindUserGoldCoins() {
        JDb.JUserInfo userInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(Ln.getLoginUid(), true);
        Kvo.bind(userInfo, this);
        LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).fetchGoldCoinStat(Ln.getLoginUid(), new GoldCoinFetchCallback(this));
        setOnDismissListener(new DonateDialogDismissListener(this));
    }

    @Override
    protected void onBindListeners() {

    }

    private void setupClickListeners() {
        mDonateBtn.setOnClickListener(new DonateClickListener2(this));
        mCancelBtn.setOnClickListener(new GuildDonateDialogClickListener(this));
    }

    /**
     * Called on the main thread for each change of goldcoins on the bound record; a null new value
     * is shown as 0, e.g. null gives "0" and 250 gives "250".
     */
    @KvoAnnotation(name = "goldcoins", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserGoldCoins(Kvo.KvoEvent kvoChange) {
        Integer integer = kvoChange.newValue != null ? (Integer) kvoChange.newValue : 0;

        mMyGoldCoins.setText(integer + "");
    }

    /**
     * True only when every character is a digit, e.g. "120" gives true and "12a" or "-5" give
     * false; the pattern is compiled again on each call.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
