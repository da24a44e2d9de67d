/*
 * Centered dialog with a date picker for the current user's birthday. Before it is shown, the
 * picker is preset from the stored profile birthday, or from a default date when none is stored.
 * The confirm button's click goes to a listener that reads the picker through getDatePicker.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.duowan.gagax.R;

import unnamed.BirthdaySettingDialogConfirmClickListener;
import unnamed.BirthdayUtils;
import unnamed.ModuleHolders;
import unnamed.UserProfile;

public class BirthdaySettingDialog extends GCenterDialog {

    private DatePicker mDataPicker;
    private Button mConfirmButton;


    // Accessor used by the listener classes.
    public static DatePicker getDatePicker(BirthdaySettingDialog dialog) {
        return dialog.mDataPicker;
    }

    public BirthdaySettingDialog(Context context) {
        super(context);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_birthday_setting;
    }

    @Override
    protected void onCreateContentView(View v) {
        super.onCreateContentView(v);
        mDataPicker = (DatePicker) v.findViewById(R.id.dataPicker);
        mConfirmButton = (Button) v.findViewById(R.id.btn_confirm);
    }

    /**
     * Hook from the base dialog for attaching listeners, separate from finding views in
     * onCreateContentView.
     */
    @Override
    protected void onBindListeners() {
        mConfirmButton.setOnClickListener(new BirthdaySettingDialogConfirmClickListener(this));
    }

    @Override
    public void show() {
        // Read on every show, so the picker reflects the latest stored birthday rather than the
        // one present when the dialog was built.
        String birthday = ModuleHolders.usrHolder.getAs(UserProfile.class).userInfo.birthday;
        // year, month (1-based), day; parsed birthday overwrites these defaults
        int[] dateDefault = new int[]{1990, 1, 1};
        if (!TextUtils.isEmpty(birthday)) {
            BirthdayUtils.parseBirthday(birthday, dateDefault);
        }
        // DatePicker months are 0-based, hence the minus one: the default 1990, 1, 1 becomes
        // updateDate(1990, 0, 1), which is January 1st.
        mDataPicker.updateDate(dateDefault[0], dateDefault[1] - 1, dateDefault[2]);
        super.show();
    }
}
