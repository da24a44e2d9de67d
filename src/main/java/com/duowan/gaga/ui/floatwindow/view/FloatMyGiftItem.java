/*
 * Row showing one of the user's gifts: its redemption code and, through a Kvo observer, the gift's
 * name. update unbinds from the previous gift's info, stores the new record, writes the code text
 * and binds to the JGiftInfo found in the local database by giftId. Detaching from the window
 * drops the binding. The copy button's listener receives this row.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import unnamed.FloatMyGiftCopyListener;
import unnamed.Kvo;

public class FloatMyGiftItem extends RelativeLayout {

    private JDb.JUserGiftInfo mUserGiftInfo;

    private TextView mName;
    private TextView mCode;
    private TextView mCopyBtn;

    public FloatMyGiftItem(Context context) {
        super(context);
        init();
    }

    public FloatMyGiftItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatMyGiftItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_my_gift_item, this);
        mName = (TextView) findViewById(R.id.fmgi_name);
        mCode = (TextView) findViewById(R.id.fmgi_code);
        mCopyBtn = (TextView) findViewById(R.id.fmgi_copy);
        bindCopyListener();
    }

    private void bindCopyListener() {
        mCopyBtn.setOnClickListener(new FloatMyGiftCopyListener(this));
    }

    public void update(JDb.JUserGiftInfo userGiftInfo) {
        unbindGiftInfoObserver();
        mUserGiftInfo = userGiftInfo;
        // The label is the localized prefix string followed directly by the code, so a code of
        // ABC123 shows as the prefix with ABC123 appended.
        mCode.setText(getResources().getString(R.string.gift_redemptioncode) + userGiftInfo.code);

        bindGiftInfoObserver();
    }

    /**
     * Static accessor for the stored gift record; it returns null before the first update.
     */
    public static JDb.JUserGiftInfo getUserGiftInfo(FloatMyGiftItem item) {
        return item.mUserGiftInfo;
    }

    @KvoAnnotation(name = "name", mainThread = true, targetClass = JDb.JGiftInfo.class)
    public void setName(Kvo.KvoEvent event) {
        // A null name leaves whatever text the row showed before.
        if (event.newValue != null) {
            mName.setText(event.newValue + "");
        }
    }

    private void bindGiftInfoObserver() {
        Kvo.bind(Ln.getLocalDb().queryGiftInfo(mUserGiftInfo.giftId), "name", this, "setName");
    }

    private void unbindGiftInfoObserver() {
        if (mUserGiftInfo != null) {
            // The gift info is looked up again by giftId, so this reaches the bound object only
            // when the lookup returns the same instance used at bind time.
            Kvo.unbind(Ln.getLocalDb().queryGiftInfo(mUserGiftInfo.giftId), "name", this, "setName");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindGiftInfoObserver();
    }
}
